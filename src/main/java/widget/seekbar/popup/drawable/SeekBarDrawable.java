package widget.seekbar.popup.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * The seek bar's thumb: a solid circle that grows while the bar is held. openRunnable opens it
 * once the press has lasted; SeekBarRedrawListener closes it when the popup goes.
 */
public class SeekBarDrawable extends Drawable {

    public boolean open;
    /**
     * openRunnable clears this when it opens the thumb.
     */
    public boolean running;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Runnable openRunnable = new Runnable() {
        @Override
        public void run() {
            running = false;
            open = true;
            // Requests a redraw so the larger radius shows at once.
            invalidateSelf();
        }
    };

    public SeekBarDrawable(int color) {
        paint.setColor(color);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // Closed, the radius is a third of the shorter side; open, it is half. For 60 px bounds
        // that is 20 px, then 30 px, which fills the bounds.
        float radius = Math.min(bounds.width(), bounds.height()) / (open ? 2f : 3f);
        canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because the corners around the circle stay clear.
        return PixelFormat.TRANSLUCENT;
    }
}
