/*
 * Groups nullable color strings for the background, circles, hints, three line states, navigation
 * bar and vertices.
 */
package com.jaltevo.onedraw.model

data class Color(
    val back: String?,
    val btn_circle: String?,
    val hint_circle: String?,
    val hint_color: String?,
    val hint_text: String?,
    val line_act: String?,
    val line_def: String?,
    val line_tmp: String?,
    val nav_bar: String?,
    val nav_bar_text: String?,
    val vertex: String?
)
