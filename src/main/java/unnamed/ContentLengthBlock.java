/*
 * A two-argument suspend lambda that asks the service for a URL's Content-Length. invoke builds a
 * fresh copy bound to the given completion and runs it at once; the scope argument is not used.
 * The body has no suspension point, so the HEAD request blocks whichever thread runs it.
 */
package unnamed;

import java.io.IOException;
import java.io.UncheckedIOException;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/** The length of a video, from a HEAD request through the service; -1 when the server gives none. */
public final class ContentLengthBlock extends SuspendLambdaBase implements Function2<Object, Object, Object>
{
    public final String url;
    public final String fileName;
    public final DownloadService service;

    public ContentLengthBlock(String url, String fileName, DownloadService service, Continuation<Object> completion)
    {
        super(2, completion);
        this.url = url;
        this.fileName = fileName;
        this.service = service;
    }

    @Override
    public Object invoke(Object scope, Object completion)
    {
        return ((ContentLengthBlock) create((Continuation<Object>) completion, scope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Continuation<Object> create(Continuation<Object> completion, Object value)
    {
        return new ContentLengthBlock(url, fileName, service, completion);
    }

    @Override
    public Object invokeSuspend(Object result)
    {
        // Rethrows a failure passed in by a resume before any work is done.
        ResultKt.throwOnFailure(result);
        try {
            return service.contentLength(url);
        } catch (IOException e) {
            // invokeSuspend cannot declare checked exceptions, so network errors and non-2xx
            // answers surface as UncheckedIOException.
            throw new UncheckedIOException(e);
        }
    }
}
