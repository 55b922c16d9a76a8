/*
 * Serializable, mutable ranking row for one user holding level, score, nickname and avatar, all
 * nullable.
 */
package com.jaltevo.fendano.tuya.bean

import java.io.Serializable

data class RankBean(
    //用户id
    var userId: String? = null,
    //用户等级
    var level: Int? = null,
    //等级分数
    var score: Int? = null,
    //用户昵称
    var nickName: String? = null,
    //头像
    var avatarUrl: String? = null
) : Serializable
