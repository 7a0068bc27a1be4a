/*
 * Multiplies a velocity by a factor; 0.5 and 2000 give 1000.
 */
package unnamed;

public final class Velocities
{
    private Velocities() {}

    public static float scale(float factor, float velocity)
    {
        return factor * velocity;
    }
}
