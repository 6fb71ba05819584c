/*
 * Saves each new value of the pitch seek bar under the SPEACH_PITCH preference key as it changes,
 * whether moved by the user or set in code; the touch start and stop callbacks do nothing.
 */
package app.installed;

import app.shared.prefs.util.PrefUtils;

import inc.star.voicenotification.ActivitySetting;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public class SpeechPitchListener implements DiscreteSeekBar.OnProgressChangeListener {

    public final ActivitySetting setting;

    public SpeechPitchListener(ActivitySetting setting) {
        this.setting = setting;
    }

    @Override
    public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

    }

    @Override
    public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
        PrefUtils.put("SPEACH_PITCH", value, this.setting);
    }

    @Override
    public void onStopTrackingTouch(DiscreteSeekBar seekBar) {

    }
}
