/*
 * A readable and writable holder of one untyped value.
 */
package unnamed;

public interface MutableStateValue
{
    Object getValue();

    void setValue(Object value);
}
