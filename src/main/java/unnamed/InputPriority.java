/*
 * Two scroll priorities that ScrollLogic.scroll compares by ordinal, so UserInput outranks
 * Default.
 */
package unnamed;

/**
 * Declaration order is rank: a scroll cancels a running one of the same or lower priority.
 */
public enum InputPriority
{
    Default,
    UserInput
}
