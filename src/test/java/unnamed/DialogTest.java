/*
 * Composes a dialog box through a CompositionRecorder under Robolectric, which supplies the
 * application context for contextLocal. Each test gets a new recorder and dialog composable. The
 * tests cover the node's modifier chain, title semantics, policy and locals, and its reuse on a
 * second pass. They also check that a changed remembered title rebuilds the semantics block, and
 * that flags can let a pass skip.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DialogTest
{
    /**
     * An array, so the content lambda can count its runs despite Java's effectively-final rule.
     */
    private final int[] contentRuns = new int[1];
    private final UiModifier base = new UiModifier(List.of("base"));
    private final ComposeLambda dialog = new ComposeLambda(0, new DialogParams(base, (composer, flags) -> {
        contentRuns[0]++;
        // Gives the box one child, the nested composable.
        new ComposeLambda(1, new SegmentContent((scope, c, f) -> {})).invoke(composer, flags);
    }));
    private final CompositionRecorder recorder =
            new CompositionRecorder(Map.of(CompositionLocals.contextLocal, RuntimeEnvironment.getApplication()));

    /**
     * The semantics element sits at index 2, after the base element and the size bounds.
     */
    private SemanticsModifiers semantics(UiNode node)
    {
        return (SemanticsModifiers) node.modifier.elements().get(2);
    }

    @Test
    public void dialogBoxHoldsItsModifierPolicyAndContentAndIsReused()
    {
        recorder.compose(dialog, 0);
        var node = recorder.root.children.get(0);
        var block = semantics(node).properties();
        // The NaN bounds compare equal because record equality uses Float.compare.
        assertEquals(List.of("base", new SizeModifiers(280f, Float.NaN, 560f, Float.NaN),
                new SemanticsModifiers(false, block)), node.modifier.elements());
        var properties = new HashMap<String, Object>();
        // Running the block on a plain mutable map shows which properties it sets.
        block.invoke(properties);
        assertEquals(Map.of("title", "Dialog"), properties);
        assertEquals(new BoxLayouts(Alignments.dialogAlignment, true), node.measurePolicy);
        assertSame(recorder.currentLocals(), node.locals);
        assertEquals(2, node.keyHash);
        assertEquals(1, node.children.size());
        int slots = recorder.slots.size();

        // Kept to show that the second pass keeps the same modifier object, not just an equal
        // copy.
        var modifier = node.modifier;
        recorder.compose(dialog, 0);
        assertEquals(1, recorder.root.children.size());
        assertSame(node, recorder.root.children.get(0));
        assertSame(modifier, node.modifier);
        assertEquals(slots, recorder.slots.size());
        // With flags 0 the content runs on every pass, so two passes give two runs.
        assertEquals(2, contentRuns[0]);
    }

    @Test
    public void changedTitleRebuildsTheSemanticsBlock()
    {
        recorder.compose(dialog, 0);
        var node = recorder.root.children.get(0);
        var block = semantics(node).properties();
        // Slot 0 holds the remembered title; replacing it forces a mismatch on the next pass.
        recorder.slots.set(0, "Old");
        recorder.compose(dialog, 0);
        // A new block is built and the slot goes back to the current title.
        assertNotSame(block, semantics(node).properties());
        assertEquals("Dialog", recorder.slots.get(0));
    }

    @Test
    public void skipFlagsLeaveTheNodeAsItWasExceptOnInsertion()
    {
        // The first pass inserts the node, so the content runs even with flags 2.
        recorder.compose(dialog, 2);
        var node = recorder.root.children.get(0);
        var slots = List.copyOf(recorder.slots);
        // With nothing changed, flags 2 lets the whole pass skip: no content run, the same node
        // and the same slots.
        recorder.compose(dialog, 2);
        assertEquals(1, contentRuns[0]);
        assertSame(node, recorder.root.children.get(0));
        assertEquals(slots, recorder.slots);
        // Flags 3 does not skip, so the content runs again.
        recorder.compose(dialog, 3);
        assertEquals(2, contentRuns[0]);
    }
}
