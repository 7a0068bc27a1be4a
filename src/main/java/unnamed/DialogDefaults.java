package unnamed;

public final class DialogDefaults
{
    public static final Object insets = new Object();
}
