/*
 * Advances every animation in running by calling doFrame on each, in list order, with the same
 * frame time.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Drives the animations started on it, one frame time at a time.
 */
public final class AnimationDispatcher
{
    final ArrayList<LinearAnimation> running = new ArrayList<>();

    public void frame(long frameTimeNanos)
    {
        // Iterates over a copy, so a doFrame that adds to or removes from running does not break
        // the loop; such changes take effect from the next frame.
        for (var animation : new ArrayList<>(running)) {
            animation.doFrame(frameTimeNanos);
        }
    }
}
