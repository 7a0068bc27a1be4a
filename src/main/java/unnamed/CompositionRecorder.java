/*
 * Runs composable content against a flat slot list and a node tree, and remembers values between
 * passes by their position. Each compose resets both cursors. nextSlot and changed then use up
 * slots in call order, while createNode or reuseNode, paired with endNode, walk a stack of open
 * nodes. Every later pass must make these calls in exactly the order of the first pass, or values
 * and nodes end up paired with the wrong call sites.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Supplier;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Stand-in for the UI toolkit's composer: records what composable code emits, a slot list and a
 * node tree under root. The first pass inserts; each later pass of compose reads the slots and nodes
 * back in the same order.
 */
public final class CompositionRecorder
{
    public final UiNode root = new UiNode();
    public final List<Object> slots = new ArrayList<>();
    /**
     * True until a pass runs over a non-empty slot list; while it is true, reads return
     * SlotMarkers.EMPTY and writes append.
     */
    public boolean inserting = true;
    private final Map<CompositionLocals, Object> locals;
    private final List<UiNode> nodes = new ArrayList<>();
    /**
     * Stack of nodes being filled; its top receives new children and every apply call.
     */
    private final ArrayDeque<UiNode> open = new ArrayDeque<>();
    int cursor;
    private int nodeCursor;

    public CompositionRecorder(Map<CompositionLocals, Object> locals)
    {
        this.locals = locals;
        // The root is pushed once so that top-level nodes have a parent; each createNode or
        // reuseNode must be matched by exactly one endNode to keep the root at the bottom.
        open.push(root);
    }

    public void compose(Function2<Object, Object, Object> content, int flags)
    {
        cursor = 0;
        nodeCursor = 0;
        // Only a pass that starts with no slots inserts; later passes read back what the first
        // pass wrote.
        inserting = slots.isEmpty();
        content.invoke(this, flags);
    }

    /** Skips only when the parameters did not change, nothing forces a run and nothing is being inserted. */
    public boolean shouldExecute(int forced, boolean changed)
    {
        return forced != 0 || changed || inserting;
    }

    public void skipToGroupEnd()
    {
        // Moves both cursors past everything recorded, so the rest of the pass reads nothing that
        // lies in between.
        cursor = slots.size();
        nodeCursor = nodes.size();
    }

    public Object readLocal(CompositionLocals key)
    {
        return locals.get(key);
    }

    public Map<CompositionLocals, Object> currentLocals()
    {
        return locals;
    }

    public Object nextSlot()
    {
        // The read advances the cursor, and updateSlot relies on that to find the slot it
        // overwrites.
        return inserting ? SlotMarkers.EMPTY : slots.get(cursor++);
    }

    /** Appends on insertion; otherwise replaces the slot that nextSlot read last. */
    public void updateSlot(Object value)
    {
        if (inserting) {
            slots.add(value);
            cursor++;
        } else {
            // Needs a nextSlot earlier in this pass; at cursor 0 the index would be -1 and set
            // throws.
            slots.set(cursor - 1, value);
        }
    }

    public boolean changed(Object value)
    {
        // Example: on the first pass, changed(5) sees EMPTY, appends 5 and returns true; on the
        // next pass, changed(5) reads 5 and returns false, while changed(6) overwrites the slot
        // with 6 and returns true.
        if (Intrinsics.areEqual(nextSlot(), value)) {
            return false;
        }
        updateSlot(value);
        return true;
    }

    public void startNode() {}

    public void createNode(Supplier<UiNode> factory)
    {
        var node = factory.get();
        // The node joins the innermost open parent and is recorded at the current node position,
        // where a later pass's reuseNode will find it.
        open.peek().children.add(node);
        nodes.add(nodeCursor++, node);
        open.push(node);
    }

    public void reuseNode()
    {
        // Takes the node recorded at this same position by an earlier pass; a different call order
        // would pick up a different node.
        open.push(nodes.get(nodeCursor++));
    }

    public void apply(BiConsumer<UiNode, Object> setter, Object value)
    {
        setter.accept(open.peek(), value);
    }

    public void endNode(boolean reusable)
    {
        // The reusable flag is not used; this only closes the innermost open node.
        open.pop();
    }
}
