package unnamed;

import java.util.Objects;

public final class ValueUtils
{
    public static final Object DELETED = new Object();

    public static boolean areEqual(Object first, Object second)
    {
        return Objects.equals(first, second);
    }
}
