package com.jaltevo.onedraw.model

/**
 * Edge class - 边类
 * @param id 边的id
 * @param start 边具有的两个端点，按起点标识
 * @param end 边具有的两个端点，按终点标识
 * @param lock 标记此边被锁定
 * @param repeat 这条边需要绘制几次
 * @param available 当前这条边是否可用
 */
data class Edge(val end: String, val id: Int, val start: String, val lock: Boolean? = false, val repeat: Int? = 1, var available: Boolean? = true)
