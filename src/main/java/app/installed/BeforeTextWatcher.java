package app.installed;

import android.text.Editable;
import android.text.TextWatcher;

import app.shared.prefs.util.PrefUtils;
import inc.star.voicenotification.ActivitySetting;

/**
 * Saves every edit of the before-text box under BEFORE_TEXT, so the service speaks the new words.
 */
public class BeforeTextWatcher implements TextWatcher {
    public final ActivitySetting setting;

    public BeforeTextWatcher(ActivitySetting setting) {
        this.setting = setting;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every keystroke with the whole field, so each change overwrites BEFORE_TEXT with
        // a synchronous commit before the next key is handled.
        PrefUtils.put("BEFORE_TEXT", s.toString(), setting);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
