/*
 * Converts dp to pixels by multiplying by the density; at density 2.5, 16 dp gives 40 px.
 */
package unnamed;

public final class DensityProvider
{
    public final float density;

    public DensityProvider(float density)
    {
        this.density = density;
    }

    public float toPx(float dp)
    {
        return dp * density;
    }
}
