package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 合并版 Lambda：通过 branch 参数区分分支。
 * 所有字段泛化为 Object，invoke 方法对 input 进行类型转换。
 */
/** @noinspection ComparatorMethodParameterNotUsed, NonAtomicOperationOnVolatileField, AssignmentToStaticFieldFromInstanceMethod, unchecked, StreamToLoop, DuplicateBranchesInSwitch, RedundantCast */
public final class DispatchLambda implements Function1<Object, Object>
{
    /**
     * The meaning of each field depends on branch; invoke casts them differently for each branch.
     */
    public final Object first, second, third, fourth;
    public final int branch;

    public DispatchLambda(Object first, Object second, Object third, Object fourth, int branch)
    {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.branch = branch;
    }

    @Override
    public final Object invoke(Object input)
    {
        // Branches 0 to 2 are explicit. Any other value takes the default branch.
        switch (branch) {
            case 0: {
                var currentAnim = (PendingAnimation) this.first;
                var reg = (AnimationRegistry) this.second;
                var coroutineScope = (AnimationTarget) this.third;
                var dispatcher = (AnimationDispatcher) this.fourth;
                var effectScope = (EffectScope) input;

                // The animation starts only while it is pending, but a DisposeResult is returned
                // either way.
                if (currentAnim.isPending()) {
                    var dispatchers = currentAnim.buffer;
                    var coroutineContext = currentAnim.firstCallback;
                    var startTime = currentAnim.secondCallback;
                    var animationScope = new ObjectBox();
                    var job = new DispatchCallback(dispatchers, coroutineContext, animationScope, 8);
                    var animation = reg.animation;
                    animation.start(coroutineScope, dispatcher, job, startTime);
                    var handle = new AnimationHandle(reg, animation);
                    reg.current.set(handle);
                    animationScope.value = handle;
                    currentAnim.handle = handle;
                }
                return new DisposeResult(1);
            }
            case 1: {
                var animationX = (FloatBox) this.first;
                var from = (DeltaConsumer) this.second;
                var animator = (FloatBox) this.third;
                var to = (TaskScope) this.fourth;
                var frameTime = (AnimationFrame) input;

                // Delta is the frame value minus the last value applied.
                var delta = ((Number) frameTime.valueState.getValue()).floatValue() - animationX.value;
                var numAnimationInvocations = from.consume(delta);
                animationX.value = ((Number) frameTime.valueState.getValue()).floatValue();
                animator.value = ((Number) frameTime.animation.typeConverter.invoke(frameTime.velocityVector)).floatValue();
                // Stops when the consumer falls short by more than 0.5f. For example, offering 10
                // with 4 consumed leaves 6, so the animation is cancelled.
                if (Math.abs(delta - numAnimationInvocations) > 0.5f) {
                    frameTime.runningState.setValue(false);
                    frameTime.cancelHandle.cancel();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                var currentContent = (MutableValueState) this.first;
                var state = (AnimationGroup) this.second;
                var currentAnimationTimeNanos = (FloatBox) this.third;
                var frameClock = (FrameScope) this.fourth;
                long now = (Long) input;

                var lastContentKey = (ValueState) currentContent.getValue();
                // Uses the stored value if there is one, otherwise the frame time.
                var nextContent = (lastContentKey != null) ? ((Number) lastContentKey.getValue()).longValue() : now;
                var stopTime = state.startTimeNanos;
                var activeChildren = state.children;
                // Long.MIN_VALUE marks the first frame. That frame, or a change in duration scale,
                // restarts every child.
                if (stopTime == Long.MIN_VALUE || currentAnimationTimeNanos.value != MotionSettings.durationScale(frameClock.context())) {
                    state.startTimeNanos = now;
                    var array = activeChildren.items;
                    for (int i = 0, n = activeChildren.size; i < n; i++) {
                        ((ChildAnimation) array[i]).needsRestart = true;
                    }
                    currentAnimationTimeNanos.value = MotionSettings.durationScale(frameClock.context());
                }

                // A scale of 0 jumps each child straight to its target value.
                if (currentAnimationTimeNanos.value == 0f) {
                    var array = activeChildren.items;
                    for (int i = 0, n = activeChildren.size; i < n; i++) {
                        var child = (ChildAnimation) array[i];
                        var value = child.animation.targetValue;
                        child.valueState.setValue(value);
                        child.needsRestart = true;
                    }
                } else {
                    // Elapsed time is divided by the scale. For example, 2_000_000 elapsed at
                    // scale 2 gives a play time of 1_000_000.
                    var playTime = (long) ((nextContent - state.startTimeNanos) / currentAnimationTimeNanos.value);
                    var array = activeChildren.items;
                    var n = activeChildren.size;
                    var allFinished = true;

                    for (int i = 0; i < n; i++) {
                        var child = (ChildAnimation) array[i];

                        if (!child.finished) {
                            child.host.activeState.setValue(false);

                            if (child.needsRestart) {
                                child.needsRestart = false;
                                // A restarted child takes the current play time as its origin, so
                                // its offset begins at 0.
                                child.startOffset = playTime;
                            }

                            var playTimeOffset = playTime - child.startOffset;
                            var value = child.animation.valueAt(playTimeOffset);
                            child.valueState.setValue(value);

                            var finished = child.animation.isFinishedAt(playTimeOffset);
                            child.finished = finished;
                        }

                        if (!child.finished) {
                            allFinished = false;
                        }
                    }

                    // The group keeps running while any child is unfinished.
                    state.runningState.setValue(!allFinished);
                }
                return Unit.INSTANCE;
            }
            default: {
                var animationX = (FloatBox) this.first;
                var offset = (DragHandler) this.second;
                var velocity = (DragScope) this.third;
                var isAboveUpperBound = (BoundCheck) this.fourth;
                var frameTime = (AnimationFrame) input;

                var frameStateObserver = frameTime.valueState;
                var animationJob = frameTime.cancelHandle;
                var animatedFloat = frameTime.runningState;

                var delta = ((Number) frameStateObserver.getValue()).floatValue() - animationX.value;

                // A zero delta skips the consumer and goes straight to the bound check.
                if (!SparseArrayUtils.isZero(delta)) {
                    var numAnimationInvocations = offset.consumeDelta(velocity, delta);
                    // Partial consumption cancels the animation and returns without advancing
                    // animationX.
                    if (!SparseArrayUtils.isZero(delta - numAnimationInvocations)) {
                        animatedFloat.setValue(false);
                        animationJob.cancel();
                        return Unit.INSTANCE;
                    } else {
                        animationX.value += delta;
                    }
                }

                // The animation also stops once the predicate reports the bound for the new value.
                if ((Boolean) isAboveUpperBound.invoke(animationX.value)) {
                    animatedFloat.setValue(false);
                    animationJob.cancel();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
