/*
 * Groups a fetched image source with its mime type and the LoadSource it came from; every field is
 * fixed at construction.
 */
package unnamed;

public final class SourceFetchResult
{
    public final ImageSource source;
    public final String mimeType;
    public final LoadSource dataSource;

    public SourceFetchResult(ImageSource source, String mimeType, LoadSource dataSource)
    {
        this.source = source;
        this.mimeType = mimeType;
        this.dataSource = dataSource;
    }
}
