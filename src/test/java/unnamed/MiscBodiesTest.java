/*
 * Runs a mixed set of coroutine bodies inside runBlocking. These are an HTTP status check, reading
 * a response body with a MIME type, running an action only when a classifier is present, a checked
 * load, an animation to zero, finishing a task after a job, sending to a channel, and recomposing
 * with clearing of a view tag. response builds an HTTP response from a string body and an optional
 * content type, so each body can be fed successes, missing bodies and error codes. run passes each
 * body either the given argument or, for null, the runBlocking scope itself.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.Dispatchers;
import static org.junit.Assert.*;

import android.view.View;
import android.view.textclassifier.TextClassifier;
import com.noctiro.douyindl.R;
import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Map;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.JobKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** @noinspection unchecked, rawtypes */
@RunWith(RobolectricTestRunner.class)
public class MiscBodiesTest
{
    /** Runs the body as kotlinx runs a block; arg null hands it the block's scope. */
    private static Object run(SuspendLambdaImpl body, Object arg) throws InterruptedException
    {
        // runBlocking takes a block of scope and continuation. The body is invoked with that same
        // continuation, so any suspension it makes stays within this call.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> body.invoke(arg == null ? scope : arg, c));
    }

    private static HttpResponse response(int code, String body, String type)
    {
        // A null body gives a response without a stream, and a null type gives an empty header
        // map.
        return new HttpResponse(code, body == null ? null : new ByteArrayInputStream(body.getBytes()),
                type == null ? Map.of() : Map.of("content-type", type));
    }

    @Test
    public void passesOnlySuccessAndNotModified() throws Exception
    {
        // The next step returns the status code, so a returned value proves the response was
        // passed on.
        Function2<Object, Object, Object> next = (r, c) -> ((HttpResponse) r).code;
        // Any 2xx code, and 304, is passed on.
        for (var code : new int[] {200, 204, 299, 304}) {
            assertEquals(code, run(new SuspendLambdaImpl(next, null, 18), response(code, "", null)));
        }
        // Codes below 200, other 3xx codes and error codes throw, and the message reads "HTTP "
        // followed by the code.
        for (var code : new int[] {199, 301, 404, 500}) {
            var e = assertThrows(FailureException.class, () -> run(new SuspendLambdaImpl(next, null, 18), response(code, "", null)));
            assertEquals("HTTP " + code, e.getMessage());
        }
    }

    @Test
    public void readsBodyWithItsMimeType() throws Exception
    {
        // The MIME type comes from the URL's extension, ignoring the upper case and the query
        // string, even though the header says octet-stream.
        var fetcher = new NetworkFetcher("https://example.test/a/cat.PNG?x=1");
        var result = (SourceFetchResult) run(new SuspendLambdaImpl(fetcher, null, 19), response(200, "img", "application/octet-stream"));
        assertEquals("img", new String(result.source.bytes));
        assertEquals("image/png", result.mimeType);
        assertEquals(LoadSource.NETWORK, result.dataSource);
        // A response without a body fails with an IllegalStateException.
        var e = assertThrows(IllegalStateException.class, () -> run(new SuspendLambdaImpl(fetcher, null, 19), response(200, null, null)));
        assertEquals("body == null", e.getMessage());
    }

    @Test
    public void runsActionOnlyWithClassifier() throws Exception
    {
        Function2<Object, Object, Object> action = (classifier, c) -> classifier;
        // The action receives the classifier and returns it. With no classifier the action does
        // not run, and the result is null.
        assertSame(TextClassifier.NO_OP, run(new SuspendLambdaImpl(TextClassifier.NO_OP, action, null, 20), null));
        assertNull(run(new SuspendLambdaImpl(null, action, null, 20), null));
    }

    @Test
    public void executesCheckedLoad() throws Exception
    {
        // No content type is given, so image/gif must come from the .gif in the URL.
        var request = new LoadRequest(new NetworkFetcher("https://h/v.gif"), response(200, "gif", null));
        var result = (SourceFetchResult) run(new SuspendLambdaImpl(new RequestExecutor(), request, null, 21), null);
        assertEquals("gif", new String(result.source.bytes));
        assertEquals("image/gif", result.mimeType);
        var failing = new LoadRequest(request.fetcher, response(404, "", null));
        // A 404 inside the request fails the whole load.
        assertThrows(FailureException.class, () -> run(new SuspendLambdaImpl(new RequestExecutor(), failing, null, 21), null));
    }

    @Test
    public void animatesToZeroOverDuration() throws Exception
    {
        var animatable = new FloatAnimatable(1f);
        var start = System.nanoTime();
        run(new SuspendLambdaImpl(new AnimationHolder(animatable), new AnimSpec(160), null, 24), null);
        // The animation must take at least its 160 ms duration of real time and end at 0.
        assertTrue(System.nanoTime() - start >= 160_000_000L);
        assertEquals(0f, animatable.value.getFloatValue(), 0f);
    }

    @Test
    public void finishesTaskAfterJob() throws Exception
    {
        var gate = JobKt.Job(null);
        var task = new PendingTask();
        // The IO dispatcher runs the body on another thread, where it waits on the gate job.
        CoroutineHelpers.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), new SuspendLambdaImpl(new JobHandle(gate), task, null, 25));
        // After 20 ms the task must still be pending, because the gate is still open.
        Thread.sleep(20);
        assertFalse(task.done.isCompleted());
        // Completing the gate lets the body finish the task, and join waits for that to happen.
        gate.complete();
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> task.done.join(c));
        assertTrue(task.done.isCompleted());
    }

    @Test
    public void sendsValueToSink() throws Exception
    {
        var sink = new ValueSink(1);
        // run returns before anything receives, so the send completed without a waiting receiver.
        run(new SuspendLambdaImpl(sink, null, 26), "v");
        assertEquals("v", BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> sink.channel.receive(c)));
    }

    @Test
    public void recomposesAndClearsTagOnlyOfItsRunner() throws Exception
    {
        var done = new ArrayList<String>();
        // The runner's context is a Default dispatcher, while the other runner has an empty
        // context.
        var runner = new CompositionRunner(Dispatchers.getDefault());
        var other = new CompositionRunner(EmptyCoroutineContext.INSTANCE);
        // The pending work records the name of the thread it runs on.
        runner.pending.add(() -> done.add(Thread.currentThread().getName()));
        var view = new View(RuntimeEnvironment.getApplication());
        view.setTag(R.id.androidx_compose_ui_view_composition_context, runner);
        run(new SuspendLambdaImpl(runner, view, null, 27), null);
        // After the body, the runner's own tag is cleared and its work has run on a
        // DefaultDispatcher thread.
        assertNull(ViewTags.compositionContextOf(view));
        assertTrue(done.get(0).contains("DefaultDispatcher"));
        // A tag that holds a different runner is left alone.
        view.setTag(R.id.androidx_compose_ui_view_composition_context, other);
        run(new SuspendLambdaImpl(runner, view, null, 27), null);
        assertSame(other, ViewTags.compositionContextOf(view));
    }
}
