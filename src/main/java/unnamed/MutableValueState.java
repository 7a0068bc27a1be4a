/*
 * An interface with the same untyped get and set of one value.
 */
package unnamed;

public interface MutableValueState
{
    Object getValue();

    void setValue(Object value);
}
