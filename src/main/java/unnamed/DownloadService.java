/*
 * Fetches pages and content lengths over HttpURLConnection, sending the current userAgent with
 * each request.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/** The app's HTTP client: each request it sends carries userAgent, a mobile browser's by default. */
public final class DownloadService
{
    /**
     * Volatile, so a value written by a flow collector is seen by requests made on other threads.
     */
    public volatile String userAgent = "Mozilla/5.0 (Linux; Android 14; Pixel 8) AppleWebKit/537.36"
            + " (KHTML, like Gecko) Chrome/124.0.0.0 Mobile Safari/537.36";

    /** Follows redirects; an answer other than 2xx is thrown as an IOException. */
    private HttpURLConnection open(String url, String method) throws IOException
    {
        var connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod(method);
        connection.setRequestProperty("User-Agent", userAgent);
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        // getResponseCode sends the request and waits for the answer; the 15 s connect and read
        // timeouts bound that wait.
        var code = connection.getResponseCode();
        // Integer division by 100: 200 and 206 pass, 301 and 404 throw; -1, returned for an answer
        // that is not valid HTTP, gives 0 and also throws.
        if (code / 100 != 2) throw new IOException("HTTP " + code);
        return connection;
    }

    public String loadPage(String url) throws IOException
    {
        try (var in = open(url, "GET").getInputStream()) {
            var out = new ByteArrayOutputStream();
            var buffer = new byte[8192];
            // Copies 8 KB at a time into memory until read returns -1, so the whole body is held
            // before it is decoded.
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            // Decoded as UTF-8, whatever charset the server names.
            return out.toString("UTF-8");
        }
    }

    /** The Content-Length that a HEAD request answers, -1 when there is none. */
    public long contentLength(String url) throws IOException
    {
        // A non-2xx answer throws, as for any request, instead of returning -1.
        return open(url, "HEAD").getContentLengthLong();
    }
}
