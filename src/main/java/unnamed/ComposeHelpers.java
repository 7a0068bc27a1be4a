/*
 * Helpers to flag a node for redraw and to build a spring from its damping ratio and stiffness.
 */
package unnamed;

public final class ComposeHelpers
{
    public static void invalidateDraw(ElementNode node)
    {
        // Appends on every call, so repeated calls leave repeated entries in the list.
        node.invalidations.add("draw");
    }

    /** The threshold and the mask of defaulted arguments are not kept. */
    public static SpringConfig spring(float dampingRatio, float stiffness, Object visibilityThreshold, int defaults)
    {
        return new SpringConfig(dampingRatio, stiffness);
    }
}
