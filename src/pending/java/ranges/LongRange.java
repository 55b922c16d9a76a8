/*
 * Inclusive range of longs with step 1, built on LongProgression and checked for membership with
 * containsLong. Every empty range (first above last) equals every other and hashes to -1.
 */
package ranges;

public final class LongRange extends LongProgression implements BoundedRange {
   static {
      // Builds an empty 1..0 range when the class loads and keeps no reference to it.
      new LongRange(1L, 0L);
   }

   public boolean containsLong(long value) {
      boolean result;
      // The labelled block exits with true only when first <= value <= last; e.g. 3..7 holds 3 and
      // 7 but not 8.
      check: {
         long bound = this.first;
         if (bound <= value) {
            bound = this.last;
            if (value <= bound) {
               result = true;
               break check;
            }
         }

         result = false;
      }

      return result;
   }

   @Override
   public boolean equals(Object other) {
      boolean result;
      if (other instanceof LongRange) {
         if (!this.isEmpty() || !((LongRange) other).isEmpty()) {
            long first = this.first;
            LongRange range = (LongRange)other;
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
   public Comparable getEndInclusive() {
      return this.last;
   }

   @Override
   public Comparable getStart() {
      return this.first;
   }

   @Override
   public int hashCode() {
      int hash;
      if (this.isEmpty()) {
         hash = -1;
      } else {
         long first = this.first;
         long last = this.last;
         // Each bound is folded to 32 bits by XOR with its upper half before combining; e.g. 0..1
         // gives 31 * 0 + 1 = 1.
         hash = (int)(31 * (first ^ first >>> 32) + (last ^ last >>> 32));
      }
      return hash;

   }

   public boolean isEmpty() {
      return this.first > this.last;
   }

   @Override
   public String toString() {
      return this.first + ".." + this.last;
   }

   public LongRange(long start, long endInclusive) {
      super(start, endInclusive, 1L);
   }

}
