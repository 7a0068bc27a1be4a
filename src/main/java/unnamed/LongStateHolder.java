/*
 * A state holder for long values, stored boxed as a Long and unboxed on each read.
 */
package unnamed;

public final class LongStateHolder extends StateHolder
{
    public LongStateHolder(long value)
    {
        super(value);
    }

    public long getLongValue()
    {
        return (Long) getValue();
    }

    public void setLongValue(long value)
    {
        setValue(value);
    }
}
