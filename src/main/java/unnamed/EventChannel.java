/*
 * Wraps a channel of capacity Integer.MAX_VALUE, kotlinx's unlimited size, so a send never waits,
 * while receive suspends until an event arrives.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;

/** @noinspection unchecked, rawtypes */
public final class EventChannel
{
    public final Channel<Object> channel = ChannelKt.Channel(Integer.MAX_VALUE, BufferOverflow.SUSPEND, null);

    public static Object receive(EventChannel events, Continuation continuation)
    {
        return events.channel.receive(continuation);
    }
}
