/*
 * Packs four callbacks into one Function1 with four untyped captures, and branch picks which one
 * runs. Branch 0 starts a pending animation when an effect runs. Branch 1 and the default branch
 * feed frame deltas to a consumer and stop the animation once the input is not fully taken. Branch
 * 2 advances a group of child animations for one frame time. The captures must have the types each
 * branch casts to. Branches 1 and default keep the last applied value in a FloatBox across calls,
 * and branch 2 carries its start time and duration scale between frames.
 */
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
     * Captured values whose meaning depends on branch; each branch casts them to its own types.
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
        switch (branch) {
            case 0: {
                var currentAnim = (PendingAnimation) this.first;
                var registry = (AnimationRegistry) this.second;
                var target = (AnimationTarget) this.third;
                var dispatcher = (AnimationDispatcher) this.fourth;
                var effectScope = (EffectScope) input;

                // Only a pending animation is started; in every case the effect returns a
                // DisposeResult.
                if (currentAnim.isPending()) {
                    var buffer = currentAnim.buffer;
                    var onFrame = currentAnim.callback;
                    var startTime = currentAnim.startTime;
                    // handleBox is created empty and given to the callback before the handle
                    // exists, then filled once start has returned, so the callback reaches the
                    // handle through the box.
                    var handleBox = new ObjectBox();
                    var callback = new DispatchCallback(buffer, onFrame, handleBox, 8);
                    var animation = registry.animation;
                    animation.start(target, dispatcher, callback, startTime);
                    var handle = new AnimationHandle(registry, animation);
                    registry.current.set(handle);
                    handleBox.value = handle;
                    currentAnim.handle = handle;
                }
                return new DisposeResult(1);
            }
            case 1: {
                var lastValue = (FloatBox) this.first;
                var consumer = (DeltaConsumer) this.second;
                var velocity = (FloatBox) this.third;
                var scope = (TaskScope) this.fourth;
                var frame = (AnimationFrame) input;

                // The delta is the frame value minus the value last seen, e.g. 12.0 after 10.0
                // gives 2.0.
                var delta = ((Number) frame.valueState.getValue()).floatValue() - lastValue.value;
                var consumed = consumer.consume(delta);
                // lastValue moves to the frame value even when the consumer took less than
                // offered.
                lastValue.value = ((Number) frame.valueState.getValue()).floatValue();
                velocity.value = ((Number) frame.animation.typeConverter.invoke(frame.velocityVector)).floatValue();
                // A gap above half a unit between offered and consumed stops the run, e.g. a delta
                // of 2.0 with 1.2 consumed leaves 0.8 and cancels.
                if (Math.abs(delta - consumed) > 0.5f) {
                    frame.runningState.setValue(false);
                    frame.cancelHandle.cancel();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                var storedTime = (MutableValueState) this.first;
                var group = (AnimationGroup) this.second;
                var durationScale = (FloatBox) this.third;
                var frameScope = (FrameScope) this.fourth;
                long now = (Long) input;

                var storedTimeState = (ValueState) storedTime.getValue();
                // A stored time state overrides the incoming time; without one, the incoming value
                // is used as the frame time.
                var frameTime = (storedTimeState != null) ? ((Number) storedTimeState.getValue()).longValue() : now;
                var startTime = group.startTimeNanos;
                var activeChildren = group.children;
                // Long.MIN_VALUE marks a group that has not started. That case, or a change in the
                // context's duration scale, restarts the clock at now and flags every child for
                // restart.
                if (startTime == Long.MIN_VALUE || durationScale.value != MotionSettings.durationScale(frameScope.context())) {
                    group.startTimeNanos = now;
                    var array = activeChildren.items;
                    for (int i = 0, n = activeChildren.size; i < n; i++) {
                        ((ChildAnimation) array[i]).needsRestart = true;
                    }
                    durationScale.value = MotionSettings.durationScale(frameScope.context());
                }

                // A zero scale jumps each child to its target value and keeps it flagged for
                // restart, which also keeps the division below from running with zero.
                if (durationScale.value == 0f) {
                    var array = activeChildren.items;
                    for (int i = 0, n = activeChildren.size; i < n; i++) {
                        var child = (ChildAnimation) array[i];
                        var value = child.animation.targetValue;
                        child.valueState.setValue(value);
                        child.needsRestart = true;
                    }
                } else {
                    // Play time is elapsed time divided by the scale, e.g. 1,000,000 elapsed at
                    // scale 2 gives 500,000.
                    var playTime = (long) ((frameTime - group.startTimeNanos) / durationScale.value);
                    var array = activeChildren.items;
                    var n = activeChildren.size;
                    var allFinished = true;

                    for (int i = 0; i < n; i++) {
                        var child = (ChildAnimation) array[i];

                        if (!child.finished) {
                            child.host.activeState.setValue(false);

                            if (child.needsRestart) {
                                child.needsRestart = false;
                                // A restarted child takes the current play time as its zero, so
                                // its own offset starts at 0.
                                child.startOffset = playTime;
                            }

                            var playTimeOffset = playTime - child.startOffset;
                            var value = child.animation.valueAt(playTimeOffset);
                            child.valueState.setValue(value);

                            var finished = child.animation.isFinishedAt(playTimeOffset);
                            child.finished = finished;
                        }

                        // Children that finished on earlier frames are not advanced but still
                        // count toward allFinished.
                        if (!child.finished) {
                            allFinished = false;
                        }
                    }

                    // The group stays running while at least one child is unfinished.
                    group.runningState.setValue(!allFinished);
                }
                return Unit.INSTANCE;
            }
            default: {
                var lastValue = (FloatBox) this.first;
                var handler = (DragHandler) this.second;
                var dragScope = (DragScope) this.third;
                var isAboveUpperBound = (BoundCheck) this.fourth;
                var frame = (AnimationFrame) input;

                var valueState = frame.valueState;
                var cancelHandle = frame.cancelHandle;
                var runningState = frame.runningState;

                var delta = ((Number) valueState.getValue()).floatValue() - lastValue.value;

                // A delta that isZero treats as zero skips the handler but still reaches the bound
                // check.
                if (!SparseArrayUtils.isZero(delta)) {
                    var consumed = handler.consumeDelta(dragScope, delta);
                    // Partial consumption cancels the animation and returns without advancing
                    // lastValue.
                    if (!SparseArrayUtils.isZero(delta - consumed)) {
                        runningState.setValue(false);
                        cancelHandle.cancel();
                        return Unit.INSTANCE;
                    } else {
                        // Only a fully consumed delta advances lastValue.
                        lastValue.value += delta;
                    }
                }

                // The bound check runs on the updated lastValue and stops the animation when it
                // returns true.
                if ((Boolean) isAboveUpperBound.invoke(lastValue.value)) {
                    runningState.setValue(false);
                    cancelHandle.cancel();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
