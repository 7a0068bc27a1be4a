/*
 * Gives an animated element one observable flag, false until set.
 */
package unnamed;

/**
 * What an animation drives; activeState is true while an animation of its own runs on it.
 */
public final class AnimationTarget
{
    public final StateHolder activeState = new StateHolder(false);
}
