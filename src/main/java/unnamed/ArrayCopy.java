package unnamed;

public final class ArrayCopy
{
    public static void copyLongs(long[] source, long[] destination, int destinationOffset, int start, int end)
    {
        System.arraycopy(source, start, destination, destinationOffset, end - start);
    }

    public static void copyObjects(Object[] source, Object[] destination, int destinationOffset, int start, int end)
    {
        System.arraycopy(source, start, destination, destinationOffset, end - start);
    }
}
