/*
 * Tracks one child of an animation group: its animation, the target it drives, its current value
 * and its timing flags.
 */
package unnamed;

public final class ChildAnimation
{
    public final LinearAnimation animation;

    public final AnimationTarget host;

    public final StateHolder valueState;

    public boolean needsRestart;

    public boolean finished;

    public long startOffset;

    public ChildAnimation(LinearAnimation animation, AnimationTarget host)
    {
        this.animation = animation;
        this.host = host;
        // Seeded with the value at time zero; needsRestart and finished start false and
        // startOffset starts at 0.
        this.valueState = new StateHolder(animation.valueAt(0));
    }
}
