/*
 * The single shared row scope, which holds no state.
 */
package unnamed;

public final class RowScopeInstance
{
    public static final RowScopeInstance INSTANCE = new RowScopeInstance();
}
