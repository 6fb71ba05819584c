/*
 * A TextView whose constructors each finish by replacing its typeface with a font from the app's
 * assets, overriding any typeface set through XML.
 */
package inc.star.voicenotification.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class PoppinsBoldTextView extends TextView {
    public PoppinsBoldTextView(Context context) {
        super(context);
        applyPoppinsBoldTypeface();
    }

    public PoppinsBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyPoppinsBoldTypeface();
    }

    public PoppinsBoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyPoppinsBoldTypeface();
    }

    /**
     * Loads Poppins-SemiBold.ttf and asks for the bold style, so TextView fakes any bold the
     * loaded face lacks.
     */
    public void applyPoppinsBoldTypeface() {
        //change the Typeface
        this.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Poppins-SemiBold.ttf"), Typeface.BOLD);
    }
}
