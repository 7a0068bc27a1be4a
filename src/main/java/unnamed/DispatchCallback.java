/*
 * Keeps a sliding window of each frame's value and passes that value, together with the box's
 * current contents, to a callback.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * A frame callback that keeps the last capacity values in buffer and hands each value, with the
 * handle in box, to callback.
 */
public final class DispatchCallback implements Function1<Object, Object>
{
    private final ObjectBuffer buffer;
    private final Function2<Object, Object, Object> callback;
    private final ObjectBox box;
    private final int capacity;

    public DispatchCallback(ObjectBuffer buffer, Function2<Object, Object, Object> callback, ObjectBox box, int capacity)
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
        // When the buffer is full, everything shifts down one place and size shrinks, dropping the
        // oldest value. Example with capacity 3: a, b, c becomes b, c, and then d is added.
        // capacity must be at least 1.
        if (buffer.size == capacity) {
            System.arraycopy(buffer.items, 1, buffer.items, 0, --buffer.size);
        }
        buffer.add(value);
        // box.value is read on every frame, so a change to the box reaches the next call.
        return callback.invoke(value, box.value);
    }
}
