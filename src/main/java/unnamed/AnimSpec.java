/*
 * Holds an animation's length in milliseconds, which FloatAnimatable divides into 16 ms frames.
 */
package unnamed;

public final class AnimSpec
{
    public final int durationMillis;

    public AnimSpec(int durationMillis)
    {
        this.durationMillis = durationMillis;
    }
}
