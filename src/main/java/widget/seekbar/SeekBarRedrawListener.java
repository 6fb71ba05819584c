/*
 * Reacts to popup show and dismiss events for one DiscreteSeekBar. Showing does nothing.
 * Dismissing returns the thumb drawable to its closed, idle state and redraws it.
 */
package widget.seekbar;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

import widget.seekbar.popup.drawable.PopupDrawable;
import widget.seekbar.popup.drawable.SeekBarDrawable;

public class SeekBarRedrawListener implements PopupDrawable.Listener {
    public final DiscreteSeekBar seekBar;

   public SeekBarRedrawListener(DiscreteSeekBar seekBar){
       this.seekBar = seekBar;

    }

   @Override
   public void onShown() {

   }

    // Resets the seek bar drawable's state and stops its pending animation step.
    @Override
    public void onDismiss() {
        SeekBarDrawable drawable = DiscreteSeekBar.getThumb(seekBar);
        drawable.open = false;
        drawable.running = false;
        drawable.unscheduleSelf(drawable.openRunnable);
        // The redraw request makes the cleared open and running flags show on screen.
        drawable.invalidateSelf();
    }
}
