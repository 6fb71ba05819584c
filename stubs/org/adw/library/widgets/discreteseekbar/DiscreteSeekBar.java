/*
 * Stand-in for the discrete seek bar library, which no registry here serves. Written from its
 * callers in this app: a bar over a whole-number range, dragged by touch, showing the value in
 * widget.seekbar's popup while held.
 */
package org.adw.library.widgets.discreteseekbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.graphics.drawable.Drawable;

import inc.star.voicenotification.R;
import widget.seekbar.SeekBarRedrawListener;
import widget.seekbar.SeekBarStateCreator;
import widget.seekbar.SeekBarUpdater;
import widget.seekbar.WidgetStyles;
import widget.seekbar.popup.SeekBarPopup;
import widget.seekbar.popup.drawable.SeekBarDrawable;

/**
 * Draws a track and a thumb for a whole-number value that is kept between min and max, which come
 * from styled attributes, and sets the value from the touch position while a finger is down. A
 * press notifies the listener, schedules the thumb's open runnable and posts a SeekBarUpdater. The
 * static showPopup adds the value popup as a panel window above the bar, and lifting or cancelling
 * the touch calls the popup container's onDismiss. Only the value is saved and restored.
 */
public class DiscreteSeekBar extends View {

    /** Progress listener: told when a drag starts, on each change, and when the drag ends. */
    public interface OnProgressChangeListener {
        void onStartTrackingTouch(DiscreteSeekBar seekBar);

        void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser);

        void onStopTrackingTouch(DiscreteSeekBar seekBar);
    }

    /** Saved state: the value. */
    public static class CustomState extends View.BaseSavedState {
        public static final Parcelable.Creator CREATOR = new SeekBarStateCreator();
        public int value;

        public CustomState(Parcel source) {
            super(source);
            value = source.readInt();
        }

        public CustomState(Parcelable superState) {
            super(superState);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(value);
        }
    }

    public int min;
    public int max;
    public int value;
    public OnProgressChangeListener listener;
    public final int thumbSize;
    public final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final SeekBarDrawable thumb;
    public final SeekBarPopup popup;

    public DiscreteSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.DiscreteSeekBar, 0,
                WidgetStyles.Widget_DiscreteSeekBar);
        min = array.getInt(R.styleable.DiscreteSeekBar_dsb_min, 0);
        max = array.getInt(R.styleable.DiscreteSeekBar_dsb_max, 100);
        value = min;
        int color = array.getColor(R.styleable.DiscreteSeekBar_dsb_indicatorColor, 0xff3f51b5);
        thumbSize = array.getDimensionPixelSize(R.styleable.DiscreteSeekBar_dsb_thumbSize, 48);
        array.recycle();
        trackPaint.setColor(color);
        trackPaint.setStrokeWidth(thumbSize / 8f);
        thumb = new SeekBarDrawable(color);
        thumb.setCallback(this);
        popup = new SeekBarPopup(context, attrs, 0, String.valueOf(max), color,
                WidgetStyles.Widget_DiscreteIndicatorTextAppearance);
        popup.listener = new SeekBarRedrawListener(this);
    }

    public void setOnProgressChangeListener(OnProgressChangeListener listener) {
        this.listener = listener;
    }

    public int getProgress() {
        return value;
    }

    public void setProgress(int progress) {
        setValue(progress, false);
    }

    public void setValue(int progress, boolean fromUser) {
        value = Math.max(min, Math.min(max, progress));
        if (popup.showing) {
            popup.container.content.setValue(String.valueOf(value));
            popup.updatePosition(thumbCenterX());
        }
        invalidate();
        // This stub notifies the listener on every call, even when the clamped value has not
        // changed, unlike the library, which only reports a change in progress.
        if (listener != null) {
            listener.onProgressChanged(this, value, fromUser);
        }
    }

    public int thumbCenterX() {
        int span = getWidth() - getPaddingLeft() - getPaddingRight() - thumbSize;
        int offset = max == min ? 0 : span * (value - min) / (max - min);
        return getPaddingLeft() + thumbSize / 2 + offset;
    }

    public void moveTo(float x) {
        float span = getWidth() - getPaddingLeft() - getPaddingRight() - thumbSize;
        float fraction = span > 0 ? (x - getPaddingLeft() - thumbSize / 2f) / span : 0f;
        setValue(Math.round(min + fraction * (max - min)), true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                if (listener != null) {
                    listener.onStartTrackingTouch(this);
                }
                thumb.running = true;
                thumb.scheduleSelf(thumb.openRunnable, SystemClock.uptimeMillis() + 100);
                moveTo(event.getX());
                post(new SeekBarUpdater(this));
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                popup.container.onDismiss();
                if (listener != null) {
                    listener.onStopTrackingTouch(this);
                }
                return true;
            default:
                return false;
        }
    }

    /** Shows the value popup above the thumb while the bar is held. */
    public static void showPopup(DiscreteSeekBar bar) {
        SeekBarPopup popup = bar.popup;
        if (!bar.isPressed() || popup.showing || bar.getWindowToken() == null) {
            return;
        }
        bar.getLocationInWindow(popup.location);
        popup.container.content.setValue(String.valueOf(bar.value));
        popup.container.content.measure(0, 0);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_PANEL,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.START;
        params.token = bar.getWindowToken();
        params.y = popup.location[1] - popup.container.content.getMeasuredHeight();
        popup.windowManager.addView(popup.container, params);
        popup.showing = true;
        popup.container.onShown();
        popup.updatePosition(bar.thumbCenterX());
    }

    /** The thumb drawable. */
    public static SeekBarDrawable getThumb(DiscreteSeekBar bar) {
        return bar.thumb;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(thumbSize + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int centerY = getHeight() / 2;
        canvas.drawLine(getPaddingLeft() + thumbSize / 2f, centerY,
                getWidth() - getPaddingRight() - thumbSize / 2f, centerY, trackPaint);
        int centerX = thumbCenterX();
        thumb.setBounds(centerX - thumbSize / 2, centerY - thumbSize / 2,
                centerX + thumbSize / 2, centerY + thumbSize / 2);
        thumb.draw(canvas);
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        return who == thumb || super.verifyDrawable(who);
    }

    @Override
    protected void onDetachedFromWindow() {
        popup.dismiss();
        super.onDetachedFromWindow();
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        CustomState state = new CustomState(super.onSaveInstanceState());
        state.value = value;
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        CustomState saved = (CustomState) state;
        super.onRestoreInstanceState(saved.getSuperState());
        setProgress(saved.value);
    }
}
