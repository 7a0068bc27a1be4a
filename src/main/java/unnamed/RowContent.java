/*
 * A content block called with the row scope, composer and flags.
 */
package unnamed;

public interface RowContent
{
    void invokeInRow(RowScopeInstance scope, CompositionRecorder composer, int flags);
}
