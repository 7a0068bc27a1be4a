/*
 * Pairs a damping ratio with a stiffness; two configs are equal only when both floats match
 * exactly.
 */
package unnamed;

public record SpringConfig(float dampingRatio, float stiffness)
{
}
