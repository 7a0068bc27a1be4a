/*
 * Pairs a velocity with a reverse flag, both fixed at construction.
 */
package unnamed;

public final class FlingRequest
{
    public final boolean reverse;
    public final float velocity;

    public FlingRequest(boolean reverse, float velocity)
    {
        this.reverse = reverse;
        this.velocity = velocity;
    }
}
