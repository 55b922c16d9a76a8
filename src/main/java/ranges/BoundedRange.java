/*
 * Exposes a range's lower bound and inclusive upper bound, both of type T.
 */
package ranges;

public interface BoundedRange<T extends Comparable<? super T>> {
   T getEndInclusive();

   T getStart();
}
