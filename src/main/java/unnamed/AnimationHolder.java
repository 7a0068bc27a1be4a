/*
 * Wraps a FloatAnimatable so it can be passed and kept as one reference.
 */
package unnamed;

public final class AnimationHolder
{
    public final FloatAnimatable animatable;

    public AnimationHolder(FloatAnimatable animatable)
    {
        this.animatable = animatable;
    }
}
