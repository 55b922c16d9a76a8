/*
 * Pairs an image URL, fixed at construction, with an integer type that can be reassigned.
 */
package com.jaltevo.fendano.tuya.bean

data class AiTipBean(
    val imageUrl: String,
    var type: Int
)
