/*
 * Builds a semantics element and appends it after every element already in a modifier chain.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.functions.Function1;

/** The semantics element: its block sets properties on the map it is given. */
public record SemanticsModifiers(boolean mergeDescendants, Function1<Object, Object> properties)
{
    /**
     * Record equality compares the properties block with its own equals, so an identical but newly
     * built block can make the elements unequal.
     */
    public static UiModifier semantics(UiModifier modifier, boolean mergeDescendants, Function1<Object, Object> properties)
    {
        return modifier.then(new UiModifier(List.of(new SemanticsModifiers(mergeDescendants, properties))));
    }
}
