package inc.star.voicenotification.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;

public class RobotoRegulardEditText extends EditText {
    public RobotoRegulardEditText(Context context) {
        super(context);
        applyRobotoRegularTypeface();
    }

    public RobotoRegulardEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyRobotoRegularTypeface();
    }

    public RobotoRegulardEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyRobotoRegularTypeface();
    }

    public void applyRobotoRegularTypeface() {
        // Loads Roboto-Regular.ttf from assets in its regular style. Every
        // constructor calls this after super, so this font replaces any typeface set through XML
        // attributes.
        this.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto-Regular.ttf"), Typeface.NORMAL);
    }
}
