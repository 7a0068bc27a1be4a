/*
 * A suspend lambda that switches to the given dispatcher, reads the owner's state flow there and
 * hands the value to the observer. invoke builds a fresh copy through create and runs its first
 * step. If the dispatcher switch suspends, the later resume lands at label 1 and finishes with
 * Unit.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;

/**
 * Index 8: hands the owner's current state to the observer on the dispatcher, whatever the
 * argument it is invoked with (a scope, or a value of the flow that triggers it).
 *
 * @noinspection unchecked
 */
public final class ScopedBlock extends SuspendLambdaBase implements Function2<Object, Object, Object>
{
    private final ObservedOwner owner;
    private final CoroutineContext dispatcher;
    private final Function1<Object, Object> observer;
    private int label;

    public ScopedBlock(ObservedOwner owner, CoroutineContext dispatcher, Function1<Object, Object> observer, Continuation<Object> completion, int index)
    {
        super(2, completion);
        this.owner = owner;
        this.dispatcher = dispatcher;
        this.observer = observer;
    }

    @Override
    public Object invoke(Object scope, Object completion)
    {
        return ((ScopedBlock) create((Continuation<Object>) completion, scope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Continuation<Object> create(Continuation<Object> completion, Object value)
    {
        // Copies the captured owner, dispatcher and observer, so each invocation reaches the same
        // targets but has its own label.
        return new ScopedBlock(owner, dispatcher, observer, completion, 8);
    }

    @Override
    public Object invokeSuspend(Object result)
    {
        // Rethrows a failure on resume, such as a cancellation during the switch or an exception
        // thrown by the observer.
        ResultKt.throwOnFailure(result);
        switch (label) {
            case 0:
                label = 1;
                // The state is read inside the step, so the value is the one current when the step
                // runs on the dispatcher, not when the block was invoked.
                Function2<Object, Object, Object> step = (scope, cont) -> observer.invoke(owner.state.getValue());
                // Only the suspended marker is passed up; a direct result is dropped and the block
                // finishes with Unit.
                if (BuildersKt.withContext(dispatcher, step, this) == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return IntrinsicsKt.getCOROUTINE_SUSPENDED();
                }
                return Unit.INSTANCE;
            case 1:
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }
}
