package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class IoDispatchers
{
    public static final CoroutineDispatcher IO = Dispatchers.getIO();
}
