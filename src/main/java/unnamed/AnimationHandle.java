/*
 * Lets a caller stop one animation and release that animation's slot in a registry.
 */
package unnamed;

public final class AnimationHandle
{
    private final AnimationRegistry registry;
    private final LinearAnimation animation;

    public AnimationHandle(AnimationRegistry registry, LinearAnimation animation)
    {
        this.registry = registry;
        this.animation = animation;
    }

    public void cancel()
    {
        animation.stop();
        // compareAndSet clears the registry's current handle only if it is still this one, so
        // cancelling an older handle never clears a newer run's handle.
        if (registry != null) {
            registry.current.compareAndSet(this, null);
        }
    }
}
