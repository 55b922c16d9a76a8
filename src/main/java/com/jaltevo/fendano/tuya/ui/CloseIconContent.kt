/*
 * Shows a close icon with end padding. Its click handler is a ClosePageAction built from the
 * hosting SearchResultActivity, and the object is called like a composable function.
 */
package com.jaltevo.fendano.tuya.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class CloseIconContent( private val activity: SearchResultActivity
) {
        @Composable
        operator fun invoke() {
            // The content description gives accessibility services a label for the icon.
            Icon(
                imageVector = Icons.Default.Close,
                contentDescription = "Remove",
                modifier = Modifier
                    .padding(end = 8.dp)
                    .clickable(
                        onClick = ClosePageAction(activity)
                    )
            )
        }
    }
