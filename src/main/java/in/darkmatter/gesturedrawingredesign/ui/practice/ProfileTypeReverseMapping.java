package in.darkmatter.gesturedrawingredesign.ui.practice;

import in.darkmatter.gesturedrawingredesign.model.ModeType;

/**
 * Case indexes used when switching over {@link Scope}: SESSION, IMAGE, ROUND.
 */
public final class ProfileTypeReverseMapping {
    /**
     * Same layout as ProfileTypeMapping, but the case numbers run in reverse order of scope.
     */
    public static final int[] $SwitchMap$in$darkmatter$gesturedrawingredesign$e$Scope = new int[ModeType.values().length];

    static {
        // SESSION takes case 1 here while ROUND takes case 1 in ProfileTypeMapping, so the two
        // tables cannot be swapped.
        $SwitchMap$in$darkmatter$gesturedrawingredesign$e$Scope[ModeType.SESSION.ordinal()] = 1;
        $SwitchMap$in$darkmatter$gesturedrawingredesign$e$Scope[ModeType.IMAGE.ordinal()] = 2;
        $SwitchMap$in$darkmatter$gesturedrawingredesign$e$Scope[ModeType.ROUND.ordinal()] = 3;
    }
}
