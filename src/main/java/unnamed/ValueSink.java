/*
 * Sends values into a channel that suspends the sender, with the capacity given at construction.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;

public final class ValueSink
{
    public final Channel<Object> channel;

    public ValueSink(int capacity)
    {
        // SUSPEND makes send wait while the buffer is full until a receiver takes a value;
        // capacity 0 makes every send wait for a receiver.
        channel = ChannelKt.Channel(capacity, BufferOverflow.SUSPEND, null);
    }

    public <C extends Continuation<Object>> Object send(Object value, C continuation)
    {
        return channel.send(value, continuation);
    }
}
