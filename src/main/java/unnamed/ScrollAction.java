/*
 * A suspending scroll step given the scrolling scope and the command's target value.
 */
package unnamed;

import kotlin.coroutines.Continuation;

/**
 * A suspending step run inside a scroll: scope scrolls, target is the command's target.
 */
public interface ScrollAction
{
    Object perform(ScrollLogic scope, float target, Continuation<Object> cont);
}
