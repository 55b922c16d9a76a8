/*
 * Generic wrapper holding a nullable payload, error message and error code together.
 */
package com.jaltevo.fendano.tuya.bean

data class ApiResponse<T>(
    val data: T?,
    val errorMessage: String?,
    val errorCode: Int?
)
