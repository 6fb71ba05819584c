/*
 * On click, reads the current after-text field on the settings screen and has ActivitySetting
 * speak it aloud.
 */
package app.installed;

import android.view.View;

import inc.star.voicenotification.ActivitySetting;

public class SpeakAfterTextListener implements View.OnClickListener {

    public final ActivitySetting setting;

    public SpeakAfterTextListener(ActivitySetting setting) {
        this.setting = setting;
    }

    @Override
    public void onClick(View v) {
        this.setting.speakText(this.setting.afterTextInput.getText().toString());
    }
}
