/*
 * Wraps one RowContent block in a final field fixed at construction.
 */
package unnamed;

public final class SegmentContent
{
    public final RowContent content;

    public SegmentContent(RowContent content)
    {
        this.content = content;
    }
}
