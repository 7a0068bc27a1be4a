/*
 * Instances serve as keys compared by identity, because the class defines no equals.
 */
package unnamed;

/** Keys of the values a CompositionRecorder is created with. */
public final class CompositionLocals
{
    public static final CompositionLocals configurationLocal = new CompositionLocals();
    public static final CompositionLocals contextLocal = new CompositionLocals();
}
