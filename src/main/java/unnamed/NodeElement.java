/*
 * Describes a node: create builds a new one, and update brings an existing one in line with this
 * element.
 */
package unnamed;

public abstract class NodeElement
{
    public abstract ElementNode create();

    public abstract void update(ElementNode node);
}
