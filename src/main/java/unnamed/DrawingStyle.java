/*
 * Holds a drawing color; hasSameDrawing compares only that color.
 */
package unnamed;

public record DrawingStyle(int color)
{
    public boolean hasSameDrawing(DrawingStyle other)
    {
        return color == other.color;
    }
}
