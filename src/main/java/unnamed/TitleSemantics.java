package unnamed;

import java.util.Map;
import kotlin.Unit;

/** @noinspection unchecked*/
public final class TitleSemantics implements ComposeFunction
{
    public final String title;

    public TitleSemantics(String title, int index)
    {
        this.title = title;
    }

    @Override
    public Object invoke(Object properties)
    {
        ((Map<String, Object>) properties).put("title", title);
        return Unit.INSTANCE;
    }
}
