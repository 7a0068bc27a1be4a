/*
 * EMPTY is a unique object, so an identity check against it matches no other value.
 */
package unnamed;

public final class SlotMarkers
{
    public static final Object EMPTY = new Object();
}
