/*
 * Implements two composable bodies behind one Function2, and caseIndex picks which one runs. Case
 * 0 emits a box node bounded by 280 and 560, with NaN for the other two bounds, and gives it title
 * semantics. Any other index emits a row node around captured row content. Both cases take a
 * composition recorder and an int flags value, and skip the whole group when shouldExecute
 * declines. Otherwise they keep one order: build the measure policy, key hash, locals and
 * materialized modifier; open a node, creating it when inserting and reusing it otherwise; push
 * those values into it; run the child content; close the node.
 */
package unnamed;

import android.content.Context;

import com.noctiro.douyindl.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/** @noinspection unchecked*/

public final class ComposeLambda implements Function2<Object, Object, Object>
{
    /**
     * Selects the branch in invoke: 0 for the dialog box, any other value for the row.
     */
    public final int caseIndex;
    /**
     * Case 0 casts this to DialogParams and every other case casts it to SegmentContent, so the
     * capture must match the index or invoke throws ClassCastException.
     */
    public final Object capture;

    public ComposeLambda(int caseIndex, Object capture)
    {
        this.caseIndex = caseIndex;
        this.capture = capture;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2)
    {
        var emptyModifier = EmptyModifier.INSTANCE;
        switch (caseIndex) {
            case 0: {
                var composer = (CompositionRecorder) arg1;
                var flags = ((Number) arg2).intValue();
                var params = (DialogParams) this.capture;

                // Bit 0 of flags and whether the low two bits differ from 2 go to shouldExecute;
                // for flags 2 the second argument is false, which lets the group be skipped.
                if (composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
                    composer.readLocal(CompositionLocals.configurationLocal);
                    var context = (Context) composer.readLocal(CompositionLocals.contextLocal);
                    var title = context.getResources().getString(R.string.m3c_dialog);
                    var baseModifier = params.modifier;
                    var sized = SizeModifiers.sizeIn(baseModifier, 280f, Float.NaN, 560f, Float.NaN);

                    // The semantics block is cached in the next slot and rebuilt only when the
                    // title changed or the slot still holds the EMPTY marker, so recompositions
                    // with the same title reuse one block object.
                    boolean titleChanged = composer.changed(title);
                    Object semanticsBlock = composer.nextSlot();
                    if (titleChanged || semanticsBlock == SlotMarkers.EMPTY) {
                        semanticsBlock = new TitleSemantics(title, 0);
                        composer.updateSlot(semanticsBlock);
                    }

                    // Semantics are chained after the size bounds and built on a fresh empty
                    // modifier, not on the caller's modifier.
                    var modifier = sized.then(SemanticsModifiers.semantics(emptyModifier, false, (Function1<Object, Object>) semanticsBlock));
                    var measurePolicy = BoxLayouts.boxPolicy(Alignments.dialogAlignment, true);
                    int compositeKeyHash = LayoutSupport.compositeKeyHash(composer);
                    var locals = composer.currentLocals();
                    var materialized = ModifierMaterializer.materialize(composer, modifier);

                    // startNode must come before createNode or reuseNode, and endNode closes the
                    // node after the content; the updates in between apply to this node.
                    composer.startNode();
                    if (composer.inserting) {
                        composer.createNode(UiNodeOps.nodeFactory);
                    } else {
                        composer.reuseNode();
                    }

                    NodeUpdater.update(composer, UiNodeOps.setMeasurePolicy, measurePolicy);
                    NodeUpdater.update(composer, UiNodeOps.setLocals, locals);

                    // The key hash is written when inserting or when the slot's stored value
                    // differs from the current hash, e.g. a stored 17 against a current 42
                    // triggers the update.
                    if (composer.inserting || !Intrinsics.areEqual(composer.nextSlot(), compositeKeyHash)) {
                        MessageBuilder.updateKeyHash(compositeKeyHash, composer, compositeKeyHash, UiNodeOps.setKeyHash);
                    }

                    NodeUpdater.update(composer, UiNodeOps.setModifier, materialized);

                    // Children run with flags 0 after the node's updates and before endNode, so
                    // they become children of this box.
                    params.content.invoke(composer, 0);
                    composer.endNode(true);
                } else {
                    // When shouldExecute returns false, the whole group is skipped and its earlier
                    // output is kept.
                    composer.skipToGroupEnd();
                }

                return Unit.INSTANCE;
            }

            default: {
                var composer = (CompositionRecorder) arg1;
                var flags = ((Number) arg2).intValue();

                if (composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
                    var arrangement = LayoutSupport.rowArrangement;
                    var alignment = Alignments.verticalAlignment;
                    var content = ((SegmentContent) this.capture).content;
                    // 54 is passed to rowPolicy as a flags argument together with the recorder.
                    var measurePolicy = RowLayouts.rowPolicy(arrangement, alignment, composer, 54);
                    int compositeKeyHash = LayoutSupport.compositeKeyHash(composer);
                    var locals = composer.currentLocals();
                    var materialized = ModifierMaterializer.materialize(composer, emptyModifier);

                    composer.startNode();
                    if (composer.inserting) {
                        composer.createNode(UiNodeOps.nodeFactory);
                    } else {
                        composer.reuseNode();
                    }

                    NodeUpdater.update(composer, UiNodeOps.setMeasurePolicy, measurePolicy);
                    NodeUpdater.update(composer, UiNodeOps.setLocals, locals);

                    if (composer.inserting || !Intrinsics.areEqual(composer.nextSlot(), compositeKeyHash)) {
                        MessageBuilder.updateKeyHash(compositeKeyHash, composer, compositeKeyHash, UiNodeOps.setKeyHash);
                    }

                    NodeUpdater.update(composer, UiNodeOps.setModifier, materialized);

                    // The row content receives the shared RowScopeInstance and flags 6.
                    content.invokeInRow(RowScopeInstance.INSTANCE, composer, 6);
                    composer.endNode(true);
                } else {
                    composer.skipToGroupEnd();
                }

                return Unit.INSTANCE;
            }
        }
    }


}
