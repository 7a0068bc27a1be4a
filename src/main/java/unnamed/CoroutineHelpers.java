/*
 * Exposes a view model's scope, so jobs launched through these builders belong to that view model.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;

public final class CoroutineHelpers extends CoroutineBuilders
{
    public static CoroutineScope scopeOf(ApplicationViewModel viewModel)
    {
        return viewModel.scope;
    }
}
