/*
 * Bundles a running LinearAnimation with the state its frame callback reads: current value, a
 * one-element velocity, a running flag that starts true, and a handle that can cancel it.
 */
package unnamed;

/**
 * What a running animation shows its callback each frame.
 */
public final class AnimationFrame
{
    public final LinearAnimation animation;

    public final StateHolder valueState;

    public final float[] velocityVector = new float[1];

    public final StateHolder runningState = new StateHolder(true);

    public final AnimationHandle cancelHandle;

    AnimationFrame(LinearAnimation animation)
    {
        this.animation = animation;
        // Seeded with the animation's value at time zero, before any frame has run.
        this.valueState = new StateHolder(animation.valueAt(0));
        // The handle has no registry, so its cancel only stops the animation.
        this.cancelHandle = new AnimationHandle(null, animation);
    }
}
