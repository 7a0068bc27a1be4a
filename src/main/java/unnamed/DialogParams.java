package unnamed;

public final class DialogParams
{
    public final Object modifier;
    public final Object content;

    public DialogParams(UiModifier modifier, ComposableLambda content)
    {
        this.modifier = modifier;
        this.content = content;
    }
}
