/*
 * Holds a dismissible element's offset and visibility as observable state, with visibility
 * starting true. animateBy moves the offset with an Android ValueAnimator while suspending its
 * caller. Each animator update writes the offset state, the animator's end resumes the caller, and
 * cancelling the caller cancels the animator.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.CancellableContinuationImpl;

public final class DismissController
{
    public final Offset offset;
    public final Visibility visibility = new Visibility();

    public DismissController(float offset)
    {
        this.offset = new Offset(offset);
    }

    public static final class Offset
    {
        public final FloatStateHolder state;

        Offset(float value)
        {
            state = new FloatStateHolder(value);
        }

        public float getValue()
        {
            return state.getFloatValue();
        }

        /** Animates the value by delta on the looper's frames; cancelling the caller cancels it. */
        public <C extends Continuation<Object>> Object animateBy(float delta, C cont)
        {
            // Intercepted, so the resume is dispatched through the caller's dispatcher rather than
            // run on the animator's thread.
            var waiter = new CancellableContinuationImpl<Object>(IntrinsicsKt.intercepted(cont), 1);
            waiter.initCancellability();
            // Both ends are fixed now: starting from 100 with delta -40, it runs from 100 to 60,
            // whatever else writes the state later.
            var animator = ValueAnimator.ofFloat(getValue(), getValue() + delta);
            // Each update writes the state, so observers see the value of every frame.
            animator.addUpdateListener(a -> state.setFloatValue((float) a.getAnimatedValue()));
            animator.addListener(new AnimatorListenerAdapter()
            {
                @Override
                public void onAnimationEnd(Animator a)
                {
                    waiter.resumeWith(Unit.INSTANCE);
                }
            });
            waiter.invokeOnCancellation(cause -> {
                animator.cancel();
                return Unit.INSTANCE;
            });
            // ValueAnimator.start needs a thread with a Looper, so animateBy must be called on
            // one.
            animator.start();
            return waiter.getResult();
        }
    }

    public static final class Visibility
    {
        public final StateHolder state = new StateHolder(true);
    }
}
