/*
 * Builds, once when the class loads, a table that maps a ThreeWayOption position to a switch case
 * number.
 */
package unnamed;

/** @noinspection WeakerAccess*/
public abstract class OptionSwitchMaps
{
    /**
     * Indexed by position: 0 gives case 1, 1 gives case 2 and 2 gives case 3, so a switch on the
     * looked-up number picks the branch for that option.
     */
    public static final int[] threeWayOptionCases;

    static {
        // This first map is built but not kept.
        int[] twoWayMap = new int[TwoWayOption.values().length];
        try {
            twoWayMap[0] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            twoWayMap[1] = 2;
        } catch (NoSuchFieldError ignored) {}
        int[] threeWayMap = new int[ThreeWayOption.values().length];
        try {
            threeWayMap[0] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            threeWayMap[1] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            threeWayMap[2] = 3;
        } catch (NoSuchFieldError ignored) {}
        // The field receives the map sized by ThreeWayOption, with entries 1, 2 and 3; a 0 entry
        // means no case.
        threeWayOptionCases = threeWayMap;
    }
}
