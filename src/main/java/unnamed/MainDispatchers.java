package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class MainDispatchers
{
    public static final CoroutineDispatcher MAIN = Dispatchers.getMain();
}
