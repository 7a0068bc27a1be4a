/*
 * Chains modifier elements in order, joining two chains into a new one without changing either.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** A chain of plain element objects; equal when the elements are. */
public record UiModifier(List<Object> elements)
{
    /**
     * A chain of [base] followed by [size] gives [base, size].
     */
    public UiModifier then(UiModifier other)
    {
        var chain = new ArrayList<>(elements);
        chain.addAll(other.elements);
        return new UiModifier(chain);
    }
}
