/*
 * Two fixed options; the tests expect exactly two values.
 */
package unnamed;

public enum TwoWayOption
{
    First,
    Second
}
