/*
 * handleGesture changes the handler's pending and dragging fields on each call, so events must
 * reach one handler in order. An up event resets both fields, and activeJob, before the next
 * gesture starts. Only moves past the slop reach logic.scroll, at UserInput priority, which
 * replaces a running scroll of equal or lower rank.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

/**
 * Turns gesture events into scrolls. A gesture starts dragging once its moves add up to the touch
 * slop (which is not scrolled); while dragging, moves scroll in whole steps and the rest is
 * carried to the next event. activeJob is the job of the running drag.
 */
public final class GestureHandler
{
    public final EventChannel events;
    public final DensityProvider density;
    public final ScrollLogic scrollLogic;
    public Job activeJob;
    private float pending;
    private boolean dragging;

    public GestureHandler(EventChannel events, DensityProvider density, ScrollLogic scrollLogic)
    {
        this.events = events;
        this.density = density;
        this.scrollLogic = scrollLogic;
    }

    public static Object handleGesture(GestureHandler handler, ScrollLogic logic, GestureEvent event, float slop, float step, Continuation<Object> cont)
    {
        if (event.up) {
            handler.pending = 0f;
            handler.dragging = false;
            handler.activeJob = null;
            return Unit.INSTANCE;
        }
        handler.pending += event.delta;
        if (!handler.dragging) {
            if (Math.abs(handler.pending) < slop) {
                return Unit.INSTANCE;
            }
            handler.dragging = true;
            // The job comes from the continuation's context, so it is the job of the coroutine
            // that delivered the first event past the slop.
            handler.activeJob = JobKt.getJob(cont.getContext());
            // Removes the slop in the direction of travel so it is never scrolled: slop 8 with
            // pending -10 leaves -2, and pending 10 leaves 2.
            handler.pending -= Math.copySign(slop, handler.pending);
        }
        // The int cast truncates toward zero, so the carried rest keeps the sign of pending:
        // pending 7.5 with step 2 scrolls 6 and carries 1.5, while pending -7.5 scrolls -6 and
        // carries -1.5.
        float delta = (int) (handler.pending / step) * step;
        if (delta == 0f) {
            return Unit.INSTANCE;
        }
        handler.pending -= delta;
        Function2<Object, Object, Object> move = (scope, inner) -> ((ScrollLogic) scope).scrollBy(delta);
        return logic.scroll(InputPriority.UserInput, move, cont);
    }
}
