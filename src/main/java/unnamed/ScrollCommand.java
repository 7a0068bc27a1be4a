/*
 * Pairs a scrollable with the target value that a scroll command aims at.
 */
package unnamed;

public final class ScrollCommand
{
    public final ScrollLogic scrollable;
    public final float target;

    public ScrollCommand(ScrollLogic scrollable, float target)
    {
        this.scrollable = scrollable;
        this.target = target;
    }
}
