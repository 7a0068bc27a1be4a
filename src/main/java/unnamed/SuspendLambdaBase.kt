/*
 * Subclasses supply create, which copies a body onto a new completion, and invokeSuspend, which
 * runs one step. The context always comes from the completion, so resumeWith needs a non-null
 * completion.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineDispatcher

/**
 * A suspend lambda written by hand: [resumeWith] runs [invokeSuspend] on the context's dispatcher
 * and, unless it suspends, hands its value or failure on to [completion].
 */
abstract class SuspendLambdaBase(arity: Int, @JvmField val completion: Continuation<Any?>?) : Continuation<Any?> {
    override val context: CoroutineContext
        get() = completion!!.context

    abstract fun create(completion: Continuation<Any?>?, value: Any?): Continuation<Any?>

    abstract fun invokeSuspend(result: Any?): Any?

    override fun resumeWith(result: Result<Any?>) {
        val dispatcher = context[ContinuationInterceptor] as? CoroutineDispatcher
        // Dispatches only when the dispatcher asks for it; otherwise the step runs on the current
        // thread.
        if (dispatcher != null && dispatcher.isDispatchNeeded(context)) {
            dispatcher.dispatch(context, Runnable { resume(result) })
        } else {
            resume(result)
        }
    }

    private fun resume(result: Result<Any?>) {
        val outcome = try {
            // A failed result reaches the body as a ResultChecks failure value; a successful one
            // arrives as its plain value, which may be null.
            val value = invokeSuspend(result.exceptionOrNull()?.let { ResultChecks.failure(it) } ?: result.getOrNull())
            // Suspension leaves the completion alone; the next resumeWith continues the body.
            if (value === COROUTINE_SUSPENDED) return
            Result.success(value)
        } catch (t: Throwable) {
            Result.failure(t)
        }
        completion!!.resumeWith(outcome)
    }
}
