/*
 * Mutable banner entry where every field is nullable and defaults to null.
 */
package com.jaltevo.fendano.tuya.bean

data class BannerBean(
    //名字
    var title: String? = null,
    //是否是使用svg
    var isSvg: Boolean? = null,
    //文件地址
    var url: String? = null,
    //类别
    var step: Int? = null
)
