/*
 * Bundles the modifier and the content lambda that a dialog is built from.
 */
package unnamed;

public final class DialogParams
{
    public final UiModifier modifier;
    public final ComposableLambda content;

    public DialogParams(UiModifier modifier, ComposableLambda content)
    {
        this.modifier = modifier;
        this.content = content;
    }
}
