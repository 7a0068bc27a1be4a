/*
 * Holds an observable position and lets only one scroll run at a time. scroll opens a child scope,
 * registers its job as running under a lock, and runs the action with this object as the scope, so
 * scrollBy moves the position. A completion handler clears the running job when its scope ends.
 */
package unnamed;

import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

/**
 * Keeps the scroll position; while a scroll runs it is the scope its action scrolls with.
 */
public final class ScrollLogic
{
    /** Per second: a fling's velocity v decays as v * exp(-DECAY_RATE * t), covering v / DECAY_RATE. */
    static final float DECAY_RATE = 4f;

    public final FloatStateHolder position = new FloatStateHolder(0f);
    /**
     * The running scroll's job and priority, guarded by this object's lock; the priority is read
     * only while a job is set.
     */
    private Job running;
    private InputPriority runningPriority;

    public float scrollBy(float delta)
    {
        // Consumes all of delta and returns it.
        position.setFloatValue(position.getFloatValue() + delta);
        return delta;
    }

    /**
     * Runs action(this, cont) in its own job, cancelling a running scroll of the same or lower
     * priority; a running one of higher priority makes this one fail. (C, not Continuation, lets
     * Kotlin callers pass their continuation explicitly; likewise in the other suspending members.)
     */
    public <C extends Continuation<Object>> Object scroll(InputPriority priority, Function2<Object, Object, Object> action, C cont)
    {
        Function2<Object, Object, Object> block = (scope, inner) -> {
            var job = JobKt.getJob(((CoroutineScope) scope).getCoroutineContext());
            synchronized (this) {
                if (running != null) {
                    // compareTo follows declaration order, so a running UserInput scroll makes a
                    // new Default one throw, while equal priorities let the new scroll cancel the
                    // old.
                    if (runningPriority.compareTo(priority) > 0) {
                        throw new CancellationException("Current scroll has higher priority");
                    }
                    // Cancels without waiting, so the old scroll may still be winding down when
                    // the new action starts.
                    running.cancel((CancellationException) null);
                }
                running = job;
                runningPriority = priority;
            }
            job.invokeOnCompletion(cause -> {
                synchronized (this) {
                    // Compares by identity, so a scroll that finishes after being replaced does
                    // not clear its successor.
                    if (running == job) {
                        running = null;
                    }
                }
                return Unit.INSTANCE;
            });
            return action.invoke(this, inner);
        };
        // coroutineScope gives the block its own job and suspends the caller until the action and
        // its children finish.
        return CoroutineScopeKt.coroutineScope(block, cont);
    }

    public <C extends Continuation<Object>> Object fling(float velocity, boolean userInput, C cont)
    {
        // Applies the whole decay distance in one step: velocity 2000 moves the position by 500.
        Function2<Object, Object, Object> move = (scope, inner) -> ((ScrollLogic) scope).scrollBy(velocity / DECAY_RATE);
        return scroll(userInput ? InputPriority.UserInput : InputPriority.Default, move, cont);
    }
}
