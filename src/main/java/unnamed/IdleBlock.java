/*
 * A suspend lambda that parks its coroutine until the job is cancelled. invoke builds a fresh copy
 * through create and runs it, and the first step suspends in awaitCancellation.
 */
package unnamed;

import kotlin.KotlinNothingValueException;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.DelayKt;

/** Suspends until its job is cancelled. @noinspection unchecked*/
public final class IdleBlock extends SuspendLambdaBase implements Function2<Object, Object, Object>
{
    private int label;

    public IdleBlock(int arity, Continuation<Object> completion)
    {
        super(arity, completion);
    }

    @Override
    public Object invoke(Object scope, Object completion)
    {
        return ((IdleBlock) create((Continuation<Object>) completion, scope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Continuation<Object> create(Continuation<Object> completion, Object value)
    {
        // Ignores the scope argument; each invocation gets its own instance, so label starts at 0.
        return new IdleBlock(2, completion);
    }

    @Override
    public Object invokeSuspend(Object result)
    {
        // A cancelled wait resumes with a failure, which is rethrown here so the cancellation
        // propagates.
        ResultKt.throwOnFailure(result);
        if (label == 0) {
            label = 1;
            return DelayKt.awaitCancellation(this);
        }
        // awaitCancellation never completes normally, so a resume that gets past throwOnFailure at
        // label 1 ends in this exception.
        throw new KotlinNothingValueException();
    }
}
