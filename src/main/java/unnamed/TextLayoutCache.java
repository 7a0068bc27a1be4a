/*
 * Mirrors the text, style and line settings a text node lays out with, plus state bits and a count
 * of invalidate calls.
 */
package unnamed;

public final class TextLayoutCache
{
    public String text;
    public TextStyle style;
    public FontFamilyRef fontFamily;
    public int fontWeight;
    public boolean softWrap;
    public int minLines;
    public int maxLines;
    public long stateBits;
    public int invalidations;

    /** Nothing is laid out, so dropping the layout only counts the call. */
    public void invalidate()
    {
        invalidations++;
    }
}
