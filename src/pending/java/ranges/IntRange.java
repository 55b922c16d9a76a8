/*
 * Inclusive int range with step 1, built on IntProgression; all empty ranges (first above last)
 * are equal and hash to -1.
 */
package ranges;

public final class IntRange extends IntProgression implements BoundedRange<Integer> {
   // Always null.
   public static final IntRange emptyPlaceholder = null;
   /**
    * 1..0 is empty because first exceeds last; rangeUntil returns it when the exclusive end cannot
    * be decremented.
    */
   public static final IntRange EMPTY = new IntRange(1, 0);

   @Override
   public Integer getEndInclusive() {
      return this.last;
   }

   @Override
   public Integer getStart() {
      return this.first;
   }

   @Override
   public boolean equals(Object other) {
      boolean result;
      if (other instanceof IntRange) {
         // Bounds are compared unless both ranges are empty, in which case they are equal
         // regardless of bounds.
         if (!this.isEmpty() || !((IntRange) other).isEmpty()) {
            int first = this.first;
            IntRange range = (IntRange)other;
            if (first != range.first || this.last != range.last) {
               result = false;
               return result;
            }
         }

         result = true;
      } else {
         result = false;
      }

      return result;
   }

   @Override
   public int hashCode() {
      // E.g. 2..5 hashes to 2 * 31 + 5 = 67; the product wraps on overflow.
      return this.isEmpty() ? -1 : this.first * 31 + this.last;
   }

   @Override
   public boolean isEmpty() {
      return this.first > this.last;
   }

   @Override
   public String toString() {
      return this.first + ".." + this.last;
   }

   public IntRange(int start, int endInclusive) {
      super(start, endInclusive, 1);
   }
}
