package unnamed;

import java.util.Arrays;
import kotlin.collections.ArraysKt;

/**
 * A [Map] optimized for [Long] primitive keys.
 *
 * @constructor Creates a new [LongObjectMap].
 */
public final class LongObjectMap implements Cloneable
{
    /**
     * Set by delete and cleared by compact. While it is false, no slot below currentSize holds
     * ValueUtils.DELETED.
     */
    public boolean deletedKeys = false;
    /**
     * Counts used slots, including slots marked DELETED, until compact drops them. Keys in
     * 0..currentSize-1 stay in ascending order so that binarySearch works.
     */
    public int currentSize = 0;
    public long[] localKeys;
    public Object[] localValues;

    // Moves the entries that are not marked as deleted to the front of the arrays.
    private void compact()
    {
        final long[] keys = localKeys;
        final Object[] values = localValues;
        int tempSize = 0;
        final int originalSize = currentSize;

        // With no deletions nothing moves and currentSize stays the same.
        if (deletedKeys) {
            int i = 0;
            int length = originalSize;
            while (i < length) {
                final Object value = values[i];

                if (value != ValueUtils.DELETED) {
                    if (i != tempSize) {
                        keys[tempSize] = keys[i];
                        values[tempSize] = value;
                        // The vacated slot is set to null so the array keeps no reference to a
                        // value that has moved.
                        values[i] = null;
                    }

                    tempSize++;
                }

                i++;
            }

            deletedKeys = false;
            currentSize = tempSize;
        }
    }

    /**
     * Creates a [LongObjectMap] with the specified [initialCapacity].
     *
     * @param initialCapacity capacity of this [LongObjectMap] to reserve.
     */
    public LongObjectMap(final int initialCapacity)
    {
        if (initialCapacity == 0) {
            localKeys = SparseArrayUtils.EMPTY_LONGS;
            localValues = SparseArrayUtils.EMPTY_OBJECTS;
        } else {
            // The capacity is rounded up to the next (1 << i) - 12 bytes, then divided by 8. For
            // 10: 80 fits 128 - 12 = 116, giving 116 / 8 = 14 slots. If no target fits, size stays
            // initialCapacity * 8.
            int size = initialCapacity * Long.BYTES;
            int i = 4;
            while (i < 32) {
                final int targetSize = (1 << i) - (Long.BYTES + 4);
                if (size <= targetSize) {
                    size = targetSize;
                    break;
                }

                i++;
            }

            final int arraySize = size / Long.BYTES;
            localKeys = new long[arraySize];
            localValues = new Object[arraySize];
        }
    }

    /**
     * Creates a [LongObjectMap] with a capacity of 10.
     */
    public LongObjectMap()
    {
        this(10);
    }

    /**
     * Returns a new [LongObjectMap] with a copy of all the keys and
     * values contained in this [LongObjectMap].
     */
    @Override
    public final Object clone() throws CloneNotSupportedException
    {
        // The key and value arrays are copied so changes to the clone leave this map alone. The
        // values themselves are shared.
        var map = (LongObjectMap) super.clone();
        map.localKeys = localKeys.clone();
        map.localValues = localValues.clone();

        return map;
    }

    /**
     * Retrieves the value with the given [LongObjectMap.key].
     *
     * @param key the value with which to look up a value in the map.
     */
    
    public final Object get(long key)
    {
        final int index = findKeyIndex(key);

        // A missing key, a deleted key and a stored null all give null.
        if (index >= 0) {
            final Object value = localValues[index];

            if (value != ValueUtils.DELETED) {
                return value;
            }
        }

        return null;
    }

    private int findKeyIndex(long key)
    {
        final int index = SparseArrayUtils.binarySearch(localKeys, currentSize, key);
        return index;
    }

    /**
     * Puts the specified [value] with the specified [key] to the map.
     *
     * @param key   the value specifying which value to set.
     * @param value the new value to set for the given [key].
     */
    public final void set(long key, Object value)
    {
        int index = findKeyIndex(key);

        if (index >= 0) {
            localValues[index] = value;
            return;
        }

        // A negative search result encodes the insertion point as ~index.
        var emptyIndex = ~index;

        var deletedTag = ValueUtils.DELETED;

        // A DELETED slot at the insertion point lies between its sorted neighbours, so it is
        // reused without shifting anything.
        if ((emptyIndex < currentSize) && (localValues[emptyIndex] == deletedTag)) {
            localKeys[emptyIndex] = key;
            localValues[emptyIndex] = value;
            return;
        }

        // Compaction runs only when the arrays are full. It moves entries, so the insertion point
        // has to be searched again.
        if (deletedKeys && (currentSize >= localKeys.length)) {
            compact();
            emptyIndex = ~SparseArrayUtils.binarySearch(localKeys, currentSize, key);
        }

        if (currentSize >= localKeys.length) {
            // Growth uses the same rounding as the constructor. A full map of 14 needs 120 bytes,
            // which exceeds 116, so it grows to 256 - 12 = 244 bytes, or 30 slots.
            int size = (currentSize + 1) * Long.BYTES;
            int i = 4;
            while (i < 32) {
                final int targetSize = (1 << i) - (Long.BYTES + 4);
                if (size <= targetSize) {
                    size = targetSize;
                    break;
                }

                i++;
            }

            final int arraySize = size / Long.BYTES;
            localKeys = Arrays.copyOf(localKeys, arraySize);
            localValues = Arrays.copyOf(localValues, arraySize);
        }

        final int move = currentSize - emptyIndex;
        if (move != 0) {
            // Shifts the entries from emptyIndex onward right by one to open the slot for the new
            // key.
            ArraysKt.copyInto(localKeys, localKeys, emptyIndex + 1, emptyIndex, currentSize);
            ArraysKt.copyInto(localValues, localValues, emptyIndex + 1, emptyIndex, currentSize);
        }

        localKeys[emptyIndex] = key;
        localValues[emptyIndex] = value;
        currentSize++;
    }

    /**
     * Deletes the value for the given [key].
     *
     * @param key the key specifying which index to remove.
     */
    public final void delete(long key)
    {
        int index = findKeyIndex(key);

        if (index >= 0) {
            if (localValues[index] != ValueUtils.DELETED) {
                // The entry is only marked, so indices stay stable until the next compact.
                localValues[index] = ValueUtils.DELETED;
                deletedKeys = true;
            }
        }
    }

    /**
     * Returns the nth (specified by [index]) key of the [LongObjectMap].
     *
     * @param index the 0-based integer specifying which key to get,
     *              this should be in the range 0..[LongObjectMap.size] - 1.
     */
    public final long keyAt(int index)
    {
        // Compacting first makes index count only live entries.
        compact();

        if ((index < 0) || (index >= currentSize)) {
            final String msg = "Expected index to be within 0..size()-1, but was " + index;
            ErrorReporter.fail(msg);
            return 0L;
        }

        return localKeys[index];
    }

    /**
     * Returns the value at the specified [index] in the map.
     *
     * @param index the 0-based integer specifying which value to get,
     *              this should be in the range 0..[LongObjectMap.size] - 1.
     */
    
    public final Object valueAt(int index)
    {
        compact();

        if ((index < 0) || (index >= currentSize)) {
            final String msg = "Expected index to be within 0..size()-1, but was " + index;
            ErrorReporter.fail(msg);
            return null;
        }

        return localValues[index];
    }

    /**
     * Returns the number of key/value pairs in the map.
     */
    public final int size()
    {
        // Compacting first makes the count exclude deleted entries.
        compact();

        return currentSize;
    }

    /**
     * Returns a string representation of the map.
     */
    @Override
    public final String toString()
    {
        final int size = size();
        if (size <= 0) {
            return "{}";
        }

        // Estimates about 28 characters per entry for the initial buffer.
        int entryLength = 28;
        final int initialCapacity = size * entryLength;
        var builder = new StringBuilder(initialCapacity);

        builder.append('{');

        // size() has already compacted, so currentSize here equals size.
        for (int i = 0, size2 = currentSize; i < size2; i++) {
            if (i > 0) {
                builder.append(", ");
            }

            builder.append(keyAt(i));

            builder.append('=');

            final Object value = valueAt(i);
            if (value != this) {
                builder.append(value);
            } else {
                builder.append("(this Map)");
            }
        }

        builder.append('}');

        return builder.toString();
    }
}
