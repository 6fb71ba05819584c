/*
 * Integer style resource ids for the discrete seek bar and for its indicator text appearance.
 */
package widget.seekbar;

public final class WidgetStyles {
    public static final int Widget_DiscreteIndicatorTextAppearance = 2131755474;
    public static final int Widget_DiscreteSeekBar = 2131755475;
}
