/*
 * Keeps a set of distinct objects in a power-of-two array using open addressing with linear
 * probing. Each element starts at hash(hashCode) & mask, and a collision moves one slot forward,
 * wrapping around through the mask. add inserts an element only if no equal one is already in its
 * probe run. It then doubles and rehashes the table once size reaches threshold, which is three
 * quarters of capacity. backShift removes the entry at a known slot by pulling later entries of
 * the same run back, so a probe that stops at the first null still finds them. Null elements
 * cannot be added, because add calls hashCode on the element and null marks an empty slot.
 */
package app.collect;

public final class ObjectHashSet<T> {

    public T[] table;

    public int mask;

    public int size;

    public int threshold;

    public ObjectHashSet() {
        int initialCapacity = 16;
        // Rounds initialCapacity up to a power of two: 16 - 1 = 15 has 28 leading zeros, so
        // capacity = 1 << 4 = 16, mask = 15 and threshold = 12.
        int capacity = 1 << (32 - Integer.numberOfLeadingZeros(initialCapacity - 1));
        mask = capacity - 1;
        threshold = (int) (capacity * 0.75f);
        table = (T[]) new Object[capacity];
    }


    public boolean add(T element) {
        T[] table = this.table;
        int mask = this.mask;
        int index = hash(element.hashCode()) & mask;
        T current = table[index];
        if (current == null) {
            table[index] = element;
        } else if (current.equals(element)) {
            return false;
        } else {
            // The loop always ends, because resizing at three-quarters load keeps at least one
            // null slot in the table.
            index = index + 1 & mask;
            for(;;) {
                current = table[index];
                if (current == null) {
                    table[index] = element;
                    break;
                }
                if (current.equals(element)) {
                    return false;
                }
                index = index + 1 & mask;
            }
        }
        if (++size >= threshold) {
            T[] oldTable = table;
            int oldCapacity = oldTable.length;
            int newCapacity = oldCapacity << 1;
            int newMask = newCapacity - 1;
            Object[] newTable = new Object[newCapacity];
            // The loop counts down the moved elements while scanning old slots from the top, so it
            // stops as soon as every element is placed and skips the empty slots below.
            int left = size;
            index = oldCapacity;
            while (left-- != 0) {
                for (; table[--index] == null;) {
                    // skip empty slots
                }
                // With the doubled mask, each element's start slot is either its old start slot or
                // that slot plus oldCapacity, and it is then probed forward as in add.
                int i = hash(oldTable[index].hashCode()) & newMask;
                if (newTable[i] != null) {
                    do {
                        i = i + 1 & newMask;
                    } while (newTable[i] != null);
                }

                newTable[i] = oldTable[index];
            }

            this.mask = newMask;
            threshold = (int)((float)newCapacity * 0.75F);
            this.table = (T[]) newTable;
            return true;
        }
        return true;
    }


    /**
     * Hashes an int.
     *
     * @param x an int to be hashed.
     * @return a hash value obtained by bit mixing the bits of {@code x}.
     */
    public static int hash(final int x) {
        // The multiply pushes the input bits into the high bits, and the xor with the upper 16
        // bits folds them back down, because the mask keeps only the low bits.
        final int h = x * -1640531527;
        return h ^ h >>> 16;
    }

    /**
     * The caller must pass the slot of an existing entry, together with the table and mask it was
     * found with; size is reduced before any shifting.
     */
    public boolean backShift(int hole, T[] tab, int mask) {
        --size;
        int j = hole;

        T key;
        int r;
        while(true) {
            ++j;

            while(true) {
                j &= mask;
                key = tab[j];
                if (key == null) {
                    tab[hole] = null;
                    return true;
                }

                r = hash(key.hashCode()) & mask;
                // move the entry into the hole unless its home slot lies between hole and j
                if (hole <= j ? hole >= r || r > j : hole >= r && r > j) {
                    break;
                }

                ++j;
            }

            // The vacated slot j becomes the new hole, and scanning goes on from there until a
            // null ends the run.
            tab[hole] = key;
            hole = j;

        }
    }
}
