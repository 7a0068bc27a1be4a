/*
 * Builds six spring configurations once, when the class loads, for shared reuse. Three pass 0.9 as
 * the first argument with 300, 700 or 1400 as the second. The other three pass 1 with 800, 1600 or
 * 3800. All six pass null and 4 for the remaining arguments.
 */
package unnamed;

/** @noinspection unused*/
public final class SpringSpecs
{
    public final static SpringSpecs INSTANCE = new SpringSpecs();

    public static final SpringConfig bouncySpring700 = ComposeHelpers.spring(0.9f, 700f, null, 4);
    public static final SpringConfig bouncySpring1400 = ComposeHelpers.spring(0.9f, 1400f, null, 4);
    public static final SpringConfig bouncySpring300 = ComposeHelpers.spring(0.9f, 300f, null, 4);
    public static final SpringConfig stiffSpring1600 = ComposeHelpers.spring(1f, 1600f, null, 4);
    public static final SpringConfig stiffSpring3800 = ComposeHelpers.spring(1f, 3800f, null, 4);
    public static final SpringConfig stiffSpring800 = ComposeHelpers.spring(1f, 800f, null, 4);
}
