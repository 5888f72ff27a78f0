/*
 * Holds five layout sizes as float constants assigned once in the static initializer; the code
 * gives them no unit.
 */
package app.cyneren;

/**
 * Layout size constants.
 */
public abstract class Dimens {

    public static final float iconSize;
    public static final float cardWidth;
    public static final float spacing;
    public static final float padding;
    public static final float headerHeight;

    static {
        iconSize = 70;
        cardWidth = 125;
        spacing = 6;
        padding = 40;
        headerHeight = 30;
    }
}
