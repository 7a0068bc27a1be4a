/*
 * Four load states: not started, running, succeeded or failed.
 */
package unnamed;

public enum LoadState
{
    Idle,
    Loading,
    Success,
    Error
}
