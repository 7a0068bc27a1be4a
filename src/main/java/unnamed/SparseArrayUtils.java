/*
 * Shared empty arrays, a bounded binary search and a zero test for sorted-key arrays.
 */
package unnamed;

import java.util.Arrays;

public final class SparseArrayUtils
{
    public static final long[] EMPTY_LONGS = new long[0];
    public static final Object[] EMPTY_OBJECTS = new Object[0];

    /** Returns the index of key in keys[0..size), or ~insertionPoint (Arrays's -insertionPoint - 1) when it is absent. */
    public static int binarySearch(long[] keys, int size, long key)
    {
        // keys[0..size) must be sorted ascending. Keys {10, 20, 30} and key 25 give insertion
        // point 2, so the result is -3.
        return Arrays.binarySearch(keys, 0, size, key);
    }

    public static boolean isZero(float value)
    {
        // -0f also counts as zero; NaN never does.
        return value == 0f;
    }
}
