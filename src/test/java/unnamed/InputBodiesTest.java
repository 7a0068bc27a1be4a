/*
 * Tests coroutine bodies that handle input and UI timing. These cover an input session that lasts
 * until cancelled, a popup that tracks its anchor view, an animated dismiss, cursor blinking,
 * scroll priority and fling direction, awaiting a pending result, and drag gestures with a slop.
 * Bodies launched in the main scope advance only as the test runs Robolectric main-looper tasks or
 * advances the looper's clock. Bodies launched in the direct scope run inline. Gestures are fed
 * through a channel, one send job per event, and positions are read straight after each send.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.DelayKt;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import java.time.Duration;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.sequences.SequencesKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** @noinspection unchecked, rawtypes*/
@RunWith(RobolectricTestRunner.class)
public class InputBodiesTest
{
    /**
     * Work in this scope runs only when the test drives the main looper, through tasks or idle.
     */
    private final CoroutineScope main = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain());
    /**
     * Work in this scope starts in the caller's thread and runs up to its first suspension before
     * launch returns.
     */
    private final CoroutineScope direct = CoroutineScopeKt.CoroutineScope(Dispatchers.getUnconfined());

    private static void idle(long ms)
    {
        // Advances the main looper clock by ms and runs everything due by then. With 0 it runs
        // only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Runs the next n main-looper tasks; idleFor does not return while frames are awaited in a loop. */
    private static void tasks(int n)
    {
        for (int i = 0; i < n; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
    }

    private JobHandle run(CoroutineScope scope, Function2<Object, Object, Object> block)
    {
        return CoroutineHelpers.launch(scope, block);
    }

    private void send(EventChannel events, float delta, boolean up)
    {
        // Each event gets its own sending job. The test reads the scroll position right after the
        // call.
        run(direct, (scope, cont) -> events.channel.send(new GestureEvent(delta, up), (Continuation) cont));
    }

    private static int[] screen(View view)
    {
        var location = new int[2];
        // Fills location with the view's x and y in screen coordinates.
        view.getLocationOnScreen(location);
        return location;
    }

    @Test
    public void sessionStaysOpenUntilCancelled()
    {
        var host = new InputHost();
        var body = new SuspendLambdaImpl(host, null, 3);
        // The body is wrapped so that it receives a SessionRequest as its argument.
        var job = run(direct, (scope, cont) -> body.invoke(new SessionRequest(), cont));

        // While the session is open, it holds the host as its owner and the input flag is set.
        assertSame(host, host.session.current.get().owner);
        assertEquals(true, host.inputActive.getValue());
        job.cancel(null);
        // Cancelling must clear the session and the input flag.
        assertNull(host.session.current.get());
        assertEquals(false, host.inputActive.getValue());
    }

    @Test
    public void popupFollowsAnchorOnlyWhenItMoves()
    {
        var activity = Robolectric.buildActivity(Activity.class).setup().get();
        var root = new FrameLayout(activity);
        var anchor = new View(activity);
        // The anchor is 50 by 20 and the popup 40 by 40, both inside one FrameLayout.
        root.addView(anchor, 50, 20);
        var popup = new PopupLayout(anchor);
        root.addView(popup, 40, 40);
        activity.setContentView(root);
        // The anchor is moved to (100, 400) after layout, so the popup must follow the anchor's
        // screen position, not its layout position.
        anchor.setTranslationX(100f);
        anchor.setTranslationY(400f);
        var job = run(main, new SuspendLambdaImpl(popup, null, 4));
        // Six tasks give the body's frame loop time to read the anchor and move the popup.
        tasks(6);
        assertArrayEquals(screen(anchor), screen(popup));

        // The popup is moved by hand while the anchor stays still. The body must leave it at x =
        // 5, because it only moves the popup when the anchor moves.
        popup.setX(5f);
        tasks(6);
        assertEquals(5f, popup.getX(), 0f);
        // Moving the anchor up by 20 px must pull the popup back onto it.
        anchor.setTranslationY(380f);
        tasks(6);
        assertArrayEquals(screen(anchor), screen(popup));
        // After cancelling, a few more tasks let the job finish.
        job.cancel(null);
        tasks(6);
        assertTrue(job.job.isCompleted());
    }

    @Test
    public void dismissAnimatesToZeroThenHides()
    {
        var ran = new int[1];
        var controller = new DismissController(120f);
        run(main, new SuspendLambdaImpl(controller, (Runnable) () -> ran[0]++, null, 7));
        // After six tasks the offset lies strictly between 120 and 0, and the view is still shown.
        tasks(6);
        var midway = controller.offset.getValue();
        assertTrue(midway > 0f && midway < 120f);
        assertEquals(true, controller.visibility.state.getValue());
        // After a second of looper time, the offset reaches exactly 0, the view is hidden and the
        // callback has run once.
        idle(1000);
        assertEquals(0f, controller.offset.getValue(), 0f);
        assertEquals(false, controller.visibility.state.getValue());
        assertEquals(1, ran[0]);
    }

    @Test
    public void cursorBlinksAfterPreviousJobEndsAndHidesWhenCancelled()
    {
        var first = new BlinkState(true);
        // A null previous job means there is nothing to wait for, and the cursor is shown at alpha
        // 1.
        var previous = run(main, new SuspendLambdaImpl(null, first, null, 9));
        idle(0);
        assertEquals(1f, first.cursorAlpha.getFloatValue(), 0f);

        var blink = new BlinkState(true);
        // Given the earlier job, the new body cancels it and waits for it to end first. That
        // leaves the old cursor at alpha 0.
        var job = run(main, new SuspendLambdaImpl(previous, blink, null, 9));
        idle(0);
        assertTrue(previous.job.isCancelled() && previous.job.isCompleted());
        assertEquals(0f, first.cursorAlpha.getFloatValue(), 0f);
        assertEquals(1f, blink.cursorAlpha.getFloatValue(), 0f);
        // Every 500 ms the alpha flips: from 1 to 0, then back to 1.
        idle(500);
        assertEquals(0f, blink.cursorAlpha.getFloatValue(), 0f);
        idle(500);
        assertEquals(1f, blink.cursorAlpha.getFloatValue(), 0f);
        // Cancelling always leaves the cursor hidden at 0.
        job.cancel(null);
        idle(0);
        assertEquals(0f, blink.cursorAlpha.getFloatValue(), 0f);
        assertTrue(job.job.isCompleted());
    }

    @Test
    public void disabledCursorStaysShownUntilCancelled()
    {
        var blink = new BlinkState(false);
        var job = run(main, new SuspendLambdaImpl(null, blink, null, 9));
        // With blinking off, the cursor stays at 1 through 2 s, and only cancelling hides it.
        idle(2000);
        assertEquals(1f, blink.cursorAlpha.getFloatValue(), 0f);
        job.cancel(null);
        idle(0);
        assertEquals(0f, blink.cursorAlpha.getFloatValue(), 0f);
    }

    @Test
    public void userInputScrollsReplaceDefaultOnesAndFlingFollowsDirection()
    {
        var logic = new ScrollLogic();
        // Scrolls by the difference between target and position; from 0, a target of 250 means
        // scrollBy(250).
        ScrollAction scrollTo = (scope, target, cont) -> scope.scrollBy(target - scope.position.getFloatValue());
        run(direct, new SuspendLambdaImpl(new ScrollCommand(logic, 250f), scrollTo, null, 10));
        assertEquals(250f, logic.position.getFloatValue(), 0f);

        var node = new ScrollNode(logic);
        // With the flag false and a speed of 400, the fling moves forward 100, from 250 to 350.
        run(direct, new SuspendLambdaImpl(new FlingRequest(false, 400f), node, null, 23));
        assertEquals(350f, logic.position.getFloatValue(), 0f);
        // With the flag true, the same fling moves back 100, from 350 to 250.
        run(direct, new SuspendLambdaImpl(new FlingRequest(true, 400f), node, null, 23));
        assertEquals(250f, logic.position.getFloatValue(), 0f);

        // This action never returns on its own, so it holds its scroll until it is cancelled.
        Function2<Object, Object, Object> hold = (scope, cont) -> DelayKt.awaitCancellation((Continuation) cont);
        var background = run(direct, (scope, cont) -> logic.scroll(InputPriority.Default, hold, (Continuation) cont));
        // Starting a user-input scroll cancels the default-priority scroll that is already
        // holding.
        var user = run(direct, new SuspendLambdaImpl(logic, hold, null, 17));
        assertTrue(background.job.isCancelled());
        // A fling is turned away while the user scroll holds: the fling is cancelled, the user job
        // keeps running and the position stays at 250.
        var fling = run(direct, new SuspendLambdaImpl(new FlingRequest(false, 400f), node, null, 23));
        assertTrue(fling.job.isCancelled());
        assertTrue(user.job.isActive());
        assertEquals(250f, logic.position.getFloatValue(), 0f);
    }

    @Test
    public void pendingResultIsAwaitedWhileIdleJobRuns()
    {
        var pending = new PendingResult();
        // async on the direct scope runs the body inline, so its idle child job exists as soon as
        // async returns.
        var result = BuildersKt.async(direct, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SuspendLambdaImpl(pending, null, 15));
        var idleJob = SequencesKt.first(result.getChildren());
        assertTrue(idleJob.isActive());

        var event = new GestureEvent(3f, false);
        // Completing the deferred must hand the same event back as the result and cancel the idle
        // child.
        pending.deferred.complete(event);
        assertSame(event, result.getCompleted());
        assertTrue(idleJob.isCancelled());
    }

    @Test
    public void gesturesScrollPastTheSlopInStepsUntilCancelled()
    {
        var logic = new ScrollLogic();
        var events = new EventChannel();
        // At a density of 2, the handler uses the slop and step noted below.
        var handler = new GestureHandler(events, new DensityProvider(2f), logic);
        var job = run(direct, new SuspendLambdaImpl(handler, null, 16));
        // The slop is 12 px and the step 2 px.
        send(events, 5f, false);
        assertEquals(0f, logic.position.getFloatValue(), 0f);
        // The total of 15 px passes the slop, scrolling to 2, and the running job is recorded as
        // the active one.
        send(events, 10f, false);
        assertEquals(2f, logic.position.getFloatValue(), 0f);
        assertSame(job.job, handler.activeJob);
        send(events, 7f, false);
        assertEquals(10f, logic.position.getFloatValue(), 0f);
        // The up event ends the gesture, so the next 20 px drag must pass the slop again. It ends
        // at 2, 8 px back from 10.
        send(events, 0f, true);
        send(events, -20f, false);
        assertEquals(2f, logic.position.getFloatValue(), 0f);
        job.cancel(null);
        // Cancelling clears the active job.
        assertNull(handler.activeJob);
    }
}
