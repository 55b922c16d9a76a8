package ranges;

import support.Intrinsics;

import rangesupport.RangeSupport;

import androidx.activity.ShareHelper;

/**
 * Static range helpers. They change or reverse the step of an IntProgression, build a half-open
 * IntRange, clamp values into bounds for each numeric type or into a ComparableRange, and pick the
 * smaller or larger of two numbers. Each clamp rejects a minimum above the maximum, or an empty
 * range, with IllegalArgumentException.
 */
public class RangesKt extends RangeSupport {
    public static final IntProgression withStep(IntProgression range, int step) {
      Intrinsics.checkParameterIsNotNull(range, "<this>");
      boolean isPositive;
      if (step > 0) {
         isPositive = true;
      } else {
         isPositive = false;
      }

      Integer boxedStep = Integer.valueOf(step);
      Intrinsics.checkParameterIsNotNull(boxedStep, "step");
      if (!isPositive) {
         StringBuilder message = (new StringBuilder()).append("Step must be positive, was: ");
         throw new IllegalArgumentException(message.append(boxedStep.intValue()).append('.').toString());
      } else {
         // The new step keeps the original direction, so a progression descending by -1 given step
         // 3 gets -3; first and last are passed on unchanged.
         return new IntProgression(range.first, range.last, range.step > 0 ? step : -step);
      }
   }

   public static final IntProgression reversed(IntProgression range) {
      // E.g. 1..10 by 1 becomes the progression from 10 to 1 by -1.
      return new IntProgression(range.last, range.first, -range.step);
   }

    public static final IntRange rangeUntil(int start, int endExclusive) {
       // Integer.MIN_VALUE - 1 would wrap to MAX_VALUE, so that end yields EMPTY; otherwise
       // rangeUntil(0, 5) gives 0..4.
       return endExclusive <= Integer.MIN_VALUE ? IntRange.EMPTY : new IntRange(start, endExclusive - 1);
    }

  public static final int coerceInInt(int value, int minimum, int maximum) {
      if (minimum > maximum) {
         throw new IllegalArgumentException(ShareHelper.concat("Cannot coerce value to an empty range: maximum ", maximum, " is less than minimum ", minimum, '.'));
      } else {
         // E.g. value 12 with bounds 0 and 10 gives 10, and -3 gives 0.
         return value < minimum ? minimum : (value > maximum ? maximum : value);
      }
   }
   public static final long coerceInLong(long value, long minimum, long maximum) {
      if (minimum > maximum) {
         throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + maximum + " is less than minimum " + minimum + '.');
      } else {
         return value < minimum ? minimum : (value > maximum ? maximum : value);
      }
   }
    public static final double coerceInDouble(double value, double minimum, double maximum) {
        if (minimum > maximum) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + maximum + " is less than minimum " + minimum + '.');
        } else {
            // A NaN value fails both comparisons and is returned unchanged, and a NaN bound passes
            // the empty-range check; coerceInFloat behaves the same.
            return value < minimum ? minimum : (value > maximum ? maximum : value);
        }
    }
    public static final float coerceInFloat(float value, float minimum, float maximum) {
        if (minimum > maximum) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + maximum + " is less than minimum " + minimum + '.');
        } else {
            return value < minimum ? minimum : (value > maximum ? maximum : value);
        }
    }

   public static final <T extends Comparable<? super T>> T coerceInRange(T value, ComparableRange<T> range) {
      Intrinsics.checkParameterIsNotNull(value, "<this>");
      Intrinsics.checkParameterIsNotNull(range, "range");
      if (range.isEmpty()) {
         throw new IllegalArgumentException("Cannot coerce value to an empty range: " + range + '.');
      } else {
         Object result;
         // Start is returned only when value is strictly below it, that is value <= start but not
         // start <= value. The end is handled the same way, so a value equal to a bound is
         // returned itself.
         if (range.lessThanOrEqual(value, range.getStart()) && !range.lessThanOrEqual(range.getStart(), value)) {
            result = range.getStart();
         } else if (range.lessThanOrEqual(range.getEndInclusive(), value) && !range.lessThanOrEqual(value, range.getEndInclusive())) {
            result = range.getEndInclusive();
         } else {
            result = value;
         }

         return (T) result;
      }
   }

   public static final float maxOfFloat(float a, float b ) {
      // If either argument is NaN both comparisons fail and a is returned, e.g. maxOfFloat(NaN, 1)
      // is NaN but maxOfFloat(1, NaN) is 1.
      return a < b ? b : a;
   }

   public static final float minOfFloat(float a, float b ) {
      return a > b ? b : a;
   }
   public static final long minOfLong(long a, long b) {
      return a > b ? b : a;
   }
   public static final long maxOfLong(long a, long b ) {
      return a < b ? b : a;
   }
}
