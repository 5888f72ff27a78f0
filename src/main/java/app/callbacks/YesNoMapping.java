package app.callbacks;

// Switch lookup table for YesNo constants.
public abstract class YesNoMapping {
    public static final int[] $SwitchMap$app$callbacks$YesNo;

    static {
        int[] table = new int[YesNo.values().length];
        // NoSuchFieldError is swallowed, which leaves slot 2 at 0, the switch default.
        try {
            YesNo yes = YesNo.Yes;
            table[2] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$callbacks$YesNo = table;
    }
}
