/*
 * A frame callback that ignores the frame time and returns Unit, so awaiting it only waits for a
 * frame.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The frame action of merged lambda [index]; index 20 only waits for the frame.
 */
public final class FrameAction implements Function1<Long, Unit>
{
    /**
     * The index is not stored, so every instance behaves the same way.
     */
    public FrameAction(int index)
    {
        super();
    }

    @Override
    public Unit invoke(Long frameTimeNanos)
    {
        return Unit.INSTANCE;
    }
}
