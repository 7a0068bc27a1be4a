/*
 * An empty receiver type that is passed to DragHandler calls.
 */
package unnamed;

public final class DragScope
{
}
