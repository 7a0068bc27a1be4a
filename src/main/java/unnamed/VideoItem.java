/*
 * Pairs a URL with a file name; both are fixed at construction.
 */
package unnamed;

public final class VideoItem
{
    public final String url;
    public final String fileName;

    public VideoItem(String url, String fileName)
    {
        this.url = url;
        this.fileName = fileName;
    }
}
