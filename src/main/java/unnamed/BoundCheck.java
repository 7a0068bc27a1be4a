package unnamed;

/**
 * Tells, as a Boolean, whether a Float value has reached a bound.
 */
public interface BoundCheck extends ComposeFunction
{
}
