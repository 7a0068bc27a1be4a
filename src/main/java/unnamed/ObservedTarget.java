/*
 * Holds the last value an observer wrote, null before the first write.
 */
package unnamed;

public final class ObservedTarget
{
    public final StateHolder value = new StateHolder(null);
}
