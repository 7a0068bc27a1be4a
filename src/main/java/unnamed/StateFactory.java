/*
 * createState wraps the value in a new StateHolder on every call.
 */
package unnamed;

public final class StateFactory
{
    public static StateHolder createState(Object value)
    {
        return new StateHolder(value);
    }
}
