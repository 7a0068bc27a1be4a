/*
 * Holds an animation group's shared start time, its child animations and a running flag that
 * starts false.
 */
package unnamed;

public final class AnimationGroup
{
    /** Long.MIN_VALUE until the first frame. */
    public long startTimeNanos = Long.MIN_VALUE;

    public final ObjectBuffer children = new ObjectBuffer(4);

    public final StateHolder runningState = new StateHolder(false);
}
