/*
 * Draws the search icon composable, labelled "Search" for accessibility; ComposableSingletons2
 * shares it as a lambda.
 */
package app.fendano.callbacks

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable

object SearchIconLambda {
    @Composable
    operator fun invoke() {
        Icon(Icons.Default.Search, "Search")
    }
}
