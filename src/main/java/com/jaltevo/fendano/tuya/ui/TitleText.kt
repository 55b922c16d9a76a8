package com.jaltevo.fendano.tuya.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.sp
import com.jaltevo.fendano.tuya.R

/**
 * The result page's title: the search query at 12sp in font_color (TitleTextComposable draws it).
 */
@Composable
fun TitleText(title: String) {
    Text(text = title, color = colorResource(R.color.font_color), fontSize = 12.sp)
}
