/*
 * Keeps a final reference to one DiscreteSeekBar and implements CallbackSupport.Callback without
 * declaring any methods beyond its constructor.
 */
package widget.seekbar;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

import widget.seekbar.popup.callback.CallbackSupport;

public class SeekBarHolder implements CallbackSupport.Callback {

    public final DiscreteSeekBar seekBar;
    public SeekBarHolder(DiscreteSeekBar seekBar){
          this.seekBar = seekBar;

    }
}
