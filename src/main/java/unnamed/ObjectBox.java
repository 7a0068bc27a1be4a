/*
 * A mutable holder of one value, null until set.
 */
package unnamed;

public final class ObjectBox
{
    public Object value;
}
