package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;

/** @noinspection unchecked */
public final class ValueSink
{
    public final Channel<Object> channel;

    public ValueSink(int capacity)
    {
        channel = ChannelKt.Channel(capacity, BufferOverflow.SUSPEND, null);
    }

    /**
     * The continuation is typed Object for the reason given at PendingTask.finish.
     */
    public Object send(Object value, Object continuation)
    {
        return channel.send(value, (Continuation<Object>) continuation);
    }
}
