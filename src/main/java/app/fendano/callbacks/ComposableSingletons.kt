package app.fendano.callbacks

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.runtime.Composable

/**
 * Shared composable contents: the delete icon of a search history cell's button.
 */
object ComposableSingletons {
    val iconButtonContent: @Composable () -> Unit = {
        Icon(imageVector = Icons.Default.Delete, contentDescription = "删除")
    }
}
