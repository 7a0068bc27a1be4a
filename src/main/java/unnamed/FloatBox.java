/*
 * A mutable float cell that lambdas can capture and update.
 */
package unnamed;

public final class FloatBox
{
    public float value;
}
