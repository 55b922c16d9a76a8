/*
 * Serializable, mutable record linking a user to a work and its author; every field is nullable
 * with null defaults.
 */
package com.jaltevo.fendano.tuya.bean

import java.io.Serializable

data class LikeBean(
    //用户id
    var userId: String? = null,
    //作品id
    var worksId: Int? = null,
    //用户昵称
    var nickName: String? = null,
    //作品名称
    var worksName: String? = null,
    //作者id
    var authorUid: String? = null
) : Serializable
