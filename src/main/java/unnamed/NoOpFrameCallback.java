/*
 * A frame callback that ignores the frame time; its one shared instance fills any place where a
 * callback is required but nothing should run.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class NoOpFrameCallback implements Function1<Long, Unit>
{
    public static final NoOpFrameCallback INSTANCE = new NoOpFrameCallback();

    @Override
    public Unit invoke(Long frameTimeNanos)
    {
        return Unit.INSTANCE;
    }
}
