/*
 * Saves each new value of the speed seek bar under the SPEACH_SPEED preference key as it changes,
 * whether moved by the user or set in code; the touch start and stop callbacks do nothing.
 */
package app.installed;

import app.shared.prefs.util.PrefUtils;

import inc.star.voicenotification.ActivitySetting;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public class SpeechSpeedListener implements DiscreteSeekBar.OnProgressChangeListener {

    public final ActivitySetting setting;

    public SpeechSpeedListener( ActivitySetting setting) {
        this.setting = setting;
    }

    @Override
    public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

    }

    @Override
    public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
        PrefUtils.put("SPEACH_SPEED", value, this.setting);
    }

    @Override
    public void onStopTrackingTouch(DiscreteSeekBar seekBar) {

    }
}
