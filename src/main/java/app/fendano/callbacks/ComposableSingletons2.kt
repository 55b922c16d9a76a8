package app.fendano.callbacks

import androidx.compose.runtime.Composable

object ComposableSingletons2 {
    /**
     * Each lambda is built once at class load and shared.
     */
    val searchIconLambda: @Composable () -> Unit = { SearchIconLambda() }
    val backIconLambda: @Composable () -> Unit = { BackIconLambda() }
}
