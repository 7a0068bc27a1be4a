/*
 * Static helpers that throw for an illegal state, for a Kotlin Nothing value and for an unexpected
 * call; none of them returns normally.
 */
package unnamed;

import kotlin.KotlinNothingValueException;

public final class Errors
{
    public static void throwIllegalState(String message)
    {
        throw new IllegalStateException(message);
    }

    public static void throwNothingValue()
    {
        throw new KotlinNothingValueException();
    }

    public static void throwUnexpected()
    {
        throw new IllegalStateException("Unexpected call");
    }
}
