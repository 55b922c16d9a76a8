/*
 * Holds one process-wide static map from string keys to string arrays, null until assigned.
 */
package app.util2;

import androidx.compose.runtime.internal.StabilityInferred;

import java.util.Map;

@StabilityInferred(parameters = 0)
public final class StringArrayMap {
    public static Map<String, String[]> stringArrays;
}
