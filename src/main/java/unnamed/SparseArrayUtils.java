package unnamed;

public final class SparseArrayUtils
{
    public static final long[] EMPTY_LONGS = new long[0];
    public static final Object[] EMPTY_OBJECTS = new Object[0];

    /** Returns the index of key in keys[0..size), or ~insertionPoint when it is absent. */
    public static int binarySearch(long[] keys, int size, long key)
    {
        int low = 0;
        int high = size - 1;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            if (keys[mid] < key) {
                low = mid + 1;
            } else if (keys[mid] > key) {
                high = mid - 1;
            } else {
                return mid;
            }
        }
        return ~low;
    }

    public static boolean isZero(float value)
    {
        return value == 0f;
    }
}
