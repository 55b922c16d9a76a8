/*
 * Describes a paged response with page number, page size, page count as text, total count and the
 * current records.
 */
package com.jaltevo.mvp.bean

open class PageBean<T>(
    var pageNo: Int,
    var pageSize: Int,
    /**
     * 总页数
     */
    var pages: String? = null,
    /**
     * 总数
     */
    var total: Int? = null,
    var records: List<T>? = null
) {
    companion object {
        const val SIZE: Int = 16
        /**
         * True only when records is non-null and holds at least pageSize items; for example, 16
         * records with the default returns true, and pages and total are ignored.
         */
        fun hasNext(pageBean: PageBean<*>?, pageSize: Int = SIZE): Boolean =
            pageBean?.records?.takeIf { it.isNotEmpty() && it.size >= pageSize } != null
    }
}
