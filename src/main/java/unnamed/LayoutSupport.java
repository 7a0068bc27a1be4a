/*
 * Provides a shared row arrangement object, compared by identity, and a key hash taken from the
 * composer's current slot position.
 */
package unnamed;

public final class LayoutSupport
{
    public static final Object rowArrangement = new Object();

    /** The slot position stands in for the hash of the group path: the same on every pass. */
    public static int compositeKeyHash(CompositionRecorder composer)
    {
        return composer.cursor;
    }
}
