/*
 * Runs one of many two-argument suspend bodies, chosen by stateIndex, as a resumable state
 * machine. A caller invokes the object with a receiver value and a continuation. invoke asks
 * create for a fresh instance with the same stateIndex and captures, then starts it through
 * invokeSuspend with Unit. invokeSuspend branches first on stateIndex and then on label, which
 * records where the body paused; label is set before a suspending call so that the next resume
 * lands in the matching branch. Some bodies also overwrite firstCapture to keep a scope, job or
 * response across a suspension.
 */
package unnamed

import android.app.DownloadManager
import android.view.View
import android.view.textclassifier.TextClassifier
import com.noctiro.douyindl.R
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive

/**
 * Thrown through Errors.throwIllegalState whenever invokeSuspend meets a label that the selected
 * body has no branch for, such as a value above the highest resume point it sets.
 */
private const val RESUME_ERROR = "call to 'resume' before 'invoke' with coroutine"

/**
 * Several two-argument suspend lambdas merged into one class; [stateIndex] selects the body
 * and [label] holds the resume point of the running body.
 */
@Suppress("UNCHECKED_CAST")
class SuspendLambdaImpl : SuspendLambdaBase, (Any?, Any?) -> Any? {
    /**
     * Resume point of the running body; a new instance starts at 0, and each body sets its own
     * higher values before suspending (body 9 uses 1 to 4, for example).
     */
    @JvmField
    var label: Int = 0

    /**
     * Picks the body in create and invokeSuspend; 0 to 27 have their own branches, and any other
     * value falls into the final branch, which create rebuilds with 28.
     */
    @JvmField
    val stateIndex: Int

    /**
     * Mutable because create assigns the invocation value here for the single-capture bodies, and
     * bodies 4, 15, 16 and 19 overwrite it during a run to keep a scope, job or response for the
     * next resume.
     */
    @JvmField
    var firstCapture: Any? = null

    /**
     * Fixed at construction and read by every body, usually as the object the body acts on or
     * reports to.
     */
    @JvmField
    val secondCapture: Any?

    constructor(secondCapture: Any?, completion: Continuation<Any?>?, stateIndex: Int) : super(2, completion) {
        // In this form firstCapture stays null until create assigns the value passed to invoke, so
        // the body receives that value as its first input.
        this.stateIndex = stateIndex
        this.secondCapture = secondCapture
    }

    /**
     * Both captures are fixed here, so create copies them and ignores the value passed to invoke.
     */
    constructor(firstCapture: Any?, secondCapture: Any?, completion: Continuation<Any?>?, stateIndex: Int) : super(2, completion) {
        this.stateIndex = stateIndex
        this.firstCapture = firstCapture
        this.secondCapture = secondCapture
    }

    /**
     * Treats p1 as the value for the body and p2 as the caller's continuation, builds a fresh
     * instance with create so this object's label and captures are never mutated, and starts it
     * with Unit as the first resume result.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        val unit = Unit
        // Bodies 3, 9, 12 and the final branch never finish with a value (they either suspend or
        // throw), so these cases report COROUTINE_SUSPENDED; the rest return whatever
        // invokeSuspend produced, including a finished result.
        when (stateIndex) {
            3 -> {
                // The casts only check that p1 has the type the body expects; create receives it
                // as a plain value.
                val request = p1 as SessionRequest?
                (create(p2 as Continuation<Any?>?, request) as SuspendLambdaImpl).invokeSuspend(unit)
                return suspended
            }
            9, 12 -> {
                // For 9 and 12, create ignores the scope because both captures were fixed at
                // construction.
                val scope = p1 as CoroutineScope?
                (create(p2 as Continuation<Any?>?, scope) as SuspendLambdaImpl).invokeSuspend(unit)
                return suspended
            }
            18, 19 -> {
                // Body 18 and body 19 both take the response as firstCapture; it is the only input
                // not captured in advance.
                val response = p1 as HttpResponse?
                return (create(p2 as Continuation<Any?>?, response) as SuspendLambdaImpl).invokeSuspend(unit)
            }
            // Body 26 accepts any value, so p1 is forwarded without a cast and later sent into the
            // sink unchanged.
            26 -> return (create(p2 as Continuation<Any?>?, p1) as SuspendLambdaImpl).invokeSuspend(unit)
            // Of these bodies, 4, 15, 16 and 22 keep the scope as firstCapture; the others drop it
            // in create and run only on their fixed captures.
            0, 1, 2, 4, 5, 6, 7, 8, 10, 11, 13, 14, 15, 16, 17, 20, 21, 22, 23, 24, 25, 27 -> {
                val scope = p1 as CoroutineScope?
                return (create(p2 as Continuation<Any?>?, scope) as SuspendLambdaImpl).invokeSuspend(unit)
            }
            else -> {
                // Any index not listed above, such as 28, reaches the final body, which only ends
                // by suspending or throwing.
                val scope = p1 as CoroutineScope?
                (create(p2 as Continuation<Any?>?, scope) as SuspendLambdaImpl).invokeSuspend(unit)
                return suspended
            }
        }
    }

    /**
     * Returns a new instance for one run: the two-capture bodies copy both fields, while the
     * single-capture bodies copy secondCapture and store value as firstCapture. For example, with
     * stateIndex 3 and a SessionRequest r, the result has firstCapture r and secondCapture the
     * captured InputHost. A new object is needed because a run changes label and sometimes
     * firstCapture.
     */
    override fun create(completion: Continuation<Any?>?, value: Any?): Continuation<Any?> {
        // Every index outside 0 to 27 is rebuilt with stateIndex 28, so the copy still reaches the
        // final branch of invokeSuspend.
        when (stateIndex) {
            0 -> return SuspendLambdaImpl(firstCapture as EventSource?, secondCapture as StartEvent?, completion, 0)
            1 -> return SuspendLambdaImpl(firstCapture as EventSource?, secondCapture as StopEvent?, completion, 1)
            2 -> return SuspendLambdaImpl(firstCapture as StateOwner?, secondCapture as DownloadService?, completion, 2)
            3 -> {
                // The request passed to invoke becomes firstCapture; the host stays the fixed
                // capture.
                val lambda = SuspendLambdaImpl(secondCapture as InputHost?, completion, 3)
                lambda.firstCapture = value
                return lambda
            }
            4 -> {
                // The scope passed to invoke becomes firstCapture, and body 4 tests whether that
                // scope is active before each frame.
                val lambda = SuspendLambdaImpl(secondCapture as PopupLayout?, completion, 4)
                lambda.firstCapture = value
                return lambda
            }
            5 -> return SuspendLambdaImpl(firstCapture as SourceFlow?, secondCapture as TargetCollector?, completion, 5)
            6 -> return SuspendLambdaImpl(firstCapture as EventSource?, secondCapture as EventTracker?, completion, 6)
            7 -> return SuspendLambdaImpl(firstCapture as DismissController?, secondCapture as Runnable?, completion, 7)
            8 -> return SuspendLambdaImpl(firstCapture as ObservedOwner?, secondCapture as ObservedTarget?, completion, 8)
            9 -> return SuspendLambdaImpl(firstCapture as JobHandle?, secondCapture as BlinkState?, completion, 9)
            10 -> return SuspendLambdaImpl(firstCapture as ScrollCommand?, secondCapture as ScrollAction?, completion, 10)
            11 -> return SuspendLambdaImpl(firstCapture as EventSource?, secondCapture as PressTracker?, completion, 11)
            12 -> return SuspendLambdaImpl(firstCapture as SnapshotSource?, secondCapture as ScopedBlock?, completion, 12)
            // The download manager and the view model are fixed captures; body 13 reads the
            // download id from the view model when it starts.
            13 -> return SuspendLambdaImpl(firstCapture as VideoDownloadViewModel?, secondCapture as DownloadManager?, completion, 13)
            14 -> return SuspendLambdaImpl(firstCapture as VideoDownloadViewModel?, secondCapture as VideoItem?, completion, 14)
            15 -> {
                // The scope goes into firstCapture so body 15 can launch a job in it; after the
                // launch, that job replaces the scope.
                val lambda = SuspendLambdaImpl(secondCapture as PendingResult?, completion, 15)
                lambda.firstCapture = value
                return lambda
            }
            16 -> {
                val lambda = SuspendLambdaImpl(secondCapture as GestureHandler?, completion, 16)
                lambda.firstCapture = value
                return lambda
            }
            // The function capture is later called with a receiver and this instance as its
            // continuation argument.
            17 -> return SuspendLambdaImpl(firstCapture as ScrollLogic?, secondCapture as ((Any?, Any?) -> Any?)?, completion, 17)
            18 -> {
                // Body 18 receives the response as the value and passes it to this function once
                // the status code passes its check.
                val lambda = SuspendLambdaImpl(secondCapture as ((Any?, Any?) -> Any?)?, completion, 18)
                lambda.firstCapture = value
                return lambda
            }
            19 -> {
                // The fetcher is fixed and the response arrives as the value; body 19 reads the
                // response body through the fetcher.
                val lambda = SuspendLambdaImpl(secondCapture as NetworkFetcher?, completion, 19)
                lambda.firstCapture = value
                return lambda
            }
            // A null classifier is allowed here; body 20 then skips the function and returns null.
            20 -> return SuspendLambdaImpl(firstCapture as TextClassifier?, secondCapture as ((Any?, Any?) -> Any?)?, completion, 20)
            21 -> return SuspendLambdaImpl(firstCapture as RequestExecutor?, secondCapture as LoadRequest?, completion, 21)
            22 -> {
                val lambda = SuspendLambdaImpl(secondCapture as InteractionHost?, completion, 22)
                lambda.firstCapture = value
                return lambda
            }
            23 -> return SuspendLambdaImpl(firstCapture as FlingRequest?, secondCapture as ScrollNode?, completion, 23)
            24 -> return SuspendLambdaImpl(firstCapture as AnimationHolder?, secondCapture as AnimSpec?, completion, 24)
            25 -> return SuspendLambdaImpl(firstCapture as JobHandle?, secondCapture as PendingTask?, completion, 25)
            26 -> {
                // Body 26 forwards whatever value invoke received, null included, into the sink.
                val lambda = SuspendLambdaImpl(secondCapture as ValueSink?, completion, 26)
                lambda.firstCapture = value
                return lambda
            }
            27 -> return SuspendLambdaImpl(firstCapture as CompositionRunner?, secondCapture as View?, completion, 27)
            else -> return SuspendLambdaImpl(firstCapture as SharedEventFlow?, secondCapture as FlowConsumer?, completion, 28)
        }
    }

    /**
     * Receives the outcome of the previous suspension, or Unit on the first call.
     * ResultChecks.throwOnFailure rethrows a failed outcome inside the body, so failures surface
     * at the resume point. Returning COROUTINE_SUSPENDED means the body will be resumed later
     * through this object; any other return value is the body's final result.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val unit: Any? = Unit
        val suspended: Any = COROUTINE_SUSPENDED
        when (stateIndex) {
            // Emits the captured StartEvent into the EventSource and finishes with Unit once emit
            // completes.
            0 -> {
                var outcome: Any? = unit
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val source = firstCapture as EventSource
                        val event = secondCapture as StartEvent?
                        label = 1
                        if (source.emit(event, this) === suspended) {
                            // Only a suspending emit changes the outcome; an emit that completes
                            // at once lets the body return Unit in the same call.
                            outcome = suspended
                        }
                    }
                    1 -> ResultChecks.throwOnFailure(result)
                    else -> {
                        // Reached only with an unexpected label; throwIllegalState throws, and the
                        // null is never returned in practice.
                        Errors.throwIllegalState(RESUME_ERROR)
                        outcome = null
                    }
                }
                return outcome
            }
            // Same sequence as body 0, emitting the captured StopEvent instead.
            1 -> {
                var outcome: Any? = unit
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val source = firstCapture as EventSource
                        val event = secondCapture as StopEvent?
                        label = 1
                        if (source.emit(event, this) === suspended) {
                            outcome = suspended
                        }
                    }
                    1 -> ResultChecks.throwOnFailure(result)
                    else -> {
                        Errors.throwIllegalState(RESUME_ERROR)
                        outcome = null
                    }
                }
                return outcome
            }
            // Waits for one frame, then collects the owner's state flow into a collector built
            // around the DownloadService. The collection is not expected to return: label 2 treats
            // a normal return as impossible.
            2 -> {
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val frameAction = FrameAction(20)
                        label = 1
                        // frameClockOf reads the clock from this coroutine's context; withFrame
                        // pauses the body until the next frame unless it returns at once.
                        if (FrameClocks.frameClockOf(context).withFrame(FrameCallbackAdapter(frameAction, 1), this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> ResultChecks.throwOnFailure(result)
                    // Resuming at label 2 means collect returned normally, which throwNothingValue
                    // rejects.
                    2 -> {
                        ResultChecks.throwOnFailure(result)
                        Errors.throwNothingValue()
                        return null
                    }
                    else -> {
                        Errors.throwIllegalState(RESUME_ERROR)
                        return null
                    }
                }
                // With no state flow, the body ends with Unit and never starts collecting.
                val stateFlow = (firstCapture as StateOwner).stateFlow() ?: return unit
                val collector = CollectorLambda(0, secondCapture as DownloadService?)
                label = 2
                SharedStateFlow.collect(stateFlow as SharedStateFlow, collector, this)
                // Suspension is reported whatever collect returned, because the collection is
                // meant to keep the body alive.
                return suspended
            }
            // Registers an ActiveSession with the host's session and parks on a cancellable waiter
            // until cancellation, when CancelHandler receives the request and host. The body has
            // no normal finish: a resume that carries a value ends in throwNothingValue.
            3 -> {
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val request = firstCapture as SessionRequest?
                        val host = secondCapture as InputHost
                        label = 1
                        // The waiter wraps the intercepted form of this continuation, so a resume
                        // is delivered through its dispatcher.
                        val waiter = CancellableWaiter(1, SuspendUtils.intercepted(this))
                        waiter.initCancellability()
                        val session = host.session
                        val owner = session.owner
                        // The owner is prepared before the ActiveSession that refers to it is
                        // published through session.current.
                        owner.prepare()
                        val active = ActiveSession(session, owner)
                        session.current.set(active)
                        // The handler is attached after the session is set, so a cancellation sees
                        // the session already in place.
                        waiter.invokeOnCancellation(CancelHandler(3, request, host))
                        if (waiter.getResult() === suspended) {
                            return suspended
                        }
                    }
                    1 -> ResultChecks.throwOnFailure(result)
                    else -> {
                        Errors.throwIllegalState(RESUME_ERROR)
                        return null
                    }
                }
                // Any successful resume of the waiter ends here and is treated as impossible.
                Errors.throwNothingValue()
                return null
            }
            // Runs for as long as the scope is active, waiting for a frame each round and moving
            // the popup whenever its owner view has shifted on screen.
            4 -> {
                val scope: CoroutineScope
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        scope = firstCapture as CoroutineScope
                        // If the scope is already inactive, the body ends with Unit before waiting
                        // for a single frame.
                        if (!scope.isActive) {
                            return unit
                        }
                        val callback = NoOpFrameCallback.INSTANCE
                        // The scope is stored in firstCapture so that branch 1 can recover it
                        // after the frame wait resumes the body.
                        firstCapture = scope
                        label = 1
                        // When the context holds an ANIMATION_POLICY element, the body throws
                        // instead of waiting for a frame.
                        if (context.get(ContextKeys.ANIMATION_POLICY) != null) {
                            Errors.throwUnexpected()
                            return null
                        }
                        if (FrameClocks.frameClockOf(context).withFrame(callback, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        // After a frame resume, the scope saved before the wait is read back and
                        // the tracking loop runs.
                        scope = firstCapture as CoroutineScope
                        ResultChecks.throwOnFailure(result)
                    }
                    else -> {
                        Errors.throwIllegalState(RESUME_ERROR)
                        return null
                    }
                }
                // Follow the anchor on screen every frame while the scope is active.
                while (true) {
                    val popup = secondCapture as PopupLayout
                    // The array is both the previous position and the buffer for the new one: the
                    // old x and y are copied out before getLocationOnScreen overwrites it. For
                    // example, old (100, 200) and new (100, 230) differ in y, so updatePosition
                    // runs.
                    val location = popup.locationOnScreen
                    // A detached popup skips the position check, but the loop keeps waiting for
                    // frames until the scope ends.
                    if (popup.isAttachedToWindow) {
                        val oldX = location[0]
                        val oldY = location[1]
                        popup.ownerView.getLocationOnScreen(location)
                        if (oldX != location[0] || oldY != location[1]) {
                            popup.updatePosition()
                        }
                    }
                    // The scope is checked after each position update, so the last frame is still
                    // handled before the body ends with Unit.
                    if (!scope.isActive) {
                        return unit
                    }
                    val callback = NoOpFrameCallback.INSTANCE
                    firstCapture = scope
                    label = 1
                    if (context.get(ContextKeys.ANIMATION_POLICY) != null) {
                        Errors.throwUnexpected()
                        return null
                    }
                    if (FrameClocks.frameClockOf(context).withFrame(callback, this) === suspended) {
                        return suspended
                    }
                }
            }
            // Hands the source and collector to FlowUtils.pipe and finishes with Unit once it
            // returns.
            5 -> {
                var outcome: Any? = unit
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val source = firstCapture as SourceFlow?
                        val collector = secondCapture as TargetCollector?
                        label = 1
                        if (FlowUtils.pipe(source, collector, this) === suspended) {
                            outcome = suspended
                        }
                    }
                    1 -> ResultChecks.throwOnFailure(result)
                    else -> {
                        Errors.throwIllegalState(RESUME_ERROR)
                        outcome = null
                    }
                }
                return outcome
            }
            // Collects the source's events into a collector that wraps the EventTracker.
            6 -> {
                var outcome: Any? = unit
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val events = (firstCapture as EventSource).events
                        val collector = CollectorLambda(1, secondCapture as EventTracker?)
                        label = 1
                        SharedStateFlow.collect(events, collector, this)
                        // Branch 0 reports suspension without looking at what collect returned, so
                        // a first run never finishes with Unit.
                        outcome = suspended
                    }
                    1 -> ResultChecks.throwOnFailure(result)
                    else -> {
                        Errors.throwIllegalState(RESUME_ERROR)
                        outcome = null
                    }
                }
                return outcome
            }
            // Animates the controller's offset back to zero, then marks it not visible and runs
            // the captured callback.
            7 -> {
                val controller = firstCapture as DismissController
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val offset = controller.offset
                        label = 1
                        // The change requested is the negated current value. For example, an
                        // offset of 120 asks for a change of -120, which ends at 0.
                        if (offset.animateBy(0.0f - offset.value, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> ResultChecks.throwOnFailure(result)
                    else -> {
                        Errors.throwIllegalState(RESUME_ERROR)
                        return null
                    }
                }
                (controller.visibility.state as MutableStateValue).setValue(false)
                (secondCapture as Runnable).run()
                return unit
            }
            // Runs a ScopedBlock on Dispatchers.Main through coroutineScope, passing an observer
            // built around the target, and finishes with Unit.
            8 -> {
                var outcome: Any? = unit
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val owner = firstCapture as ObservedOwner?
                        val target = secondCapture as ObservedTarget?
                        val observer = ObserverLambda(target, 1)
                        label = 1
                        val dispatcher = Dispatchers.Main
                        if (CoroutineBuilders.coroutineScope(ScopedBlock(owner, dispatcher, observer, null, 8), this) === suspended) {
                            outcome = suspended
                        }
                    }
                    1 -> ResultChecks.throwOnFailure(result)
                    else -> {
                        Errors.throwIllegalState(RESUME_ERROR)
                        outcome = null
                    }
                }
                return outcome
            }
            // Blinks a text cursor. The labels mean: 1, resumed after joining the previous job; 2,
            // parked on awaitCancellation; 3, after a 500 ms delay with the cursor shown; 4, after
            // a delay with the cursor hidden.
            9 -> {
                val blinkState = secondCapture as BlinkState
                // The starting label is copied because label is overwritten before each later
                // suspension, while the branch choice below needs the value at entry.
                val resumeAt = label
                when (resumeAt) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val job = firstCapture as JobHandle?
                        if (job != null) {
                            label = 1
                            job.cancel(null)
                            if (job.join(this) === suspended) {
                                return suspended
                            }
                        }
                    }
                    1 -> ResultChecks.throwOnFailure(result)
                    // Labels 2 to 4 are handled inside the try block so that a failure there still
                    // reaches the handler that hides the cursor.
                    2, 3, 4 -> {}
                    else -> {
                        Errors.throwIllegalState(RESUME_ERROR)
                        return null
                    }
                }
                try {
                    when (resumeAt) {
                        2 -> {
                            ResultChecks.throwOnFailure(result)
                            // awaitCancellation is not expected to resume normally; if it does,
                            // the body throws FailureException.
                            throw FailureException()
                        }
                        // Resumed after a delay with the cursor shown, so control falls into the
                        // loop, which hides it next.
                        3 -> ResultChecks.throwOnFailure(result)
                        else -> {
                            // Resumed after a delay with the cursor hidden, so it is shown again
                            // before the next 500 ms delay.
                            if (resumeAt == 4) {
                                ResultChecks.throwOnFailure(result)
                                blinkState.cursorAlpha.setFloatValue(1.0f)
                            } else {
                                blinkState.cursorAlpha.setFloatValue(1.0f)
                                // With blinking disabled, the cursor stays fully visible and the
                                // body waits until it is cancelled.
                                if (!blinkState.blinkEnabled) {
                                    label = 2
                                    SuspendUtils.awaitCancellation(this)
                                    return suspended
                                }
                            }
                            label = 3
                            if (SuspendUtils.delay(500L, this) === suspended) {
                                return suspended
                            }
                        }
                    }
                    // Toggle the cursor every 500 ms until cancelled.
                    do {
                        blinkState.cursorAlpha.setFloatValue(0.0f)
                        label = 4
                        if (SuspendUtils.delay(500L, this) === suspended) {
                            return suspended
                        }
                        blinkState.cursorAlpha.setFloatValue(1.0f)
                        label = 3
                    } while (SuspendUtils.delay(500L, this) !== suspended)
                    return suspended
                } catch (t: Throwable) {
                    // Any exception, cancellation included, hides the cursor before it is
                    // rethrown.
                    blinkState.cursorAlpha.setFloatValue(0.0f)
                    throw t
                }
            }
            // Takes the scrollable and target from the captured command and runs a ScrollBlock
            // with UserInput priority through coroutineScope.
            10 -> {
                var outcome: Any? = unit
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val command = firstCapture as ScrollCommand
                        val scrollable = command.scrollable
                        val target = command.target
                        val action = secondCapture as ScrollAction?
                        label = 1
                        if (CoroutineBuilders.coroutineScope(ScrollBlock(InputPriority.UserInput, scrollable, action, target, null), this) === suspended) {
                            outcome = suspended
                        }
                    }
                    1 -> ResultChecks.throwOnFailure(result)
                    else -> {
                        Errors.throwIllegalState(RESUME_ERROR)
                        outcome = null
                    }
                }
                return outcome
            }
            // Collects events with a CapturingCollector that gets a new empty list for each run
            // together with the PressTracker.
            11 -> {
                var outcome: Any? = unit
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val collected = ArrayList<Any?>()
                        val events = (firstCapture as EventSource).events
                        val collector = CapturingCollector(2, collected, secondCapture as PressTracker?)
                        label = 1
                        SharedStateFlow.collect(events, collector, this)
                        // As in body 6, suspension is reported without checking what collect
                        // returned.
                        outcome = suspended
                    }
                    1 -> ResultChecks.throwOnFailure(result)
                    else -> {
                        Errors.throwIllegalState(RESUME_ERROR)
                        outcome = null
                    }
                }
                return outcome
            }
            // outcome starts as COROUTINE_SUSPENDED, so branch 0 reports suspension whatever
            // StateCollect.collect returns. A later resume is treated as impossible and throws.
            12 -> {
                var outcome: Any? = suspended
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val source = firstCapture as SnapshotSource?
                        val block = secondCapture as ScopedBlock?
                        label = 1
                        StateCollect.collect(source, block, this)
                    }
                    1 -> {
                        ResultChecks.throwOnFailure(result)
                        Errors.throwNothingValue()
                        outcome = null
                    }
                    else -> {
                        Errors.throwIllegalState(RESUME_ERROR)
                        outcome = null
                    }
                }
                return outcome
            }
            // Tracks download progress on Dispatchers.IO with the view model's download id, which
            // is read once when the body starts.
            13 -> {
                var outcome: Any? = unit
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val viewModel = firstCapture as VideoDownloadViewModel
                        val manager = secondCapture as DownloadManager?
                        val downloadId = viewModel.downloadId
                        label = 1
                        if (CoroutineBuilders.withContext(Dispatchers.IO, DownloadProgressBlock(downloadId, manager, viewModel, null), this) === suspended) {
                            outcome = suspended
                        }
                    }
                    1 -> ResultChecks.throwOnFailure(result)
                    else -> {
                        Errors.throwIllegalState(RESUME_ERROR)
                        outcome = null
                    }
                }
                return outcome
            }
            // Looks up the video's content length on Dispatchers.IO and records it as the total
            // size when it is positive. Exceptions thrown in the lookup end the body with Unit and
            // leave the total unchanged.
            14 -> {
                val viewModel = firstCapture as VideoDownloadViewModel
                var length: Any? = null
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        try {
                            val service = viewModel.service
                            val item = secondCapture as VideoItem
                            val url = item.url
                            val fileName = item.fileName
                            label = 1
                            // withContext returns either the length or COROUTINE_SUSPENDED; in the
                            // second case the length arrives later as result in branch 1.
                            length = CoroutineBuilders.withContext(Dispatchers.IO, ContentLengthBlock(url, fileName, service, null), this)
                            if (length === suspended) {
                                return suspended
                            }
                        } catch (e: Exception) {
                            return unit
                        }
                    }
                    1 -> {
                        try {
                            ResultChecks.throwOnFailure(result)
                            // On resume, the result of the IO block is the length.
                            length = result
                        } catch (e: Exception) {
                            return unit
                        }
                    }
                    else -> {
                        Errors.throwIllegalState(RESUME_ERROR)
                        return null
                    }
                }
                // A size that cannot be read is ignored.
                try {
                    val bytes = (length as Number).toLong()
                    // Only positive values are stored. For example, a length of 0 or -1 is
                    // skipped, and a non-numeric result fails the cast and is caught below.
                    if (bytes > 0L) {
                        viewModel.setTotalBytes(bytes)
                    }
                } catch (e: Exception) {
                }
                return unit
            }
            // Launches an IdleBlock job in the scope, then awaits the pending result and returns
            // it as a GestureEvent. The job is cancelled on the success path and on each failure
            // path.
            15 -> {
                val job: JobHandle
                var awaited: Any? = null
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        // The launch uses the scope that create stored in firstCapture; that slot
                        // is reused for the job right after.
                        job = CoroutineBuilders.launch(firstCapture as CoroutineScope?, IdleBlock(2, null))
                        try {
                            val pending = secondCapture as PendingResult
                            // The job is kept in firstCapture so that branch 1 can cancel it after
                            // the await resumes.
                            firstCapture = job
                            label = 1
                            awaited = pending.await(this)
                            if (awaited === suspended) {
                                return suspended
                            }
                        } catch (t: Throwable) {
                            job.cancel(null)
                            throw t
                        }
                    }
                    1 -> {
                        job = firstCapture as JobHandle
                        try {
                            ResultChecks.throwOnFailure(result)
                            awaited = result
                        } catch (t: Throwable) {
                            job.cancel(null)
                            throw t
                        }
                    }
                    else -> {
                        Errors.throwIllegalState(RESUME_ERROR)
                        return null
                    }
                }
                // A failed cast also cancels the job before the exception propagates.
                val event = try {
                    awaited as GestureEvent?
                } catch (t: Throwable) {
                    job.cancel(null)
                    throw t
                }
                job.cancel(null)
                // The awaited event, which may be null, is the body's result once the helper job
                // has been cancelled.
                return event
            }
            // Receives gesture events from the handler's channel and handles each one in turn
            // until the scope's context is no longer active. Label 1 means resumed from receive,
            // and label 2 means resumed from handleGesture.
            16 -> {
                val handler = secondCapture as GestureHandler
                val resumeAt = label
                val scope: CoroutineScope
                when (resumeAt) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        scope = firstCapture as CoroutineScope
                    }
                    // On a resume, the scope comes back from firstCapture, where it was stored
                    // before each suspension.
                    1, 2 -> scope = firstCapture as CoroutineScope
                    else -> {
                        Errors.throwIllegalState(RESUME_ERROR)
                        return null
                    }
                }
                try {
                    var received: Any? = null
                    var hasEvent = false
                    if (resumeAt == 1) {
                        ResultChecks.throwOnFailure(result)
                        // A resumed receive delivers the event as result; hasEvent makes the loop
                        // handle it without receiving again.
                        received = result
                        hasEvent = true
                    } else if (resumeAt == 2) {
                        ResultChecks.throwOnFailure(result)
                    }
                    // Receive and handle events until the scope is no longer active.
                    while (true) {
                        if (!hasEvent) {
                            // Activity is checked before each receive, so an event already in hand
                            // is handled even if the scope has just ended.
                            if (!scope.coroutineContext.isActive) {
                                break
                            }
                            val events = handler.events as EventChannel
                            firstCapture = scope
                            label = 1
                            received = EventChannel.receive(events, this)
                            if (received === suspended) {
                                return suspended
                            }
                        }
                        hasEvent = false
                        val event = received as GestureEvent?
                        val touchSlop = (handler.density as DensityProvider).toPx(6.0f)
                        // Both thresholds are converted through the handler's density on every
                        // event, so they follow density changes between events.
                        val minStep = (handler.density as DensityProvider).toPx(1.0f)
                        val logic = handler.scrollLogic as ScrollLogic?
                        firstCapture = scope
                        label = 2
                        if (GestureHandler.handleGesture(handler, logic, event, touchSlop, minStep, this) === suspended) {
                            return suspended
                        }
                    }
                } catch (t: Throwable) {
                    // activeJob is cleared on a failure as well as on a normal exit, so the
                    // handler does not keep pointing at a finished run.
                    handler.activeJob = null
                    throw t
                }
                handler.activeJob = null
                return unit
            }
            // Scrolls the captured logic with UserInput priority, running the captured action, and
            // finishes with Unit.
            17 -> {
                var outcome: Any? = unit
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val logic = firstCapture as ScrollLogic
                        val action = secondCapture as ((Any?, Any?) -> Any?)?
                        label = 1
                        if (logic.scroll(InputPriority.UserInput, action, this) === suspended) {
                            outcome = suspended
                        }
                    }
                    1 -> ResultChecks.throwOnFailure(result)
                    else -> {
                        Errors.throwIllegalState(RESUME_ERROR)
                        outcome = null
                    }
                }
                return outcome
            }
            // Accepts status codes 200 to 299 and 304, then passes the response to the next
            // function and returns its result. For example, 404 throws "HTTP 404", while 304
            // continues.
            18 -> {
                val outcome: Any?
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val response = firstCapture as HttpResponse
                        val code = response.code
                        if ((200 > code || code >= 300) && code != 304) {
                            throw FailureException("HTTP " + response.code)
                        }
                        val next = secondCapture as (Any?, Any?) -> Any?
                        label = 1
                        // next receives this instance as its continuation, so its result is
                        // returned directly: either a value or COROUTINE_SUSPENDED, followed later
                        // by a resume into branch 1.
                        outcome = next.invoke(response, this)
                    }
                    1 -> {
                        // A resume hands back the value produced by next, and the body returns it
                        // as its own result.
                        ResultChecks.throwOnFailure(result)
                        outcome = result
                    }
                    else -> {
                        Errors.throwIllegalState(RESUME_ERROR)
                        outcome = null
                    }
                }
                return outcome
            }
            // Reads the response body through the fetcher and returns it with a resolved MIME
            // type, marked as loaded from the network.
            19 -> {
                val fetcher = secondCapture as NetworkFetcher
                val response: HttpResponse
                val source: Any?
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        response = firstCapture as HttpResponse
                        val body = response.body
                        // A response without a body ends the body in throwIllegalState.
                        if (body == null) {
                            Errors.throwIllegalState("body == null")
                            return null
                        }
                        // The response is kept in firstCapture so that branch 1 can still read its
                        // headers after readBody resumes.
                        firstCapture = response
                        label = 1
                        source = NetworkFetcher.readBody(fetcher, body, this)
                        if (source === suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        response = firstCapture as HttpResponse
                        ResultChecks.throwOnFailure(result)
                        source = result
                    }
                    else -> {
                        Errors.throwIllegalState(RESUME_ERROR)
                        return null
                    }
                }
                val imageSource = source as ImageSource?
                val mimeType = NetworkFetcher.resolveMimeType(fetcher.url, response.headers.contentType())
                return SourceFetchResult(imageSource, mimeType, LoadSource.NETWORK)
            }
            // Calls the captured function with the classifier and passes its result through; a
            // null classifier gives a null result without calling it.
            20 -> {
                var outcome: Any? = null
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val classifier = firstCapture as TextClassifier?
                        if (classifier != null) {
                            val action = secondCapture as (Any?, Any?) -> Any?
                            label = 1
                            val value = action.invoke(classifier, this)
                            outcome = if (value === suspended) suspended else value
                        }
                    }
                    1 -> {
                        ResultChecks.throwOnFailure(result)
                        outcome = result
                    }
                    else -> Errors.throwIllegalState(RESUME_ERROR)
                }
                return outcome
            }
            // Runs the captured request through the executor with DEFAULT_TYPE and returns its
            // result directly, or passes it through on resume.
            21 -> {
                val outcome: Any?
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val executor = firstCapture as RequestExecutor
                        val request = secondCapture as LoadRequest?
                        label = 1
                        outcome = executor.execute(request, RequestExecutor.DEFAULT_TYPE, this)
                    }
                    1 -> {
                        ResultChecks.throwOnFailure(result)
                        outcome = result
                    }
                    else -> {
                        Errors.throwIllegalState(RESUME_ERROR)
                        outcome = null
                    }
                }
                return outcome
            }
            // Collects the host's interaction events with a CapturingCollector built from the host
            // and the scope passed in at invoke.
            22 -> {
                var outcome: Any? = unit
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val scope = firstCapture as CoroutineScope?
                        val host = secondCapture as InteractionHost
                        val events = host.interactionSource.events
                        val collector = CapturingCollector(3, host, scope)
                        label = 1
                        SharedStateFlow.collect(events, collector, this)
                        // As in bodies 6 and 11, branch 0 reports suspension without checking what
                        // collect returned.
                        outcome = suspended
                    }
                    1 -> ResultChecks.throwOnFailure(result)
                    else -> {
                        Errors.throwIllegalState(RESUME_ERROR)
                        outcome = null
                    }
                }
                return outcome
            }
            // Flings the node's scroll logic with the request's velocity, scaled by -1 when
            // request.reverse is set and by 1 otherwise.
            23 -> {
                var outcome: Any? = unit
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val request = firstCapture as FlingRequest
                        val direction = if (request.reverse) -1.0f else 1.0f
                        val logic = (secondCapture as ScrollNode).scrollLogic
                        val velocity = Velocities.scale(direction, request.velocity)
                        label = 1
                        if (logic.fling(velocity, false, this) === suspended) {
                            outcome = suspended
                        }
                    }
                    1 -> ResultChecks.throwOnFailure(result)
                    else -> {
                        Errors.throwIllegalState(RESUME_ERROR)
                        outcome = null
                    }
                }
                return outcome
            }
            // Animates the holder's float animatable to 0 with the captured spec, then finishes
            // with Unit.
            24 -> {
                var outcome: Any? = unit
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val animatable = (firstCapture as AnimationHolder).animatable as FloatAnimatable
                        val target: Float? = 0.0f
                        val spec = secondCapture as AnimSpec?
                        label = 1
                        if (FloatAnimatable.animateTo(animatable, target, spec, this) === suspended) {
                            outcome = suspended
                        }
                    }
                    1 -> ResultChecks.throwOnFailure(result)
                    else -> {
                        Errors.throwIllegalState(RESUME_ERROR)
                        outcome = null
                    }
                }
                return outcome
            }
            // Waits for the captured job to finish, then lets the pending task finish. Label 1
            // means resumed after the join, and label 2 means resumed after finish.
            25 -> {
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val job = firstCapture as JobHandle
                        label = 1
                        if (job.join(this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> ResultChecks.throwOnFailure(result)
                    2 -> {
                        ResultChecks.throwOnFailure(result)
                        return unit
                    }
                    else -> {
                        Errors.throwIllegalState(RESUME_ERROR)
                        return null
                    }
                }
                val task = secondCapture as PendingTask
                label = 2
                // If finish completes without suspending, the body ends at once; otherwise branch
                // 2 returns Unit on resume.
                if (task.finish(this) !== suspended) {
                    return unit
                }
                return suspended
            }
            // Sends the value received at invoke, which may be null, into the captured sink, and
            // finishes with Unit.
            26 -> {
                var outcome: Any? = unit
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val value = firstCapture
                        val sink = secondCapture as ValueSink
                        label = 1
                        if (sink.send(value, this) === suspended) {
                            outcome = suspended
                        }
                    }
                    1 -> ResultChecks.throwOnFailure(result)
                    else -> {
                        Errors.throwIllegalState(RESUME_ERROR)
                        outcome = null
                    }
                }
                return outcome
            }
            // Runs a RecomposeBlock in the runner's context. On success or failure, it removes the
            // view's composition context tag only while that tag still refers to this runner.
            27 -> {
                val runner = firstCapture as CompositionRunner
                val view = secondCapture as View
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        try {
                            label = 1
                            if (CoroutineBuilders.withContext(runner.runContext, RecomposeBlock(2, null, 0), this) === suspended) {
                                return suspended
                            }
                        } catch (t: Throwable) {
                            // Before a failure is rethrown, the same check clears the tag, so a
                            // failed run does not leave the view pointing at this runner.
                            if (ViewTags.compositionContextOf(view) === runner) {
                                view.setTag(R.id.androidx_compose_ui_view_composition_context, null)
                            }
                            throw t
                        }
                    }
                    1 -> {
                        try {
                            ResultChecks.throwOnFailure(result)
                        } catch (t: Throwable) {
                            // A failure delivered on resume takes the same cleanup path as a
                            // failure thrown during the first call.
                            if (ViewTags.compositionContextOf(view) === runner) {
                                view.setTag(R.id.androidx_compose_ui_view_composition_context, null)
                            }
                            throw t
                        }
                    }
                    else -> {
                        Errors.throwIllegalState(RESUME_ERROR)
                        return null
                    }
                }
                // Drop the view's composition context once this runner is done with it.
                if (ViewTags.compositionContextOf(view) === runner) {
                    view.setTag(R.id.androidx_compose_ui_view_composition_context, null)
                }
                return unit
            }
            else -> {
                // Collects the shared flow with a collector around the FlowConsumer; a normal
                // return from collect is treated as impossible and ends in throwNothingValue.
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val flow = firstCapture as SharedEventFlow
                        val collector = CollectorLambda(2, secondCapture as FlowConsumer?)
                        label = 1
                        if (flow.collect(collector, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> ResultChecks.throwOnFailure(result)
                    else -> {
                        Errors.throwIllegalState(RESUME_ERROR)
                        return null
                    }
                }
                // Reached after collect returns at once or after a successful resume; either case
                // throws.
                Errors.throwNothingValue()
                return null
            }
        }
    }
}
