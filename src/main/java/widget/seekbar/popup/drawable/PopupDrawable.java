package widget.seekbar.popup.drawable;

/**
 * The value popup's side of the seek bar: it tells its listener when it is shown and dismissed.
 */
public interface PopupDrawable {

    interface Listener {
        /**
         * Called when the popup appears; onDismiss is its counterpart when the popup goes.
         */
        void onShown();

        void onDismiss();
    }
}
