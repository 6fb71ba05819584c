/*
 * On click, reads the current before-text field on the settings screen and has ActivitySetting
 * speak it aloud.
 */
package app.installed;

import android.view.View;

import inc.star.voicenotification.ActivitySetting;

public class SpeakBeforeTextListener  implements View.OnClickListener{
    public final ActivitySetting setting;

    public SpeakBeforeTextListener(ActivitySetting setting) {
        this.setting = setting;
    }

    @Override
    public void onClick(View v) {
            this.setting.speakText(this.setting.beforeTextInput.getText().toString());
    }
}
