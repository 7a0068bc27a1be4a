/*
 * Pairs a draw style with the font size that layout depends on.
 */
package unnamed;

/** A text style: its draw part and the font size that decides its layout. */
public final class TextStyle
{
    public final DrawingStyle drawStyle;
    public final float fontSize;

    public TextStyle(DrawingStyle drawStyle, float fontSize)
    {
        this.drawStyle = drawStyle;
        this.fontSize = fontSize;
    }

    public boolean hasSameLayout(TextStyle other)
    {
        // The draw style is ignored: 14f against 16f differs, while two draw styles at 14f match;
        // a NaN size never matches.
        return fontSize == other.fontSize;
    }
}
