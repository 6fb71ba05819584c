/*
 * Manages a floating container, obtained through the WindowManager, that holds a PopupContent and
 * keeps it horizontally centered on a given x position. SeekBarPopup owns the WindowManager, the
 * PopupContainer and an optional listener. The container relays onShown and onDismiss to that
 * listener, and a dismiss also detaches the container from the window. The showing flag records
 * whether the container is attached.
 */
package widget.seekbar.popup;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import widget.seekbar.popup.drawable.PopupDrawable;

public class SeekBarPopup { public final WindowManager windowManager;
    public PopupContainer container;
    public PopupDrawable.Listener listener;

     /**
      * Guards dismiss so the container is removed from the WindowManager at most once while it is
      * showing.
      */
     public boolean showing;
     public Point anchor = new Point();
     /**
      * location[0] is an x offset added to every position passed to updatePosition; it starts at
      * 0.
      */
     public int[] location = new int[2];

    public SeekBarPopup(Context context, AttributeSet attrs, int defStyleAttr, String text,
                        int color, int textAppearance) {
        super();
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        this.container =
                new PopupContainer(context, attrs, defStyleAttr, text, color, textAppearance);
    }

    public void dismiss() { if (showing) {

         showing = false;

        // removeViewImmediate detaches the container synchronously instead of on a later pass.
        windowManager.removeViewImmediate(container);

     }
    }


    // Moves the content so that it is centered on the given horizontal position.
    public final void updatePosition(int position) {
        // For example, position 100 with location[0] at 20 and content 60 wide gives offset 120
        // and left 90, so the content spans 90 to 150, centered on 120.
        container.offset = position + location[0];
        int left = container.offset - container.getContent(container).getMeasuredWidth() / 2;
        ViewGroup content = container.content;
        // Shifting by the difference from the current left moves the content without a new layout
        // pass. The stored offset makes a later onLayout place it in the same spot.
        content.offsetLeftAndRight(left - content.getLeft());
        // In software rendering the shift is not drawn until the container is invalidated.
        if (!container.isHardwareAccelerated()) {
            container.invalidate();
        }

    }


    public class PopupContainer extends FrameLayout implements PopupDrawable.Listener {

        public int offset;
        public PopupContent content;


        public PopupContainer(Context context, AttributeSet attrs, int defStyleAttr, String text,
                       int color, int textAppearance) {

            super(context);

            this.content = new PopupContent(context, attrs, defStyleAttr, text,
                    color, textAppearance);
            this.addView(this.content,
                    new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT));


        }

        @Override
        public void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {

            // Uses the same centering as updatePosition, offset minus half the content width, with
            // the content pinned to the top.
            int leftnew = this.offset - this.content.getMeasuredWidth() / 2;
            this.content.layout(leftnew, 0,leftnew + this.content.getMeasuredWidth(),
                    this.content.getMeasuredHeight());
        }



        public PopupContent getContent(PopupContainer container) {
            return container.content;
        }

        @Override
        public void onDismiss() {
            PopupDrawable.Listener listener = SeekBarPopup.this.listener;
                    if (listener != null) {
                         listener.onDismiss();
                    }
                    // The external listener hears the dismiss before the container is removed.
                    SeekBarPopup.this.dismiss();
        }

        @Override
        public void onShown() {
            PopupDrawable.Listener listener = SeekBarPopup.this.listener;
            if (listener != null) {
                listener.onShown();
            }
        }





        @Override
        public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
            this.measureChildren(widthMeasureSpec, heightMeasureSpec);
            // Takes the full offered width but only the content's height, so the content can slide
            // across the whole width.
            this.setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), this.content.getMeasuredHeight());
        }

    }

}
