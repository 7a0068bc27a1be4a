/*
 * Carries one gesture event's delta and up flag as fixed fields for GestureHandler.handleGesture
 * to read.
 */
package unnamed;

/**
 * A move by delta pixels along the scroll axis; up ends the gesture.
 */
public final class GestureEvent
{
    public final float delta;
    public final boolean up;

    public GestureEvent(float delta, boolean up)
    {
        this.delta = delta;
        this.up = up;
    }
}
