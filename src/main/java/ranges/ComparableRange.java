/*
 * Adds comparison, membership and emptiness checks to a range's two bounds.
 */
package ranges;

public interface ComparableRange<T extends Comparable<? super T>> extends BoundedRange<T> {
   boolean lessThanOrEqual(T a, T b);

   boolean contains(T a);

   boolean isEmpty();
}
