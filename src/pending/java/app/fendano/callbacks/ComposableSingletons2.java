package app.fendano.callbacks;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class ComposableSingletons2 {
    @org.jetbrains.annotations.NotNull()
    public static final app.fendano.callbacks.ComposableSingletons2 INSTANCE = new ComposableSingletons2();
    /**
     * Each lambda is built once at class load and shared. Its numeric key also appears in that
     * lambda's trace call, so both must change together.
     */
    @org.jetbrains.annotations.NotNull()
    public static kotlin.jvm.functions.Function2<androidx.compose.runtime.Composer, java.lang.Integer, kotlin.Unit> searchIconLambda =
            (Function2) ComposableLambdaKt.composableLambdaInstance(1187074453, false, SearchIconLambda.INSTANCE);
    @org.jetbrains.annotations.NotNull()
    public static kotlin.jvm.functions.Function2<androidx.compose.runtime.Composer, java.lang.Integer, kotlin.Unit> backIconLambda =
            (Function2) ComposableLambdaKt.composableLambdaInstance(1960934241, false, BackIconLambda.INSTANCE);
}
