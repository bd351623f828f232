package in.darkmatter.gesturedrawingredesign.ui.practice;

import in.darkmatter.gesturedrawingredesign.model.ModeType;

/**
 * Case indexes used when switching over {@link ModeType}: ROUND, IMAGE, SESSION.
 */
public final class ProfileTypeMapping {
    /**
     * Sized by ModeType.values().length and indexed by ordinal; scopes not listed stay 0, which
     * matches no case.
     */
    public static final int[] CASE_BY_ORDINAL = new int[ModeType.values().length];

    static {
        // The case numbers 1 to 3 follow this listing order, not the enum's declaration order.
        CASE_BY_ORDINAL[ModeType.ROUND.ordinal()] = 1;
        CASE_BY_ORDINAL[ModeType.IMAGE.ordinal()] = 2;
        CASE_BY_ORDINAL[ModeType.SESSION.ordinal()] = 3;
    }
}
