package inc.star.voicenotification;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import app.speak.ui.LanguageAdapter;

/**
 * Lists the languages that ActivitySetting.speakText and NewService.onInit know; a tap saves one
 * under LANGUAGE.
 */
public class ActivityLanguage extends Activity {
	/**
	 * The row order comes from this array. The saved LANGUAGE value is one of these strings, and
	 * LanguageTest expects these six in this order.
	 */
	public static final String[] languages = {"English(US)", "English(UK)", "French", "German", "Japanese", "Chinese"};
	public ListView languageList;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Built in code with no layout file, and kept in a field so tests can reach the list.
		languageList = new ListView(this);
		languageList.setAdapter(new LanguageAdapter(this, languages));
		setContentView(languageList);
	}
}
