/*
 * Drives single coroutine bodies against flows. The bodies cover emitting start and stop events,
 * piping a source into a collector, tracking presses, observing snapshot state, consuming a shared
 * flow, and feeding a state flow into the download service's user agent. Most bodies are launched
 * on the Unconfined dispatcher, so each one runs in the test thread up to its first suspension
 * before run returns. Emissions made with tryEmit resume the collectors inline, so assertions can
 * follow straight after them. Bodies that move to the main dispatcher advance only when the test
 * idles the Robolectric main looper.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs under Robolectric as a whole: bodies 2 and 8 need the main looper, and a plain test in the
 * same JVM that loads android.os.Build outside the sandbox (kotlinx does on a cancel) breaks later
 * Robolectric tests.
 *
 * @noinspection unchecked, rawtypes
 */
@RunWith(RobolectricTestRunner.class)
public class FlowBodiesTest
{
    /**
     * With Unconfined, every resumption happens inside the call that caused it, such as tryEmit or
     * setValue.
     */
    private final CoroutineScope direct = CoroutineScopeKt.CoroutineScope(Dispatchers.getUnconfined());

    private JobHandle run(Function2<Object, Object, Object> block)
    {
        return CoroutineHelpers.launch(direct, block);
    }

    private static void idle()
    {
        // Advances the paused main looper's clock by 50 ms and runs every task due in that window,
        // frame callbacks included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    @Test
    public void startAndStopEventsReachTheSource()
    {
        var source = new EventSource();
        var seen = new TargetCollector();
        // Launched first, so the collector is already subscribed when the events are emitted.
        var listener = run((scope, cont) -> source.events.collect(seen, (Continuation) cont));
        var start = new StartEvent();
        var stop = new StopEvent(start);

        // Both emitting bodies finish within run, so emitting did not suspend.
        assertTrue(run(new SuspendLambdaImpl(source, start, null, 0)).job.isCompleted());
        assertTrue(run(new SuspendLambdaImpl(source, stop, null, 1)).job.isCompleted());
        assertEquals(List.of(start, stop), seen.received);
        // Collecting a shared flow never ends on its own, so the listener has to be cancelled.
        listener.cancel(null);
    }

    @Test
    public void sourceIsPipedIntoCollector() throws InterruptedException
    {
        var target = new TargetCollector();
        // runBlocking returns only once the source is exhausted and both values have reached the
        // target, in order.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new SuspendLambdaImpl(new SourceFlow("a", "b"), target, null, 5));
        assertEquals(List.of("a", "b"), target.received);
    }

    @Test
    public void interactionEventsTrackPresses()
    {
        var source = new EventSource();
        var tracker = new EventTracker();
        var presses = new PressTracker();
        var host = new InteractionHost(source);
        // Three independent collectors share one source. The last body gets only its receiver and
        // no argument.
        var jobs = List.of(run(new SuspendLambdaImpl(source, tracker, null, 6)),
                run(new SuspendLambdaImpl(source, presses, null, 11)),
                run(new SuspendLambdaImpl(host, null, 22)));
        var first = new StartEvent();
        var second = new StartEvent();

        // Two presses start and only the first stops; the "hover" string is not an event these
        // trackers count. The active count is therefore 2 − 1 = 1, and only the second press
        // remains.
        source.events.tryEmit(first);
        source.events.tryEmit(second);
        source.events.tryEmit(new StopEvent(first));
        source.events.tryEmit("hover");
        assertEquals(1, tracker.activeCount.getValue());
        assertEquals(true, presses.pressed.getValue());
        assertEquals(List.of(second), host.presses);
        assertEquals(true, host.pressed.getValue());

        // Stopping the second press brings the count to 0 and clears every pressed flag.
        source.events.tryEmit(new StopEvent(second));
        assertEquals(0, tracker.activeCount.getValue());
        assertEquals(false, presses.pressed.getValue());
        assertEquals(false, host.pressed.getValue());
        // The source never completes, so each collector must still be running and has to be
        // cancelled by hand.
        for (var job : jobs) {
            assertTrue(job.job.isActive());
            job.cancel(null);
        }
    }

    @Test
    public void snapshotChangesRunScopedBlock()
    {
        var owner = new ObservedOwner("a");
        var target = new ObservedTarget();
        // The observer lambda is wrapped in a scoped block that runs on Unconfined, so state
        // changes reach the target synchronously.
        var block = new ScopedBlock(owner, Dispatchers.getUnconfined(), new ObserverLambda(target, 1), null, 8);
        var job = run(new SuspendLambdaImpl(new SnapshotSource(owner), block, null, 12));

        // The current value is delivered as soon as observation starts, before any change.
        assertEquals("a", target.value.getValue());
        owner.state.setValue("b");
        assertEquals("b", target.value.getValue());
        job.cancel(null);
    }

    @Test
    public void sharedFlowReachesConsumer()
    {
        var flow = new SharedEventFlow();
        var values = new ArrayList<Object>();
        // The method reference is cast to FlowConsumer so the body receives the consumer type it
        // expects.
        var job = run(new SuspendLambdaImpl(flow, (FlowConsumer) values::add, null, 28));

        flow.events.tryEmit("x");
        flow.events.tryEmit(2);
        assertEquals(List.of("x", 2), values);
        assertTrue(job.job.isActive());
        job.cancel(null);
    }

    @Test
    public void stateFlowFeedsUserAgentAfterAFrame()
    {
        var service = new DownloadService();
        var before = service.userAgent;
        var flow = new SharedStateFlow("agent/1");
        var job = run(new SuspendLambdaImpl(new StateOwner(flow), service, null, 2));

        // The body waits a frame before it writes anything, so the user agent is unchanged until
        // the looper runs.
        assertEquals(before, service.userAgent);
        idle();
        assertEquals("agent/1", service.userAgent);
        // Once running, later values are applied straight away, with no further frame.
        flow.state.setValue("agent/2");
        assertEquals("agent/2", service.userAgent);
        assertTrue(job.job.isActive());
        job.cancel(null);

        // With no flow, the body completes after the frame and leaves the last agent in place.
        var empty = run(new SuspendLambdaImpl(new StateOwner(null), service, null, 2));
        idle();
        assertTrue(empty.job.isCompleted());
        assertEquals("agent/2", service.userAgent);
    }

    @Test
    public void observerRunsOnMainDispatcher()
    {
        var target = new ObservedTarget();
        var job = run(new SuspendLambdaImpl(new ObservedOwner("shown"), target, null, 8));

        // Nothing is shown until the main looper runs the dispatched work. After that, the body
        // writes the value and finishes.
        assertNull(target.value.getValue());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("shown", target.value.getValue());
        assertTrue(job.job.isCompleted());
    }
}
