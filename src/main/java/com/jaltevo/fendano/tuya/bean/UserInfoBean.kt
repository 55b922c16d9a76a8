/*
 * Serializable holder for a user's profile; counters default to 0, level to 1, and id, names and
 * upgradeProgress to null.
 */
package com.jaltevo.fendano.tuya.bean

import java.io.Serializable

data class UserInfoBean(
        var id: String? = null,
        var avatarUrl: String? = null,
        var nickName: String? = null,
        var score: Int? = 0,
        var level: Int? = 1,
        var upgradeProgress: Int? = null,
        var likeCount: Int? = 0,
        var followerCount: Int? = 0,
        var followingCount: Int? = 0
):Serializable
