/*
 * Pairs arrangement and alignment; rowPolicy ignores the composer and flags and builds a fresh
 * record on each call.
 */
package unnamed;

public record RowLayouts(Object arrangement, Alignments alignment)
{
    public static RowLayouts rowPolicy(Object arrangement, Alignments alignment, CompositionRecorder composer, int flags)
    {
        return new RowLayouts(arrangement, alignment);
    }
}
