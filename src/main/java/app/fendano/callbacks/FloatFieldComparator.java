/*
 * Sorts IndexedValue elements wrapping Float values from largest to smallest.
 */
package app.fendano.callbacks;

import java.util.Comparator;

import kotlin.collections.IndexedValue;
import kotlin.comparisons.ComparisonsKt;

/**
 * 按浮点值降序排序
 */
public final class FloatFieldComparator<T> implements Comparator<T> 
{
    public FloatFieldComparator() {
    }

    @Override
    public final int compare(T t, T t2) {
        // The arguments are swapped. For values 0.2 and 0.9 the result is positive, so 0.9 sorts
        // first. Null values compare as smallest and end up last.
        return ComparisonsKt.compareValues((Float) ((IndexedValue) t2).getValue(), (Float) ((IndexedValue) t).getValue());
    }
}
