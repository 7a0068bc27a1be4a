/*
 * Holds a text element's seven inputs plus substitution and semantics results, and creates its
 * layout cache on the first request.
 */
package unnamed;

public final class TextNode extends ElementNode
{
    public String text;
    public TextStyle style;
    public FontFamilyRef fontFamily;
    public int fontWeight;
    public boolean softWrap;
    public int minLines;
    public int maxLines;
    public String substitutedText;
    public Object semanticsResult;
    private TextLayoutCache layoutCache;

    public TextLayoutCache getLayoutCache()
    {
        // Created once and then reused, so every caller shares one cache.
        if (layoutCache == null) {
            layoutCache = new TextLayoutCache();
        }
        return layoutCache;
    }
}
