/*
 * Mutable holder of a transition's target, start time, easing, source, value and interpolator.
 */
package unnamed;

public final class TransitionState
{
    public TextStyle target;

    public long startTime;

    public FontFamilyRef easing;

    public SourceSpec source;

    public Object value;


    public ShapeSpec interpolator;
}
