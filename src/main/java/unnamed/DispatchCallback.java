package unnamed;

/**
 * A frame callback that keeps the last capacity values in buffer and hands each value, with the
 * handle in box, to callback.
 */
public final class DispatchCallback implements ComposeFunction
{
    private final ObjectBuffer buffer;
    private final ComposeAction callback;
    private final ObjectBox box;
    private final int capacity;

    public DispatchCallback(ObjectBuffer buffer, ComposeAction callback, ObjectBox box, int capacity)
    {
        this.buffer = buffer;
        this.callback = callback;
        this.box = box;
        this.capacity = capacity;
    }

    @Override
    public Object invoke(Object frame)
    {
        var value = ((AnimationFrame) frame).valueState.getValue();
        if (buffer.size == capacity) {
            System.arraycopy(buffer.items, 1, buffer.items, 0, --buffer.size);
        }
        buffer.add(value);
        return callback.invoke(value, box.value);
    }
}
