/*
 * Offers node creation and each node field setter as function objects that take untyped values.
 */
package unnamed;

import java.util.function.BiConsumer;
import java.util.function.Supplier;

public final class UiNodeOps
{
    public static final Supplier<UiNode> nodeFactory = UiNode::new;
    public static final BiConsumer<UiNode, Object> setMeasurePolicy = (node, value) -> node.measurePolicy = value;
    public static final BiConsumer<UiNode, Object> setLocals = (node, value) -> node.locals = value;
    /**
     * The value must be an Integer: null fails when unboxed, and any other type fails the cast.
     */
    public static final BiConsumer<UiNode, Object> setKeyHash = (node, value) -> node.keyHash = (Integer) value;
    public static final BiConsumer<UiNode, Object> setModifier = (node, value) -> node.modifier = (UiModifier) value;
}
