/*
 * Holds one page of results and its total count, both readable from outside but set only from
 * within the class.
 */
package com.jaltevo.mvp.bean

open class Page<T> {
    var list: T? = null
        private set
    var total: Long = 0
        private set

    /**
     * page is zero-based; with size 10 and total 25, page 0 gives 10 < 25, so true, and page 2
     * gives 30 < 25, so false.
     */
    fun hasNext(page: Int, pageSize: Int = SIZE) =
        (page + 1) * pageSize < total

    companion object {
        const val SIZE = 10
    }
}
