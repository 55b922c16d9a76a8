package com.jaltevo.fendano.tuya.bean

/**
 * sandRes never changes; sandIndex and isLock can be updated after creation.
 */
data class SandBean(
    val sandRes: Int,//沙子的资源文件
    var sandIndex: Int,//沙子下标
    var isLock: Boolean//沙子是否锁定
)
