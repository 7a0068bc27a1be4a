/*
 * Runs a load request as a chain of suspend lambdas over the response.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class RequestExecutor
{
    /**
     * Checks the response code (body 18) before reading the body (body 19); other types only read.
     */
    public static final int DEFAULT_TYPE = 1;

    public <C extends Continuation<Object>> Object execute(LoadRequest request, int type, C continuation)
    {
        // The read step is built first because the checking step takes it as its inner step.
        Function2<Object, Object, Object> read = new SuspendLambdaImpl(request.fetcher, null, 19);
        var step = type == DEFAULT_TYPE ? new SuspendLambdaImpl(read, null, 18) : read;
        // The response is the argument that starts the chain; the result is the chain's value or
        // the suspended marker.
        return step.invoke(request.response, continuation);
    }
}
