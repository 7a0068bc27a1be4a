/*
 * fail never returns; it always throws IllegalArgumentException with the given message.
 */
package unnamed;

public final class ErrorReporter
{
    public static void fail(String message)
    {
        throw new IllegalArgumentException(message);
    }
}
