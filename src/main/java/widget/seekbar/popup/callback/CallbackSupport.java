package widget.seekbar.popup.callback;

/**
 * Marks a holder of a seek bar part; SeekBarHolder is its one implementation.
 */
public interface CallbackSupport {

    /**
     * An empty marker type; it declares no methods to implement.
     */
    interface Callback {
    }
}
