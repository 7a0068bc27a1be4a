package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class DefaultDispatchers
{
    public static final CoroutineDispatcher DEFAULT = Dispatchers.getDefault();
}
