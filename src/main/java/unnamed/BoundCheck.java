package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Tells, as a Boolean, whether a Float value has reached a bound.
 */
public interface BoundCheck extends Function1<Object, Object>
{
}
