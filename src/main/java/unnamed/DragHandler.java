/*
 * A drag callback that also receives the DragScope it runs in.
 */
package unnamed;

/**
 * Takes an offered drag change and returns how much of it was used.
 */
public interface DragHandler
{
    float consumeDelta(DragScope scope, float delta);
}
