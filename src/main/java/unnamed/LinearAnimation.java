/*
 * start must come first. It stores the target, dispatcher and callback, creates the one frame
 * object reused on every tick, marks the target active and registers with the dispatcher, whose
 * frames then call doFrame. Each doFrame fills the frame and hands it to the callback. The last
 * frame calls stop, which undoes start's registration.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Moves from initialValue to targetValue at a constant speed over durationNanos. Started on a
 * dispatcher, it shows each frame to its callback until it finishes or is cancelled.
 */
public final class LinearAnimation
{
    public final float initialValue;

    public final float targetValue;

    public final long durationNanos;

    /** Turns a velocity vector into its float. */
    public final Function1<Object, Object> typeConverter = vector -> ((float[]) vector)[0];

    private AnimationFrame frame;
    private AnimationTarget target;
    private AnimationDispatcher dispatcher;
    private Function1<Object, Object> callback;
    private long startTime;

    public LinearAnimation(float initialValue, float targetValue, long durationNanos)
    {
        this.initialValue = initialValue;
        this.targetValue = targetValue;
        this.durationNanos = durationNanos;
    }

    public float valueAt(long playTimeNanos)
    {
        var clamped = Math.min(Math.max(playTimeNanos, 0L), durationNanos);
        // Interpolates linearly on the clamped time, in double to keep precision with large
        // nanosecond counts: 0 to 100 over 1,000,000,000 ns gives 25 at 250,000,000 ns, 0 before
        // the start and 100 after the end.
        return (float) (initialValue + (double) (targetValue - initialValue) * clamped / durationNanos);
    }

    public boolean isFinishedAt(long playTimeNanos)
    {
        return playTimeNanos >= durationNanos;
    }

    public void start(AnimationTarget target, AnimationDispatcher dispatcher, Function1<Object, Object> callback, long startTime)
    {
        this.target = target;
        this.dispatcher = dispatcher;
        this.callback = callback;
        this.startTime = startTime;
        frame = new AnimationFrame(this);
        target.activeState.setValue(true);
        dispatcher.running.add(this);
    }

    void doFrame(long frameTimeNanos)
    {
        // Play time is counted from the start time given to start, so frames before it clamp to
        // initialValue.
        var playTime = frameTimeNanos - startTime;
        var finished = isFinishedAt(playTime);
        frame.valueState.setValue(valueAt(playTime));
        // Velocity is in units per second, constant while running and zero on the last frame: 0 to
        // 100 over 1,000,000,000 ns gives 100.
        frame.velocityVector[0] = finished ? 0f : (targetValue - initialValue) * 1e9f / durationNanos;
        // The callback runs after value and velocity are set and before stop, so it also sees the
        // finished frame.
        callback.invoke(frame);
        if (finished) {
            stop();
        }
    }

    void stop()
    {
        frame.runningState.setValue(false);
        target.activeState.setValue(false);
        dispatcher.running.remove(this);
    }
}
