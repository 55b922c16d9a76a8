/*
 * Draws the back arrow as a composable icon, mirrored in right-to-left layouts, labelled "Back"
 * for accessibility.
 */
package app.fendano.callbacks

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable

object BackIconLambda {
    @Composable
    operator fun invoke() {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back")
    }
}
