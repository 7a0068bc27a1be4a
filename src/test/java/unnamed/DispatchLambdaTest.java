/*
 * Drives each DispatchLambda variant through test doubles and a hand-stepped AnimationDispatcher.
 * Index 0 starts a pending animation as an effect, 1 feeds scroll changes, 3 feeds drag changes,
 * and 2 plays an AnimationGroup at scaled time. Frame times are in nanoseconds, so each assertion
 * follows a LinearAnimation's value at a known elapsed time.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import org.junit.Test;

public class DispatchLambdaTest
{
    /**
     * Nanoseconds per millisecond, since frame times are given in nanoseconds.
     */
    private static final long MS = 1_000_000L;

    @Test
    public void effectStartsPendingAnimationOnceAndHandleCancelsIt()
    {
        var seen = new ArrayList<Object>();
        // Records each value and cancels through the handle once a value reaches 50.
        var pending = new PendingAnimation((value, handle) -> {
            seen.add(value);
            if ((Float) value >= 50f) {
                ((AnimationHandle) handle).cancel();
            }
            return null;
        }, 100 * MS);
        var reg = new AnimationRegistry(new LinearAnimation(0f, 100f, 100 * MS));
        var target = new AnimationTarget();
        var dispatcher = new AnimationDispatcher();
        var effect = new DispatchLambda(pending, reg, target, dispatcher, 0);

        assertTrue(effect.invoke(new EffectScope()) instanceof DisposeResult);
        var handle = pending.handle;
        assertNotNull(handle);
        assertSame(handle, reg.current.get());
        assertTrue((Boolean) target.activeState.getValue());
        // A second invoke keeps the same handle, so the animation starts only once.
        assertTrue(effect.invoke(new EffectScope()) instanceof DisposeResult);
        assertSame(handle, pending.handle);

        // Frames fall at 110, 130, 150, 170 and 190 ms. Timed from 100 ms, the values are 10, 30
        // and 50; the cancel at 50 leaves the last two frames unused.
        for (long t = 110; t <= 200; t += 20) {
            dispatcher.frame(t * MS);
        }
        assertEquals(List.of(10f, 30f, 50f), seen);
        // Every delivered value is buffered, so the third item is the value that triggered the
        // cancel.
        assertEquals(3, pending.buffer.size);
        assertEquals(50f, pending.buffer.items[2]);
        // Cancelling clears the registry and deactivates the target.
        assertNull(reg.current.get());
        assertFalse((Boolean) target.activeState.getValue());
    }

    @Test
    public void scrollOffersChangeAndStopsOnShortfallOverHalf()
    {
        var last = new FloatBox();
        var velocity = new FloatBox();
        var offered = new ArrayList<Float>();
        var shortfall = new float[] {0.5f};
        // Uses all of each change except the shortfall, so the scroll sees a fixed unused
        // remainder every frame.
        DeltaConsumer consumer = delta -> {
            offered.add(delta);
            return delta - shortfall[0];
        };
        var animation = new LinearAnimation(0f, 40f, 40 * MS);
        var dispatcher = new AnimationDispatcher();
        animation.start(new AnimationTarget(), dispatcher, new DispatchLambda(last, consumer, velocity, new TaskScope(), 1), 0);

        // Frames at 10 and 20 ms give values 10 and 20, so each offers a change of 10. Velocity is
        // 10 units per 10 ms, which is 1000 per second.
        dispatcher.frame(10 * MS);
        dispatcher.frame(20 * MS);
        assertEquals(List.of(10f, 10f), offered);
        assertEquals(20f, last.value, 0f);
        assertEquals(1000f, velocity.value, 0f);

        // At 25 ms the change is 5 and 0.6 of it goes unused. A shortfall of 0.5 kept the scroll
        // going, but 0.6 stops it, so the 30 ms frame offers nothing.
        shortfall[0] = 0.6f;
        dispatcher.frame(25 * MS);
        dispatcher.frame(30 * MS);
        assertEquals(List.of(10f, 10f, 5f), offered);
        assertEquals(25f, last.value, 0f);
    }

    @Test
    public void dragOffersNonZeroChangeAndStopsOnPartialUseOrBound()
    {
        var x = new FloatBox();
        var offered = new ArrayList<Float>();
        var partial = new boolean[1];
        DragHandler handler = (scope, delta) -> {
            offered.add(delta);
            return partial[0] ? delta / 2 : delta;
        };
        BoundCheck bound = value -> (Float) value >= 30f;
        var animation = new LinearAnimation(0f, 100f, 100 * MS);
        var dispatcher = new AnimationDispatcher();
        var target = new AnimationTarget();
        animation.start(target, dispatcher, new DispatchLambda(x, handler, new DragScope(), bound, 3), 0);

        // The frame at 0 gives no change, so nothing is offered; the frame at 20 ms offers 20.
        dispatcher.frame(0);
        dispatcher.frame(20 * MS);
        assertEquals(List.of(20f), offered);
        // The frame at 30 ms offers 10 and reaches the bound of 30. That stops the drag and
        // deactivates the target, so the 40 ms frame offers nothing more.
        dispatcher.frame(30 * MS);
        assertEquals(30f, x.value, 0f);
        assertFalse((Boolean) target.activeState.getValue());
        dispatcher.frame(40 * MS);
        assertEquals(2, offered.size());

        // In the second run the handler uses only half of each change, which stops the drag at the
        // first frame without moving x.
        x.value = 0f;
        partial[0] = true;
        animation.start(target, dispatcher, new DispatchLambda(x, handler, new DragScope(), bound, 3), 0);
        dispatcher.frame(10 * MS);
        assertEquals(0f, x.value, 0f);
        assertFalse((Boolean) target.activeState.getValue());
    }

    @Test
    public void groupPlaysChildrenAtScaledTimeAndRestartsOnNewScale()
    {
        var group = new AnimationGroup();
        var host = new AnimationTarget();
        // The host starts active so the test can see the group switch it off.
        host.activeState.setValue(true);
        var shortChild = new ChildAnimation(new LinearAnimation(0f, 10f, 10 * MS), host);
        var longChild = new ChildAnimation(new LinearAnimation(0f, 40f, 40 * MS), host);
        group.children.add(shortChild);
        group.children.add(longChild);
        var scale = new FloatBox();
        var storedTime = new StateHolder(null);
        // MotionSettings(2f) halves playback speed: 20 ms of frame time becomes 10 ms of
        // animation.
        var frame = new DispatchLambda(storedTime, group, scale, new FrameScope(new MotionSettings(2f)), 2);

        // The first frame sets the start. At 120 ms, 20 ms elapsed is 10 ms of play, so the 10 ms
        // child finishes at 10 and the 40 ms child stands at 10.
        frame.invoke(100 * MS);
        frame.invoke(120 * MS);
        assertEquals(10f, shortChild.valueState.getValue());
        assertTrue(shortChild.finished);
        assertEquals(10f, longChild.valueState.getValue());
        assertTrue((Boolean) group.runningState.getValue());
        assertFalse((Boolean) host.activeState.getValue());

        // Without MotionSettings the scale changes, so the next frame restarts the group from 150
        // ms.
        frame = new DispatchLambda(storedTime, group, scale, new FrameScope(EmptyCoroutineContext.INSTANCE), 2);
        frame.invoke(150 * MS);
        assertEquals(150 * MS, group.startTimeNanos);
        assertEquals(0f, longChild.valueState.getValue());
        // A stored time overrides the frame time: 170 ms is 20 ms elapsed, unscaled, so the 40 ms
        // child is at 20 despite the 999 ms argument.
        storedTime.setValue(new StateHolder(170 * MS));
        frame.invoke(999 * MS);
        assertEquals(20f, longChild.valueState.getValue());
        // Clearing the stored time brings back frame times; 190 ms is 40 ms elapsed, which ends
        // the long child and the group.
        storedTime.setValue(null);
        frame.invoke(190 * MS);
        assertTrue(longChild.finished);
        assertFalse((Boolean) group.runningState.getValue());
    }

    @Test
    public void zeroScaleSnapsChildrenToTargets()
    {
        var group = new AnimationGroup();
        var child = new ChildAnimation(new LinearAnimation(5f, 25f, 10 * MS), new AnimationTarget());
        group.children.add(child);

        // A scale of 0 snaps the child to its target and flags it for restart without marking it
        // finished; 7 is an arbitrary frame time.
        new DispatchLambda(new StateHolder(null), group, new FloatBox(), new FrameScope(new MotionSettings(0f)), 2).invoke(7L);
        assertEquals(25f, child.valueState.getValue());
        assertTrue(child.needsRestart);
        assertFalse(child.finished);
    }
}
