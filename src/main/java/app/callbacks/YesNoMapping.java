package app.callbacks;

// Switch lookup table for YesNo constants.
public abstract class YesNoMapping {
    public static final int[] $SwitchMap$app$callbacks$YesNo;

    static {
        int[] table = new int[YesNo.values().length];
        // NoSuchFieldError is swallowed, which leaves Yes's slot at 0, the switch default.
        try {
            YesNo yes = YesNo.Yes;
            table[yes.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$callbacks$YesNo = table;
    }
}
