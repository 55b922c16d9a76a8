/*
 * Sorts IndexedValue entries by their Float value from highest to lowest, because the second
 * argument's value is compared against the first's.
 */
package app.listeners;

import kotlin.collections.IndexedValue;
import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class ScoreComparator<T> implements Comparator {
        @Override
        public final int compare(Object first, Object secon) {
            return ComparisonsKt.compareValues((Float) ((IndexedValue) secon).getValue(), (Float) ((IndexedValue) first).getValue());
        }
}
