/*
 * Composes a row and text elements through a CompositionRecorder, and checks spring presets and
 * enum switch data. The row test composes twice to show that the second pass reuses the node and
 * the slot table. The text tests drive TextNodeElement create and update against one TextNode,
 * then read its invalidation list and its layout cache.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class CompositionTest
{
    /**
     * The shared base style is draw style 1 at 14f; later styles change one part at a time.
     */
    private final TextStyle style = new TextStyle(new DrawingStyle(1), 14f);
    private final FontFamilyRef font = new FontFamilyRef();

    /**
     * Fixes weight 400, soft wrap on and minLines 1, so the tests vary only text, style and
     * maxLines.
     */
    private TextNodeElement element(String text, TextStyle style, int maxLines)
    {
        return new TextNodeElement(text, style, font, 400, true, 1, maxLines);
    }

    @Test
    public void rowHoldsPolicyAndContentAndReusesItsNode()
    {
        var calls = new ArrayList<Object>();
        var inner = new SegmentContent((scope, composer, flags) -> {});
        var row = new ComposeLambda(1, new SegmentContent((scope, composer, flags) -> {
            calls.add(scope);
            calls.add(flags);
            // The nested composable gives the row node its single child, which is checked after
            // both passes.
            new ComposeLambda(2, inner).invoke(composer, flags);
        }));
        var recorder = new CompositionRecorder(Map.of());
        recorder.compose(row, 0);
        var node = recorder.root.children.get(0);
        assertEquals(new RowLayouts(LayoutSupport.rowArrangement, Alignments.verticalAlignment), node.measurePolicy);
        assertSame(EmptyModifier.INSTANCE, node.modifier);
        assertEquals(List.of(RowScopeInstance.INSTANCE, 6), calls);
        assertEquals(1, node.children.size());
        // Recorded so the second pass can show that recomposition reuses slots instead of adding
        // new ones.
        int slots = recorder.slots.size();

        recorder.compose(row, 0);
        assertEquals(1, recorder.root.children.size());
        assertSame(node, recorder.root.children.get(0));
        assertEquals(1, node.children.size());
        assertEquals(slots, recorder.slots.size());
    }

    @Test
    public void textNodeGetsTheSevenValuesAndOnlyTheInvalidationsAsked()
    {
        var node = (TextNode) element("a", style, 2).create();
        assertEquals(List.of("a", style, font, 400, true, 1, 2), List.of(node.text, node.style,
                node.fontFamily, node.fontWeight, node.softWrap, node.minLines, node.maxLines));

        // Attached, so update reports invalidations; the detached update at the end expects none.
        node.isAttached = true;
        // A stale substitution that a text change has to clear.
        node.substitutedText = "A";
        element("b", style, 2).update(node);
        // A text change invalidates semantics, measurement and draw, in that order, and drops the
        // layout once.
        assertEquals(List.of("semantics", "measurement", "draw"), node.invalidations);
        assertNull(node.substitutedText);
        var cache = node.getLayoutCache();
        assertEquals("b", cache.text);
        assertEquals(2L, cache.stateBits);
        assertEquals(1, cache.invalidations);

        node.invalidations.clear();
        // An identical update reports nothing. A draw-style change alone, at the same font size,
        // asks only for draw, because layout depends only on font size.
        element("b", style, 2).update(node);
        element("b", new TextStyle(new DrawingStyle(2), 14f), 2).update(node);
        assertEquals(List.of("draw"), node.invalidations);
        // Once a semantics result exists, the same draw-only difference also invalidates
        // semantics, ahead of draw.
        node.semanticsResult = new Object();
        element("b", style, 2).update(node);
        assertEquals(List.of("draw", "semantics", "draw"), node.invalidations);

        node.invalidations.clear();
        // Font size and maxLines are layout inputs, so this update brings measurement and draw but
        // not semantics.
        element("b", new TextStyle(new DrawingStyle(1), 16f), 3).update(node);
        assertEquals(List.of("measurement", "draw"), node.invalidations);
        assertEquals(0b1010L, cache.stateBits);

        // A detached node still takes the new values into its cache but reports no invalidations.
        node.isAttached = false;
        node.invalidations.clear();
        element("c", style, 4).update(node);
        assertEquals(List.of(), node.invalidations);
        assertEquals(4, cache.maxLines);
    }

    @Test
    public void textElementsAreEqualOverTheSevenFields()
    {
        // Equality and hash code cover all seven constructor values; a separately built
        // FontFamilyRef counts as different.
        var element = element("a", style, 2);
        assertEquals(element, element("a", style, 2));
        assertEquals(element.hashCode(), element("a", style, 2).hashCode());
        assertNotEquals(element, element("b", style, 2));
        assertNotEquals(element, element("a", style, 3));
        assertNotEquals(element, new TextNodeElement("a", style, font, 400, false, 1, 2));
        assertNotEquals(element, new TextNodeElement("a", style, new FontFamilyRef(), 400, true, 1, 2));
        // Hashes can collide in general, so only this pair is required to hash differently.
        assertNotEquals(element.hashCode(), element("a", style, 3).hashCode());
    }

    @Test
    public void springPresetsAndSwitchMap()
    {
        // Record equality and a delta of 0 demand exact float matches for the presets.
        assertEquals(new SpringConfig(0.9f, 700f), SpringSpecs.bouncySpring700);
        assertEquals(new SpringConfig(1f, 3800f), SpringSpecs.stiffSpring3800);
        assertEquals(0.9f, SpringSpecs.bouncySpring300.dampingRatio(), 0f);
        assertEquals(800f, SpringSpecs.stiffSpring800.stiffness(), 0f);
        assertArrayEquals(new int[] {1, 2, 3}, OptionSwitchMaps.threeWayOptionCases);
        assertEquals(2, TwoWayOption.values().length);
        assertEquals(2, ThreeWayOption.Indeterminate.ordinal());
    }
}
