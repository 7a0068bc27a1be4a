/*
 * Holds an observable pressed flag, false until set.
 */
package unnamed;

public final class PressTracker
{
    public final StateHolder pressed = new StateHolder(false);
}
