/*
 * Bundles a response's status code, optional body stream and headers; the headers are copied into
 * a map that is searched without regard to case.
 */
package unnamed;

import java.io.InputStream;
import java.util.Map;
import java.util.TreeMap;

public final class HttpResponse
{
    public final int code;
    /**
     * null when the response carries no body.
     */
    public final InputStream body;
    public final Headers headers;

    public HttpResponse(int code, InputStream body, Map<String, String> headers)
    {
        this.code = code;
        this.body = body;
        this.headers = new Headers(headers);
    }

    public static final class Headers
    {
        /**
         * CASE_INSENSITIVE_ORDER lets contentType() find a header sent as content-type; keys that
         * differ only in case keep a single entry.
         */
        private final TreeMap<String, String> values = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

        Headers(Map<String, String> values)
        {
            this.values.putAll(values);
        }

        public String contentType()
        {
            // Returns null when the response has no such header.
            return values.get("Content-Type");
        }
    }
}
