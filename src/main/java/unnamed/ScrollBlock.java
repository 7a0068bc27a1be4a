/*
 * A suspend lambda that runs its action as a scroll of the given priority on its ScrollLogic,
 * passing the captured target. invoke builds a fresh copy through create and starts at label 0.
 * The scroll's value comes back either directly or, after a suspension, through the resume at
 * label 1.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/** @noinspection unchecked*/
public final class ScrollBlock extends SuspendLambdaBase implements Function2<Object, Object, Object>
{
    private final InputPriority priority;
    private final ScrollLogic scrollable;
    private final ScrollAction action;
    private final float target;
    private int label;

    public ScrollBlock(InputPriority priority, ScrollLogic scrollable, ScrollAction action, float target, Continuation<Object> completion)
    {
        super(2, completion);
        this.priority = priority;
        this.scrollable = scrollable;
        this.action = action;
        this.target = target;
    }

    @Override
    public Object invoke(Object scope, Object completion)
    {
        return ((ScrollBlock) create((Continuation<Object>) completion, scope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Continuation<Object> create(Continuation<Object> completion, Object value)
    {
        return new ScrollBlock(priority, scrollable, action, target, completion);
    }

    @Override
    public Object invokeSuspend(Object result)
    {
        // A scroll refused for a higher-priority one, or a cancelled scroll, reaches the resume as
        // a failure and is rethrown here.
        ResultKt.throwOnFailure(result);
        switch (label) {
            case 0:
                label = 1;
                // Adapts the action to scroll's two-argument form; the scope that scroll passes in
                // is the ScrollLogic itself.
                Function2<Object, Object, Object> step = (scope, cont) -> action.perform((ScrollLogic) scope, target, (Continuation<Object>) cont);
                return scrollable.scroll(priority, step, this);
            case 1:
                // The resumed value is the scroll's result, returned as this block's result.
                return result;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }
}
