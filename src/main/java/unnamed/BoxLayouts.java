/*
 * A value pair of an alignment and the propagateMinConstraints flag; boxPolicy is only a named
 * constructor for it.
 */
package unnamed;

public record BoxLayouts(Alignments alignment, boolean propagateMinConstraints)
{
    public static BoxLayouts boxPolicy(Alignments alignment, boolean propagateMinConstraints)
    {
        return new BoxLayouts(alignment, propagateMinConstraints);
    }
}
