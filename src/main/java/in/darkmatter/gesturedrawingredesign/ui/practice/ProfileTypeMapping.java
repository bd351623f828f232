package in.darkmatter.gesturedrawingredesign.ui.practice;

import in.darkmatter.gesturedrawingredesign.model.ModeType;

/**
 * Case indexes used when switching over {@link Scope}: ROUND, IMAGE, SESSION.
 */
public final class ProfileTypeMapping {
    /**
     * Sized by ModeType.values().length and indexed by ordinal; scopes not listed stay 0, which
     * matches no case.
     */
    public static final int[] $SwitchMap$in$darkmatter$gesturedrawingredesign$e$Scope = new int[ModeType.values().length];

    static {
        // The case numbers 1 to 3 follow this listing order, not the enum's declaration order.
        $SwitchMap$in$darkmatter$gesturedrawingredesign$e$Scope[ModeType.ROUND.ordinal()] = 1;
        $SwitchMap$in$darkmatter$gesturedrawingredesign$e$Scope[ModeType.IMAGE.ordinal()] = 2;
        $SwitchMap$in$darkmatter$gesturedrawingredesign$e$Scope[ModeType.SESSION.ordinal()] = 3;
    }
}
