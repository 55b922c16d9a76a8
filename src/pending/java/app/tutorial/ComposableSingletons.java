/*
 * Holds one cached composable lambda that draws the play icon, created once when the class loads
 * from PlayIconLambda under a fixed key.
 */
package app.tutorial;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableSingletons {
    public static final ComposableSingletons instance = null;

    public static Function2<Composer, Integer, Unit> playPauseIconLambda = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(1461157963, false, PlayIconLambda.INSTANCE);
}
