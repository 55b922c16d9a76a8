/*
 * Serializable holder pairing a token with user info; both fields are nullable and mutable.
 */
package com.jaltevo.fendano.tuya.bean

import java.io.Serializable

data class TokenBean(
    var token: String? = null,
    var userInfoBean: UserInfoBean? = null
) : Serializable
