/*
 * Holds an observable float and animates it to a target in fixed 16 ms steps.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.IntRange;
import kotlinx.coroutines.DelayKt;
import kotlinx.coroutines.flow.FlowKt;

/** @noinspection rawtypes, unchecked */
public final class FloatAnimatable
{
    private static final long FRAME_MILLIS = 16L;

    public final FloatStateHolder value;

    public FloatAnimatable(float initial)
    {
        value = new FloatStateHolder(initial);
    }

    /**
     * Moves the value in equal steps, one a frame, so that it reaches the target after the spec's
     * duration.
     */
    public static Object animateTo(FloatAnimatable animatable, Float target, AnimSpec spec, Continuation cont)
    {
        var start = animatable.value.getFloatValue();
        // Integer division: 300 ms gives 18 steps, about 288 ms in all, and anything under 32 ms
        // gives a single step.
        var steps = (int) Math.max(1L, spec.durationMillis / FRAME_MILLIS);
        Function2<Object, Object, Object> step = (i, c) -> {
            // Step i sets start plus i/steps of the distance, so the final step reaches target;
            // start is read once, before the first step.
            animatable.value.setFloatValue(start + (target - start) * (Integer) i / steps);
            // Waits one frame after each write, including the last one.
            return DelayKt.delay(FRAME_MILLIS, (Continuation) c);
        };
        // The flow emits the numbers 1 through steps in order.
        return StateCollect.collect(FlowKt.asFlow(new IntRange(1, steps)), step, cont);
    }
}
