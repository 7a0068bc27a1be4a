/*
 * Ties one animation to the handle of its current run.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class AnimationRegistry
{
    public final LinearAnimation animation;

    /**
     * Null when no run holds it; AnimationHandle.cancel clears it only while it still points to
     * that handle.
     */
    public final AtomicReference<AnimationHandle> current = new AtomicReference<>();

    public AnimationRegistry(LinearAnimation animation)
    {
        this.animation = animation;
    }
}
