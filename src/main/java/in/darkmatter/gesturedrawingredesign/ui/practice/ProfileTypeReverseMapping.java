package in.darkmatter.gesturedrawingredesign.ui.practice;

import in.darkmatter.gesturedrawingredesign.model.ModeType;

/**
 * Case indexes used when switching over {@link ModeType}: SESSION, IMAGE, ROUND.
 */
public final class ProfileTypeReverseMapping {
    /**
     * Same layout as ProfileTypeMapping, but the case numbers run in reverse order of scope.
     */
    public static final int[] CASE_BY_ORDINAL = new int[ModeType.values().length];

    static {
        // SESSION takes case 1 here while ROUND takes case 1 in ProfileTypeMapping, so the two
        // tables cannot be swapped.
        CASE_BY_ORDINAL[ModeType.SESSION.ordinal()] = 1;
        CASE_BY_ORDINAL[ModeType.IMAGE.ordinal()] = 2;
        CASE_BY_ORDINAL[ModeType.ROUND.ordinal()] = 3;
    }
}
