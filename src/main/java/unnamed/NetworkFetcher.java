/*
 * Reads a response body into memory away from the calling thread and works out a body's MIME type
 * from its header or its url. readBody suspends until the IO dispatcher has read every byte and
 * closed the stream; resolveMimeType is a plain function.
 */
package unnamed;

import android.webkit.MimeTypeMap;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Locale;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

/** @noinspection rawtypes */
public final class NetworkFetcher
{
    public final String url;

    public NetworkFetcher(String url)
    {
        this.url = url;
    }

    /**
     * Reads and closes the body on the IO dispatcher.
     */
    public static Object readBody(NetworkFetcher fetcher, InputStream body, Continuation cont)
    {
        Function2<Object, Object, Object> read = (scope, c) -> {
            // try-with-resources closes the stream after a success and after a failure alike.
            try (body) {
                return new ImageSource(body.readAllBytes());
            } catch (IOException e) {
                // The url goes into the exception message, so a failed read names what it was
                // fetching.
                throw new UncheckedIOException(fetcher.url, e);
            }
        };
        return BuildersKt.withContext(Dispatchers.getIO(), read, cont);
    }

    /**
     * The header's type without its parameters, unless it is missing or generic; then the type
     * that the url's extension names, if any.
     */
    public static String resolveMimeType(String url, String contentType)
    {
        // Drops parameters, so "video/mp4; codecs=x" becomes "video/mp4"; a null header becomes
        // empty.
        var type = contentType == null ? "" : contentType.split(";", 2)[0].trim();
        if (!type.isEmpty() && !type.equals("text/plain") && !type.equals("application/octet-stream")) return type;
        var extension = MimeTypeMap.getFileExtensionFromUrl(url).toLowerCase(Locale.ROOT);
        var guessed = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        // With "application/octet-stream" and a url ending in .mp4, the extension's type wins;
        // with no known extension the generic header type is kept, and with no header as well the
        // result is null.
        return guessed != null || type.isEmpty() ? guessed : type;
    }
}
