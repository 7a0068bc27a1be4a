/*
 * Holds one volatile value, which any thread can read, and runs every registered write observer
 * after each assignment.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * An observable value: every write is reported to the write observers.
 */
public class StateHolder implements MutableStateValue, MutableValueState, ValueState
{
    /**
     * The list is static, so a write to any StateHolder runs every observer. Copy-on-write lets
     * registration and iteration happen at the same time.
     */
    private static final List<Runnable> writeObservers = new CopyOnWriteArrayList<>();

    private volatile Object value;

    public StateHolder(Object value)
    {
        this.value = value;
    }

    public static void observeWrites(Runnable observer)
    {
        writeObservers.add(observer);
    }

    @Override
    public Object getValue()
    {
        return value;
    }

    @Override
    public void setValue(Object value)
    {
        this.value = value;
        // Observers run on the writing thread after the new value is stored; writing an equal
        // value still notifies them.
        for (var observer : writeObservers) {
            observer.run();
        }
    }
}
