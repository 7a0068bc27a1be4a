/*
 * A growable array of objects; entries at size and beyond hold no items.
 */
package unnamed;

import java.util.Arrays;

public final class ObjectBuffer
{
    public Object[] items;
    public int size;

    public ObjectBuffer(int capacity)
    {
        items = new Object[capacity];
    }

    public void add(Object item)
    {
        if (size == items.length) {
            // Grows to twice plus one, so a capacity of 0 becomes 1 and 8 becomes 17.
            items = Arrays.copyOf(items, size * 2 + 1);
        }
        items[size++] = item;
    }
}
