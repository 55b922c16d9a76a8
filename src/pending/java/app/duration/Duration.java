/*
 * Every Duration instance behaves the same way: equals accepts any Duration, hashCode is 0,
 * toString is "0s" and compareTo returns 0. Loading the class first loads ThreadSlots, then sets
 * the two infinity constants.
 */
package app.duration;

import java.util.Objects;

import v9.j_2;

@t9.a_2
public final class Duration implements Comparable {
    public static final Companion Companion = new Companion(null);
    public static final long POSITIVE_INFINITE;
    public static final long NEGATIVE_INFINITE;

    static {
        // makes sure ThreadSlots is initialised first
        int slot = ThreadSlots.DEFAULT_SLOT;
        POSITIVE_INFINITE = Long.MAX_VALUE;
        NEGATIVE_INFINITE = -9223372036854775805L;
    }

    public int compareTo(Object other) {
        // A non-Duration argument throws ClassCastException, and null throws NullPointerException.
        Objects.requireNonNull((Duration) other);
        int result;
        // (int) 0L & 1 is 0, so this branch is always taken and the result is 0.
        if (((int) 0L & 1) == 0) {
            result = 0;
        } else {
            int unit = (int) 0L & 1;
            result = unit - unit;
            if (isNegative(0L)) {
                result = -result;
            }
        }
        return result;
    }

    /**
     * Static, and it tests the raw long passed in rather than this instance.
     */
    public static final boolean isNegative(long $this$isNegative) {
        return $this$isNegative < 0L;
    }

    public int hashCode() {
        return (int) 0;
    }

    public boolean equals(Object other) {
        return other instanceof Duration;
    }

    public String toString() {
        return "0s";
    }


    public Duration() {
    }

    public static final class Companion {

        /**
         * The argument is ignored, and Companion is created with null.
         */
        public Companion(j_2 marker) {
        }

    }
}
