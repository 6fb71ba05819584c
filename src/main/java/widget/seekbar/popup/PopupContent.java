/*
 * Builds the popup bubble in code: a FrameLayout filled with the given colour and padded twice as
 * wide sideways as vertically. It holds one centred TextView whose text setValue replaces as the
 * value changes.
 */
package widget.seekbar.popup;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The bubble of the value popup: a coloured box with the value in the given text appearance.
 */
public class PopupContent extends FrameLayout {

    public final TextView valueText;

    public PopupContent(Context context, AttributeSet attrs, int defStyleAttr, String text,
                        int color, int textAppearance) {
        super(context);
        setBackgroundColor(color);
        // 8dp is converted to pixels for this screen's density; at density 2.0 this gives 16px, so
        // the sides get 32px and the top and bottom 16px.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                context.getResources().getDisplayMetrics());
        setPadding(padding * 2, padding, padding * 2, padding);
        valueText = new TextView(context);
        valueText.setTextAppearance(textAppearance);
        valueText.setGravity(Gravity.CENTER);
        valueText.setText(text);
        addView(valueText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));
    }

    public void setValue(CharSequence value) {
        valueText.setText(value);
    }
}
