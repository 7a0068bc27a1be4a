/*
 * An empty scope type with no state or behavior of its own.
 */
package unnamed;

public final class EffectScope
{
}
