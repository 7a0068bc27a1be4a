/*
 * A read-only view of a value; StateHolder implements it.
 */
package unnamed;

public interface ValueState
{
    Object getValue();
}
