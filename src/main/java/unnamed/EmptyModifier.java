/*
 * One shared modifier whose element list is empty and cannot be changed.
 */
package unnamed;

import java.util.List;

public final class EmptyModifier
{
    public static final UiModifier INSTANCE = new UiModifier(List.of());
}
