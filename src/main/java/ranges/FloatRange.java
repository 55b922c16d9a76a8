/*
 * Closed interval of floats used as a raw ComparableRange, so its bounds and comparisons take
 * boxed Number values. Empty ranges (start above end, or a NaN bound) all compare equal and share
 * one hash code.
 */
package ranges;

public final class FloatRange implements ComparableRange {
   public final float start;
   public final float endInclusive;

   @Override
   public boolean contains(Comparable value) {
      // Any Comparable that is not a Number makes this cast throw ClassCastException; a NaN value
      // fails both comparisons and is reported as outside.
      float floatValue = ((Number) value).floatValue();
      boolean result;
      if (this.start <= floatValue && floatValue <= this.endInclusive) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   @Override
   public Comparable getEndInclusive() {
      return this.endInclusive;
   }

   @Override
   public Comparable getStart() {
      return this.start;
   }

   public FloatRange(float start, float endInclusive) {
      this.start = start;
      this.endInclusive = endInclusive;
   }

   @Override
   public boolean lessThanOrEqual(Comparable a, Comparable b) {
      return ((Number)a).floatValue() <= ((Number)b).floatValue();
   }

   @Override
   public boolean equals(Object other) {
      boolean result;
      if (other instanceof FloatRange) {
         // Every empty range equals every other, so 2..1 equals 5..0 although their bounds differ.
         if (this.isEmpty() && ((FloatRange) other).isEmpty()) {
            result = true;
         } else {
            float start = this.start;
            FloatRange range = (FloatRange)other;
            if (start == range.start && this.endInclusive == range.endInclusive) {
               result = true;
            } else {
               result = false;
            }
         }
      } else {
         result = false;
      }

      return result;
   }

   @Override
   public int hashCode() {
      // Empty ranges return -1 to match equals; otherwise, for 1.0..2.0, the bits of 1.0 times 31
      // plus the bits of 2.0, wrapping on overflow.
      return this.isEmpty() ? -1 : Float.floatToIntBits(this.start) * 31 + Float.floatToIntBits(this.endInclusive);
   }

   @Override
   public boolean isEmpty() {
      // Written as a negation so that NaN bounds count as empty.
      boolean empty;
      if (this.start <= this.endInclusive) {
         empty = false;
      } else {
         empty = true;
      }

      return empty;
   }

   @Override
   public String toString() {
      return this.start + ".." + this.endInclusive;
   }
}
