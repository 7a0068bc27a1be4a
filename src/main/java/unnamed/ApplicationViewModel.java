/*
 * Gives view models the application context, which outlives any single screen, and a coroutine
 * scope for their work.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

/**
 * A view model that holds the application context and a main-thread scope for its jobs.
 */
public class ApplicationViewModel
{
    public final Context appContext;
    /**
     * SupervisorJob keeps one failing job from cancelling its siblings; Main.immediate runs a
     * launch made on the main thread at once instead of posting it.
     */
    public final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(
            SupervisorKt.SupervisorJob(null).plus(Dispatchers.getMain().getImmediate()));

    public ApplicationViewModel(Application application)
    {
        this.appContext = application;
    }
}
