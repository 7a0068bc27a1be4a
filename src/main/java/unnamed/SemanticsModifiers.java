package unnamed;

import java.util.List;

/** The semantics element: its block sets properties on the map it is given. */
public record SemanticsModifiers(boolean mergeDescendants, ComposeFunction properties)
{
    public static UiModifier semantics(UiModifier modifier, boolean mergeDescendants, ComposeFunction properties)
    {
        return modifier.then(new UiModifier(List.of(new SemanticsModifiers(mergeDescendants, properties))));
    }
}
