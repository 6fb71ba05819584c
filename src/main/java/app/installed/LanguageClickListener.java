/*
 * Click handler that opens the language screen from the settings screen by starting
 * ActivityLanguage with an explicit intent built on the held ActivitySetting.
 */
package app.installed;

import android.content.Intent;
import android.view.View;

import inc.star.voicenotification.ActivityLanguage;
import inc.star.voicenotification.ActivitySetting;

public class LanguageClickListener  implements View.OnClickListener {
    public final ActivitySetting setting;

    public LanguageClickListener(ActivitySetting setting) {
        this.setting = setting;
    }

    @Override
    public void onClick(View v) {
        this.setting.startActivity(new Intent(this.setting, ActivityLanguage.class));
    }
}
