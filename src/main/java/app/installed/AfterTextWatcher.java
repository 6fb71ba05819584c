package app.installed;

import android.text.Editable;
import android.text.TextWatcher;

import app.shared.prefs.util.PrefUtils;
import inc.star.voicenotification.ActivitySetting;

/**
 * Saves every edit of the after-text box under AFTER_TEXT, so the service speaks the new words.
 */
public class AfterTextWatcher implements TextWatcher {
    public final ActivitySetting setting;

    public AfterTextWatcher(ActivitySetting setting) {
        this.setting = setting;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every keystroke with the whole field, so each change overwrites AFTER_TEXT with
        // a synchronous commit before the next key is handled.
        PrefUtils.put("AFTER_TEXT", s.toString(), setting);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
