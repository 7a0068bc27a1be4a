/*
 * Hash helpers that fold values into a running hash, plus a step that stores a key hash in the
 * composer's slot and applies it to the node.
 */
package unnamed;

import java.util.Objects;
import java.util.function.BiConsumer;

/** The hash steps each add a value to the running hash, then multiply by the factor. */
public final class MessageBuilder
{
    public static int hashObject(int hash, int factor, Object value)
    {
        // Objects.hashCode gives 0 for null, so hash 1, factor 31 and a null value give 31;
        // overflow wraps silently.
        return (hash + Objects.hashCode(value)) * factor;
    }

    public static int hashInt(int value, int hash, int factor)
    {
        return (hash + value) * factor;
    }

    public static int hashBoolean(int hash, int factor, boolean value)
    {
        return (hash + Boolean.hashCode(value)) * factor;
    }

    public static void updateKeyHash(int stored, CompositionRecorder composer, int keyHash, BiConsumer<UiNode, Object> setter)
    {
        composer.updateSlot(stored);
        // Unlike NodeUpdater.update, this always stores and applies, even when the value is
        // unchanged.
        composer.apply(setter, keyHash);
    }
}
