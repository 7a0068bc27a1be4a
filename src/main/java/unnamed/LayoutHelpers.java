/*
 * Marks a node's measurement for recomputation by adding it to the node's invalidations.
 */
package unnamed;

public final class LayoutHelpers
{
    public static void invalidateMeasurement(ElementNode node)
    {
        node.invalidations.add("measurement");
    }
}
