/*
 * Writes a value to the composer's slot and node only when needed, so unchanged values are skipped
 * on later passes.
 */
package unnamed;

import java.util.function.BiConsumer;
import kotlin.jvm.internal.Intrinsics;

public final class NodeUpdater
{
    /** Stores the value and applies it to the open node on insertion or when it differs from its slot. */
    public static void update(CompositionRecorder composer, BiConsumer<UiNode, Object> setter, Object value)
    {
        // While inserting, the short-circuit skips nextSlot, so the slot is not read; the equality
        // check is null-safe.
        if (composer.inserting || !Intrinsics.areEqual(composer.nextSlot(), value)) {
            composer.updateSlot(value);
            composer.apply(setter, value);
        }
    }
}
