/*
 * Names the two alignment choices a BoxLayouts value can carry.
 */
package unnamed;

public enum Alignments
{
    dialogAlignment,
    verticalAlignment
}
