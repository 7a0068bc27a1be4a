package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.time.Duration;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FlowMainBodiesTest
{
    private static JobHandle run(SuspendLambdaImpl body)
    {
        return CoroutineHelpers.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getUnconfined()), null, body, 3);
    }

    private static void idle()
    {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    @Test
    public void stateFlowFeedsUserAgentAfterAFrame()
    {
        var service = new DownloadService();
        var before = service.userAgent;
        var flow = new SharedStateFlow("agent/1");
        var job = run(new SuspendLambdaImpl(new StateOwner(flow), service, null, 2));

        assertEquals(before, service.userAgent);
        idle();
        assertEquals("agent/1", service.userAgent);
        flow.state.setValue("agent/2");
        assertEquals("agent/2", service.userAgent);
        assertTrue(job.job.isActive());
        job.cancel(null);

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

        assertNull(target.value.getValue());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("shown", target.value.getValue());
        assertTrue(job.job.isCompleted());
    }
}
