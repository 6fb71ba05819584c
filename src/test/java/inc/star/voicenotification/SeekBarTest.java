/*
 * Drives the DiscreteSeekBar inside ActivitySetting with synthetic touches. Dragging the speed bar
 * saves SPEACH_SPEED, and setProgress clamps values to 1..20 and reports them as not from the
 * user. The value popup and the growing thumb follow a press, saved state restores the value, and
 * WidgetStyles mirrors the style resources. Each touch idles the main looper so work posted by the
 * event runs before the next step.
 */
package inc.star.voicenotification;

import android.content.Context;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;
import android.util.SparseArray;
import android.view.MotionEvent;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.shared.prefs.util.PrefUtils;
import widget.seekbar.WidgetStyles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SeekBarTest {
    final Context context = RuntimeEnvironment.getApplication();

    /**
     * Sends one event at x, centred vertically on the bar, then idles the main looper so handlers
     * and posts queued by the event run before the test reads state.
     */
    static void touch(DiscreteSeekBar bar, int action, float x) {
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, bar.getHeight() / 2f, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Records what a bar tells its listener. */
    static class Recorder implements DiscreteSeekBar.OnProgressChangeListener {
        /**
         * Each callback appends one entry, so the list records both the order of calls and the
         * fromUser flag, for example 12 by code.
         */
        final List<String> calls = new ArrayList<>();

        public void onStartTrackingTouch(DiscreteSeekBar seekBar) {
            calls.add("start");
        }

        public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
            calls.add(value + (fromUser ? " by user" : " by code"));
        }

        public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
            calls.add("stop");
        }
    }

    @Test
    public void draggingTheSpeedBarSavesTheSpeed() {
        ActivitySetting setting = Robolectric.setupActivity(ActivitySetting.class);
        DiscreteSeekBar bar = setting.speedSeekBar;
        assertTrue(bar.getWidth() > 0);
        // Pressing at the left edge and dragging to the full width moves the value to the maximum
        // 20, which the bar's listener saves under SPEACH_SPEED.
        touch(bar, MotionEvent.ACTION_DOWN, 0);
        touch(bar, MotionEvent.ACTION_MOVE, bar.getWidth());
        touch(bar, MotionEvent.ACTION_UP, bar.getWidth());
        assertEquals(20, bar.getProgress());
        assertEquals(20, PrefUtils.getInt("SPEACH_SPEED", context));
    }

    @Test
    public void setProgressClampsAndTellsTheListenerNotFromUser() {
        DiscreteSeekBar bar = Robolectric.setupActivity(ActivitySetting.class).pitchSeekBar;
        Recorder recorder = new Recorder();
        bar.setOnProgressChangeListener(recorder);
        // 50 clamps to the maximum 20 and -3 to the minimum 1, and each call still reports once,
        // so there are three entries.
        bar.setProgress(50);
        bar.setProgress(-3);
        bar.setProgress(12);
        assertEquals(12, bar.getProgress());
        assertEquals(List.of("20 by code", "1 by code", "12 by code"), recorder.calls);

        recorder.calls.clear();
        // A press and release at x 0 moves the value from 12 to the minimum 1 and reports start,
        // then 1 by user, then stop.
        touch(bar, MotionEvent.ACTION_DOWN, 0);
        touch(bar, MotionEvent.ACTION_UP, 0);
        assertEquals(List.of("start", "1 by user", "stop"), recorder.calls);
    }

    @Test
    public void popupShowsTheValueWhilePressedAndGoesOnRelease() {
        DiscreteSeekBar bar = Robolectric.setupActivity(ActivitySetting.class).speedSeekBar;
        // Pressing at the right edge shows the popup at once with the maximum 20. The thumb opens
        // only after a delay, covered here by moving the clock 100 ms.
        touch(bar, MotionEvent.ACTION_DOWN, bar.getWidth());
        assertTrue(bar.popup.showing);
        assertTrue(bar.popup.container.isAttachedToWindow());
        assertEquals("20", bar.popup.container.content.valueText.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(DiscreteSeekBar.getThumb(bar).open);

        // Release dismisses the popup and detaches its container, and the thumb goes back to its
        // closed size with no open pending.
        touch(bar, MotionEvent.ACTION_UP, bar.getWidth());
        assertFalse(bar.popup.showing);
        assertFalse(bar.popup.container.isAttachedToWindow());
        assertFalse(DiscreteSeekBar.getThumb(bar).open);
        assertFalse(DiscreteSeekBar.getThumb(bar).running);
    }

    @Test
    public void savedStateBringsTheValueBack() {
        ActivitySetting setting = Robolectric.setupActivity(ActivitySetting.class);
        // Setting 13 and sending the saved state through a Parcel checks that CustomState writes
        // and reads the value back.
        setting.speedSeekBar.setProgress(13);
        SparseArray<Parcelable> states = new SparseArray<>();
        setting.speedSeekBar.saveHierarchyState(states);
        Parcel parcel = Parcel.obtain();
        states.get(R.id.sb_speed).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        DiscreteSeekBar.CustomState state = (DiscreteSeekBar.CustomState) DiscreteSeekBar.CustomState.CREATOR.createFromParcel(parcel);
        assertEquals(13, state.value);

        // Changing the value to 3 before restoring shows that the 13 read afterwards comes from
        // the restored state.
        setting.speedSeekBar.setProgress(3);
        states.put(R.id.sb_speed, state);
        setting.speedSeekBar.restoreHierarchyState(states);
        assertEquals(13, setting.speedSeekBar.getProgress());
    }

    @Test
    public void widgetStylesAreTheStyleResourcesTheBarUses() {
        // The WidgetStyles constants must equal the R.style ids, and the speed bar set up by
        // ActivitySetting runs from 1 to 20.
        assertEquals(R.style.Widget_DiscreteSeekBar, WidgetStyles.Widget_DiscreteSeekBar);
        assertEquals(R.style.Widget_DiscreteIndicatorTextAppearance, WidgetStyles.Widget_DiscreteIndicatorTextAppearance);
        DiscreteSeekBar bar = Robolectric.setupActivity(ActivitySetting.class).speedSeekBar;
        assertEquals(1, bar.min);
        assertEquals(20, bar.max);
    }
}
