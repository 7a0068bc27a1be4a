package unnamed;

/** A text style: its draw part and the font size that decides its layout. */
public final class TextDirection
{
    public final DrawingStyle drawStyle;
    public final float fontSize;

    public TextDirection(DrawingStyle drawStyle, float fontSize)
    {
        this.drawStyle = drawStyle;
        this.fontSize = fontSize;
    }

    public boolean hasSameLayout(TextDirection other)
    {
        return fontSize == other.fontSize;
    }
}
