/*
 * Checks ActivityLanguage's list. With French saved, it shows six rows in order and marks only
 * French's radio. A tap on Japanese's row saves Japanese and moves the mark, and back finishes the
 * activity.
 */
package inc.star.voicenotification;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.shared.prefs.util.PrefUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LanguageTest {

    /**
     * Returns the drawable resource id behind a row's radio image, read from Robolectric's shadow,
     * so the test can tell radio_check from radio_uncheck.
     */
    static int mark(ListView list, int row) {
        ImageView radio = list.getChildAt(row).findViewById(R.id.img_rb);
        return shadowOf(radio.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void listsTheSixLanguagesMarksTheSavedOneAndSavesATap() {
        PrefUtils.put("LANGUAGE", "French", RuntimeEnvironment.getApplication());
        ActivityLanguage activity = Robolectric.setupActivity(ActivityLanguage.class);
        ListView list = activity.languageList;
        // The ListView gets no real layout pass in the test, so populateItems builds the child
        // rows that the assertions read.
        shadowOf(list).populateItems();
        assertEquals(6, list.getChildCount());
        String[] names = {"English(US)", "English(UK)", "French", "German", "Japanese", "Chinese"};
        for (int row = 0; row < 6; row++) {
            assertEquals(names[row], ((TextView) list.getChildAt(row).findViewById(R.id.txtFont)).getText());
            assertEquals(row == 2 ? R.drawable.radio_check : R.drawable.radio_uncheck, mark(list, row));
        }

        View japanese = list.getChildAt(4).findViewById(R.id.language_layout);
        japanese.performClick();
        assertEquals("Japanese", PrefUtils.getString("LANGUAGE", activity));
        // Populates the rows again after the tap, so the marks read below come from the rows as
        // they now stand.
        shadowOf(list).populateItems();
        assertEquals(R.drawable.radio_check, mark(list, 4));
        assertEquals(R.drawable.radio_uncheck, mark(list, 2));

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
