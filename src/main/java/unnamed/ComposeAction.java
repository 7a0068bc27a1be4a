package unnamed;

import kotlin.jvm.functions.Function2;

public interface ComposeAction extends Function2<Object, Object, Object>
{
}
