/*
 * Three fixed options; the explicit constructor adds nothing beyond what every enum has.
 */
package unnamed;

/** @noinspection ImplicitArrayToString*/
public enum ThreeWayOption
{
    /**
     * Declaration order fixes ordinal(): On is 0, Off is 1 and Indeterminate is 2.
     */
    On,
    Off,
    Indeterminate;

    ThreeWayOption() {}

}
