/*
 * Describes a text node's inputs as a value. create builds a fresh TextNode from them, and update
 * copies them onto an existing node while working out which invalidations are needed. A text
 * change, or a change that affects layout (style layout, line limits, soft wrap, font family or
 * weight), refreshes the node's layout cache. On an attached node those changes also invalidate
 * measurement and drawing. A drawing-only style change invalidates drawing, and semantics too when
 * a semantics result is cached. equals and hashCode cover all seven fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

/** @noinspection EqualsReplaceableByObjectsCall */
public final class TextNodeElement extends NodeElement
{
        public final String title;
        public final TextStyle textStyle;
        public final FontFamilyRef fontFamily;
        public final int fontWeight;
        public final boolean softWrap;
        public final int minLines;
        public final int maxLines;

        public TextNodeElement(String text, TextStyle style, FontFamilyRef fontFamily, int fontWeight, boolean softWrap, int minLines, int maxLines)
    {
        this.title = text;
        this.textStyle = style;
        this.fontFamily = fontFamily;
        this.fontWeight = fontWeight;
        this.softWrap = softWrap;
        this.minLines = minLines;
        this.maxLines = maxLines;
    }

    @Override
    public final ElementNode create()
    {
        TextNode node = new TextNode();
        node.text = title;
        node.style = textStyle;
        node.fontFamily = fontFamily;
        node.fontWeight = fontWeight;
        node.softWrap = softWrap;
        node.minLines = minLines;
        node.maxLines = maxLines;

        return node;
    }

    @Override
    public final void update(ElementNode modifierNode)
    {
        var node = (TextNode) modifierNode;

        TextStyle oldStyle = node.style;
        TextStyle newStyle = this.textStyle;

        boolean colorChanged;

        // Identical style objects skip the comparison; otherwise only the drawing part of the
        // style decides colorChanged.
        if (newStyle != oldStyle) {
            colorChanged = !newStyle.drawStyle.hasSameDrawing(oldStyle.drawStyle);
        } else {
            colorChanged = false;
        }

        boolean textChanged = false;
        
        if (!Intrinsics.areEqual(node.text, title)) {
            node.text = title;
            // Clearing substitutedText drops any substitution tied to the old text.
            node.substitutedText = null;
            textChanged = true; // text 变化一定要重排
        }
        
        // Computed against the old style before the next line overwrites it.
        boolean relayoutNeeded = !node.style.hasSameLayout(newStyle);
        node.style = newStyle;
        
        if (node.maxLines != maxLines) {
            node.maxLines = maxLines;
            relayoutNeeded = true; 
        }
        
        if (node.minLines != minLines) {
            node.minLines = minLines;
            relayoutNeeded = true; 
        }
        
        if (node.softWrap != softWrap) {
            node.softWrap = softWrap;
            relayoutNeeded = true; 
        }
        
        if (!Intrinsics.areEqual(node.fontFamily, fontFamily)) {
            node.fontFamily = fontFamily;
            relayoutNeeded = true; 
        }

        if (node.fontWeight != fontWeight) {
            node.fontWeight = fontWeight;
            relayoutNeeded = true;
        }

        if (textChanged || relayoutNeeded) {
            var cache = node.getLayoutCache();
            cache.text = node.text;
            cache.style = node.style;
            cache.fontFamily = node.fontFamily;
            cache.fontWeight = node.fontWeight;
            cache.softWrap = node.softWrap;
            cache.minLines = node.minLines;
            cache.maxLines = node.maxLines;
            // Shifts the state bits left by two and sets bit 1, e.g. 0b01 becomes 0b110, before
            // the cache is invalidated.
            cache.stateBits = cache.stateBits << 2 | 2L;
            cache.invalidate();
        }

        // Invalidations are requested only on attached nodes; a detached node keeps just the
        // updated fields and cache.
        if (node.isAttached) {

            // 是否需要更新语义信息
            if (textChanged || colorChanged && node.semanticsResult != null) {
                SemanticsHelpers.invalidateSemantics(node);
            }
            if (textChanged || relayoutNeeded) {
                LayoutHelpers.invalidateMeasurement(node);
                ComposeHelpers.invalidateDraw(node);
            }

            if (colorChanged) {
                ComposeHelpers.invalidateDraw(node);
            }
        }
    }

    @Override
    public final int hashCode()
    {
        // Each field is folded in with multiplier 31, in the same order that equals compares them.
        int hash = MessageBuilder.hashObject(this.title.hashCode() * 31, 31, this.textStyle);
        int withFont = (this.fontFamily.hashCode() + hash) * 31;
        return ((MessageBuilder.hashBoolean(MessageBuilder.hashInt(this.fontWeight, withFont, 31), 31, this.softWrap)
                + this.minLines) * 31 + this.maxLines) * 31;
    }

    @Override
    public final boolean equals(Object o)
    {
        return this == o || o instanceof TextNodeElement other &&
                Intrinsics.areEqual(title, other.title) &&
                Intrinsics.areEqual(textStyle, other.textStyle) &&
                Intrinsics.areEqual(fontFamily, other.fontFamily)&&
                fontWeight == other.fontWeight &&
                softWrap == other.softWrap &&
                minLines == other.minLines &&
                maxLines == other.maxLines;
    }
}
