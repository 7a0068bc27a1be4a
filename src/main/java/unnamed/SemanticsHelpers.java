/*
 * Marks a node's semantics as stale by appending one more "semantics" entry to its invalidations,
 * even when one is already there.
 */
package unnamed;

public final class SemanticsHelpers
{
    public static void invalidateSemantics(ElementNode node)
    {
        node.invalidations.add("semantics");
    }
}
