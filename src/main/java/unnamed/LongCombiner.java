package unnamed;

/**
 * Interface representing a binary operation on two [Long] values.
 * This interface is used to combine two [Long] values into a single [Long] result.
 */
public interface LongCombiner
{
    /**
     * Combines two [Long] values and returns the result.
     *
     * @param x The first [Long] value.
     * @param y The second [Long] value.
     * @return The result of combining [x] and [y].
     */
    long combine(long x, long y);
}
