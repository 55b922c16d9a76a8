/*
 * Defines a serializable response envelope that carries a message, an optional payload and a
 * nullable status code, with a page-fullness helper.
 */
package com.jaltevo.mvp.bean

import java.io.Serializable

open class BaseBean<T>(
    var message: String = "未知错误~ code：1005",
    var result: T? = null,
    var code: Int? = null
) : Serializable {

    open class Page<T> {
        companion object {
            const val SIZE = 16
            /**
             * True only for a full page: with the default of 16, a list of 16 returns true, while
             * 15, empty or null return false.
             */
            fun hasNext(list: List<*>?, pageSize: Int = SIZE): Boolean =
                list != null && list.isNotEmpty() && list.size >= pageSize

        }
    }

    /**
     * A null code fails this check.
     */
    open fun httpCheck() =
        code == 0 || code == 200

    fun getCode(): Int {
        return try {
            // A null code reads as 0 here, even though httpCheck treats null as a failure.
            code ?: 0
        } catch (e: Exception) {
            0
        }
    }
}
