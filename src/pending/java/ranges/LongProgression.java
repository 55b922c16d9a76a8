/*
 * Arithmetic progression of longs from first to a last value that lies on the step grid, iterated
 * by LongProgressionIterator.
 */
package ranges;

import markers.KMappedMarker;

import util.DateFormatUtils;

import java.util.Iterator;

public class LongProgression implements Iterable<Long>, KMappedMarker {
   public final long first;
   public final long last;
   public final long step;

   public LongProgression(long start, long endInclusive, long step) {
      // A zero step would never advance, and Long.MIN_VALUE cannot be negated, which the
      // negative-step branch does.
      if (step == 0L) {
         throw new IllegalArgumentException("Step must be non-zero.");
      } else if (step == Long.MIN_VALUE) {
         throw new IllegalArgumentException("Step must be greater than Long.MIN_VALUE to avoid overflow on negation.");
      } else {
         this.first = start;
         // The last element is moved back onto the step grid that starts at start.
         long end;
         if (step > 0L) {

            end = endInclusive;
            if (start < endInclusive) {

               // E.g. start 0, end 10, step 3: the remainders 1 and 0 differ by 1, so last becomes
               // 9 and the values are 0, 3, 6, 9.
               end = endInclusive - DateFormatUtils.mod(DateFormatUtils.mod(endInclusive, step) - DateFormatUtils.mod(start, step), step);

            }
         } else {
            if (step >= 0L) {
               throw new IllegalArgumentException("Step is zero.");
            }

            end = endInclusive;
            if (start > endInclusive) {
               // Mirror case using the step's magnitude: start 10, end 0, step -3 give remainders
               // 1 and 0, so last becomes 1 and the values are 10, 7, 4, 1.
               end = endInclusive + DateFormatUtils.mod(DateFormatUtils.mod(start, -step) - DateFormatUtils.mod(endInclusive, -step), -step);
            }

         }

         this.last = end;
         this.step = step;
      }

   }

   @Override
   public Iterator iterator() {
      // Each call builds a fresh iterator, so the progression can be walked more than once.
      return new LongProgressionIterator(this.first, this.last, this.step);
   }
}
