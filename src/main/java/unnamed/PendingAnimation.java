/*
 * Records an animation that has been asked for but not yet started, with its callback, its start
 * time and a small value buffer.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * An animation waiting for its effect: callback gets each frame's value and the handle,
 * startTime is the frame time it starts at, buffer keeps the latest values.
 */
public final class PendingAnimation
{
    public final ObjectBuffer buffer = new ObjectBuffer(8);

    public final Function2<Object, Object, Object> callback;

    public final long startTime;

    public AnimationHandle handle;

    public PendingAnimation(Function2<Object, Object, Object> callback, long startTime)
    {
        this.callback = callback;
        this.startTime = startTime;
    }

    public boolean isPending()
    {
        // Pending exactly while no handle has been assigned.
        return handle == null;
    }
}
