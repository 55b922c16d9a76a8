/*
 * Walks an int progression from first towards last by step, yielding each value once and throwing
 * when exhausted.
 */
package ranges;

import iterators.IntIterator;

import java.util.NoSuchElementException;

public final class IntProgressionIterator extends IntIterator {
   public final int step;
   public final int last;
   public boolean hasNextValue;
   public int nextValue;

   public IntProgressionIterator(int first, int last, int step) {
      this.step = step;
      this.last = last;
      boolean hasNext;
      if (step > 0) {
         hasNext = first <= last;
      } else {
         hasNext = first >= last;
      }

      this.hasNextValue = hasNext;
      // An empty progression parks nextValue at last, so the first nextInt reaches the end branch
      // and throws NoSuchElementException.
      this.nextValue = this.hasNextValue ? first : last;
   }

   @Override
   public boolean hasNext() {
      return this.hasNextValue;
   }

   @Override
   public int nextInt() {
      int value = this.nextValue;
      // The end is found by equality, so last must be reachable from first in whole steps; e.g.
      // first 1, last 7 and step 3 yield 1, 4, 7 and then stop.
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
