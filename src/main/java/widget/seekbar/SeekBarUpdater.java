package widget.seekbar;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

/**
 * Runs DiscreteSeekBar.showPopup on the held seek bar each time it is executed.
 */
public class SeekBarUpdater implements Runnable {

    public final DiscreteSeekBar seekBar;
    public  SeekBarUpdater(DiscreteSeekBar seekBar){
         this.seekBar = seekBar;

    }

    @Override
    public void run() {
        DiscreteSeekBar.showPopup(seekBar);
    }
}
