/*
 * Keeps the ScrollLogic a scroll node works with; the final field is set once.
 */
package unnamed;

public final class ScrollNode
{
    public final ScrollLogic scrollLogic;

    public ScrollNode(ScrollLogic scrollLogic)
    {
        this.scrollLogic = scrollLogic;
    }
}
