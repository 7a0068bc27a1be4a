/*
 * Appends one size-bounds element to a modifier chain. Record equality compares the floats with
 * Float.compare, so NaN bounds count as equal.
 */
package unnamed;

import java.util.List;

/** The size bounds element; NaN leaves a bound unset. */
public record SizeModifiers(float minWidth, float minHeight, float maxWidth, float maxHeight)
{
    public static UiModifier sizeIn(UiModifier modifier, float minWidth, float minHeight, float maxWidth, float maxHeight)
    {
        return modifier.then(new UiModifier(List.of(new SizeModifiers(minWidth, minHeight, maxWidth, maxHeight))));
    }
}
