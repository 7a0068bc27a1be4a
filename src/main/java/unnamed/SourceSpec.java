/*
 * Declares a final, memberless class that holds no state and cannot be subclassed.
 */
package unnamed;

public final class SourceSpec
{
}
