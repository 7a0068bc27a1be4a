/*
 * Holds an element's interaction source, the list of its ongoing presses, and the observable
 * pressed flag that the UI reads.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** An element that shows itself pressed while any press on its source lasts. */
public final class InteractionHost
{
    public final EventSource interactionSource;
    public final List<Object> presses = new ArrayList<>();
    public final StateHolder pressed = new StateHolder(false);

    public InteractionHost(EventSource interactionSource)
    {
        this.interactionSource = interactionSource;
    }
}
