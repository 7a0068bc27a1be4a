/*
 * Holds the bytes read from a response body, as NetworkFetcher.readBody produces them.
 */
package unnamed;

public final class ImageSource
{
    public final byte[] bytes;

    public ImageSource(byte[] bytes)
    {
        this.bytes = bytes;
    }
}
