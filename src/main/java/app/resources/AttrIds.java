/*
 * Holds a fixed attribute-id array that mixes three framework attributes with numeric ids; the
 * INDEX constants are positions into it, e.g. INDEX_FIRST picks android.R.attr.orientation.
 */
package app.resources;

public final class AttrIds {
    public static final int[] attrs = {android.R.attr.orientation, android.R.attr.clipToPadding, android.R.attr.descendantFocusability, 2130903253, 2130903254, 2130903255, 2130903256, 2130903257, 2130903321, 2130903490, 2130903512, 2130903523};
    public static final int INDEX_FIRST = 0;
    public static final int INDEX_SECOND = 9;
    public static final int INDEX_THIRD = 10;
    public static final int INDEX_FOURTH = 11;
}
