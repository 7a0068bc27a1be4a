/*
 * Carries one int kind, fixed at construction.
 */
package unnamed;

public final class DisposeResult
{
    public final int kind;

    public DisposeResult(int kind)
    {
        this.kind = kind;
    }
}
