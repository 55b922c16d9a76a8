package com.jaltevo.fendano.tuya.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * 搜索框末尾的关闭图标，点击后交给 [ClearClickAction] 处理。
 */
fun ClearIconComposable(keyword: String, onClear: () -> Unit): @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Default.Close,
        contentDescription = "Remove",
        modifier = Modifier.padding(end = 8.dp)
            .clickable(onClick = remember(keyword, onClear) { ClearClickAction(keyword, onClear) })
    )
}
