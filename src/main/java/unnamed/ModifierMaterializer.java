/*
 * Returns the modifier chain as it was passed; the composer is not consulted.
 */
package unnamed;

public final class ModifierMaterializer
{
    /** Plain elements need no composition, so the chain is used as it is. */
    public static UiModifier materialize(CompositionRecorder composer, UiModifier modifier)
    {
        return modifier;
    }
}
