/*
 * Stores a float as a boxed Float in StateHolder; getFloatValue assumes the held value is a Float.
 */
package unnamed;

public final class FloatStateHolder extends StateHolder
{
    public FloatStateHolder(float value)
    {
        super(value);
    }

    public float getFloatValue()
    {
        return (Float) getValue();
    }

    public void setFloatValue(float value)
    {
        setValue(value);
    }
}
