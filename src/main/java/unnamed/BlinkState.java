/*
 * Carries a cursor's alpha, starting at 0, and whether blinking is enabled.
 */
package unnamed;

public final class BlinkState
{
    public final FloatStateHolder cursorAlpha = new FloatStateHolder(0f);
    public final boolean blinkEnabled;

    public BlinkState(boolean blinkEnabled)
    {
        this.blinkEnabled = blinkEnabled;
    }
}
