package unnamed;

import java.util.function.BiConsumer;

public final class NodeUpdater
{
    /** Stores the value and applies it to the open node on insertion or when it differs from its slot. */
    public static void update(CompositionRecorder composer, BiConsumer<UiNode, Object> setter, Object value)
    {
        if (composer.inserting || !ValueUtils.areEqual(composer.nextSlot(), value)) {
            composer.updateSlot(value);
            composer.apply(setter, value);
        }
    }
}
