/*
 * Walks a long progression from first to last by step, yielding each value once and throwing when
 * exhausted.
 */
package ranges;

import iterators.LongIterator;

import java.util.NoSuchElementException;

public final class LongProgressionIterator extends LongIterator {
   public final long step;
   public final long last;
   public boolean hasNextValue;
   public long nextValue;

   public LongProgressionIterator(long first, long last, long step) {
      this.step = step;
      this.last = last;
      boolean defaultHasNext = false;
      boolean hasNext;
      // A positive step needs first <= last and a negative one needs first >= last; otherwise the
      // iterator starts empty.
      if (step > 0L) {
         hasNext = defaultHasNext;
         if (first <= last) {
            hasNext = true;
         }
      } else {
         hasNext = defaultHasNext;
         if (first >= last) {
            hasNext = true;
         }
      }

      this.hasNextValue = hasNext;
      long start;
      // When empty, nextValue starts at last, so the first nextLong reaches the end branch and
      // throws.
      if (this.hasNextValue) {
         start = first;
      } else {
         start = last;
      }

      this.nextValue = start;
   }

   @Override
   public boolean hasNext() {
      return this.hasNextValue;
   }

   @Override
   public long nextLong() {
      long value = this.nextValue;
      // Reaching last is detected by equality, so last must lie on first's step grid, as
      // LongProgression arranges; e.g. first 10, last 1 and step -3 yield 10, 7, 4, 1.
      if (value == this.last) {
         if (!this.hasNextValue) {
            throw new NoSuchElementException();
         }

         this.hasNextValue = false;
      } else {
         this.nextValue += this.step;
      }

      return value;
   }
}
