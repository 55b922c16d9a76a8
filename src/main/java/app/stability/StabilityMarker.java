/*
 * Empty final class carrying only the Compose stability-inference annotation.
 */
package app.stability;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class StabilityMarker {
    public StabilityMarker() {
    }

}
