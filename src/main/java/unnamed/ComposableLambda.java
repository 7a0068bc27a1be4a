/*
 * A composable body that takes the recorder and the flags of the current pass.
 */
package unnamed;

public interface ComposableLambda
{
    void invoke(CompositionRecorder composer, int flags);
}
