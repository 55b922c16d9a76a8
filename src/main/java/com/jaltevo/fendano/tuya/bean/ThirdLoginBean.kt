/*
 * Carries a guest id, fixed at construction, and a reassignable wxCode, both nullable.
 */
package com.jaltevo.fendano.tuya.bean

data class ThirdLoginBean(
    val guestId: String? = null,
    var wxCode: String? = null,
)
