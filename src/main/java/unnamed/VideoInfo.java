/*
 * Filled by the fetch from the page title or "video", the first play address and the service's
 * user agent.
 */
package unnamed;

/** What the fetch reads from a share page; userAgent is sent again with the download. */
public final class VideoInfo
{
    public final String title;
    public final String url;
    public final String userAgent;

    public VideoInfo(String title, String url, String userAgent)
    {
        this.title = title;
        this.url = url;
        this.userAgent = userAgent;
    }
}
