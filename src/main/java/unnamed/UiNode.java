/*
 * A mutable layout node with a policy, locals, a key hash, a modifier and ordered children.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class UiNode
{
    public Object measurePolicy;
    public Object locals;
    public int keyHash;
    public UiModifier modifier;
    public final List<UiNode> children = new ArrayList<>();
}
