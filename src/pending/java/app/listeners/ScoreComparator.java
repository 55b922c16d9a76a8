package app.listeners;

import i9.g0_2;

import java.util.Comparator;

public final class ScoreComparator<T> implements Comparator {
        @Override
        public final int compare(Object first, Object secon) {
            // Passes second's value before first's, the reverse of the parameter order.
            return cb.b.e((Float) ((g0_2) secon).b, (Float) ((g0_2) first).b);
        }
}
