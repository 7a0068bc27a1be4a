/*
 * A suspend lambda run for each recompose pass. invoke makes a fresh instance through create and
 * runs it to the end in one call.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Runs the pending recompositions of the CompositionRunner in its context.
 */
public final class RecomposeBlock extends SuspendLambdaBase implements Function2<Object, Object, Object>
{
    private int label;

    public RecomposeBlock(int arity, Continuation<Object> completion, int label)
    {
        super(arity, completion);
        this.label = label;
    }

    @Override
    public Object invoke(Object scope, Object completion)
    {
        return ((RecomposeBlock) create((Continuation<Object>) completion, scope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Continuation<Object> create(Continuation<Object> completion, Object value)
    {
        // Ignores the scope argument and sets the label to 0, so each invoke starts at the first
        // step.
        return new RecomposeBlock(2, completion, 0);
    }

    @Override
    public Object invokeSuspend(Object result)
    {
        switch (label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // The context must carry a CompositionRunner; the queue belongs to the runner, so
                // this block keeps no queue of its own.
                var runner = getContext().get(CompositionRunner.KEY);
                // Polls until the queue is empty, so recompositions queued while others run are
                // handled in the same pass.
                for (Runnable recomposition; (recomposition = runner.pending.poll()) != null; ) {
                    recomposition.run();
                }
                // Never suspends, so it always completes at once with Unit.
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }
}
