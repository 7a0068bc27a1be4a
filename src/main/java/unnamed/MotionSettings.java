/*
 * A coroutine context element carrying an animation duration scale under a single key; a context
 * without it scales by 1.
 */
package unnamed;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

/**
 * The animation duration scale a context carries.
 */
public final class MotionSettings extends AbstractCoroutineContextElement
{
    /**
     * Lookups match this exact key instance, so only MotionSettings elements are found by it.
     */
    public static final CoroutineContext.Key<MotionSettings> KEY = new CoroutineContext.Key<>() {};

    public final float scale;

    public MotionSettings(float scale)
    {
        super(KEY);
        this.scale = scale;
    }

    public static float durationScale(CoroutineContext context)
    {
        var settings = context.get(KEY);
        return settings != null ? settings.scale : 1f;
    }
}
