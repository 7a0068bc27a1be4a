/*
 * A semantics block that stores its title under the "title" key of the properties map it receives.
 */
package unnamed;

import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** @noinspection unchecked*/
public final class TitleSemantics implements Function1<Object, Object>
{
    public final String title;

    public TitleSemantics(String title, int index)
    {
        this.title = title;
    }

    /**
     * The argument must be a mutable Map; anything else fails the cast, and a read-only map
     * rejects the put.
     */
    @Override
    public Object invoke(Object properties)
    {
        ((Map<String, Object>) properties).put("title", title);
        return Unit.INSTANCE;
    }
}
