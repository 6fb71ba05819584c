/*
 * Fills up to four slots in the home screen's bottom bar with items in random order when it
 * receives message 0. It builds a random permutation of all item indexes in home.itemNumbers, then
 * for each slot whose position is below the item count copies that item's trimmed label and detail
 * into the home activity's fields, sets the title text and loads the detail as an image through
 * home.imageLoader. Every step reads and writes fields of the held ActivityHome, so messages must
 * be handled on the thread that owns its views.
 */
package app.installed;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import inc.star.voicenotification.ActivityHome;

import java.util.ArrayList;
import java.util.Random;

public class RandomSlotHandler extends Handler {
    public final ActivityHome home;

    public RandomSlotHandler(ActivityHome home) {
        this.home = home;
    }

    @Override
    @SuppressLint("NewApi")
    public void handleMessage(Message msg) {
        // Only what 0 is handled; any other message is ignored.
        switch (msg.what) {
            case 0:
                try {
                    // Each slot runs only when the list holds an item for it, so with fewer than
                    // four items the slots left over are hidden.
                    if (home.items.size() > 0) {
                        home.bottomLayout.setVisibility(View.VISIBLE);
                        int itemCount = home.items.size();
                        Random random = new Random();
                        // A new list replaces the previous one on each message, so the slots are
                        // reshuffled every time.
                        home.itemNumbers = new ArrayList<Integer>();
                        // shuffle the item indexes without repeats
                        for (int i = 0; i < itemCount; i++) {
                            // Rejection sampling: a drawn index already taken is discarded and i
                            // is stepped back, so the loop ends only when all itemCount distinct
                            // indexes are in the list; with 4 items, draws 2, 2, 0, 3, 1 give [2,
                            // 0, 3, 1].
                            int index = random.nextInt(itemCount);
                            if (home.itemNumbers.contains(index)) {
                                i--;
                            } else {
                                home.itemNumbers.add(index);
                            }
                        }
                        Log.e("Left Random No ::", String.valueOf(home.itemNumbers.get(0)));
                        // Trimming means a detail of only spaces counts as empty in the check
                        // below.
                        home.firstTitle = home.items.get(home.itemNumbers.get(0)).label.trim();
                        home.firstImageUrl = home.items.get(home.itemNumbers.get(0)).detail.trim();
                        home.firstTitleText.setText(home.firstTitle);
                        // With an empty detail the whole left slot is hidden, title included.
                        if (home.firstImageUrl.length() > 0) {
                            home.leftLayout.setVisibility(View.VISIBLE);
                            home.imageLoader.displayImage(home.firstImageUrl, home.firstImage, home.displayOptions);
                        } else {
                            home.leftLayout.setVisibility(View.GONE);
                        }
                    } else {
                        // With no items the bottom bar's visibility is left as it was.
                        home.leftLayout.setVisibility(View.GONE);
                    }
                    if (home.items.size() > 1) {
                        home.bottomLayout.setVisibility(View.VISIBLE);
                        // Uses itemNumbers from the first block, which always ran because more
                        // than one item also means more than zero.
                        Log.e("Right Random No ::", String.valueOf(home.itemNumbers.get(1)));
                        home.secondTitle = home.items.get(home.itemNumbers.get(1)).label.trim();
                        home.secondImageUrl = home.items.get(home.itemNumbers.get(1)).detail.trim();
                        home.secondTitleText.setText(home.secondTitle);
                        if (home.secondImageUrl.length() > 0) {
                            home.middleLayout.setVisibility(View.VISIBLE);
                            home.imageLoader.displayImage(home.secondImageUrl, home.secondImage, home.displayOptions);
                        } else {
                            home.middleLayout.setVisibility(View.GONE);
                        }
                    } else {
                        home.middleLayout.setVisibility(View.GONE);
                    }
                    if (home.items.size() > 2) {
                        home.bottomLayout.setVisibility(View.VISIBLE);
                        Log.e("Right Random No ::", String.valueOf(home.itemNumbers.get(2)));
                        home.thirdTitle = home.items.get(home.itemNumbers.get(2)).label.trim();
                        home.thirdImageUrl = home.items.get(home.itemNumbers.get(2)).detail.trim();
                        home.thirdTitleText.setText(home.thirdTitle);
                        if (home.thirdImageUrl.length() > 0) {
                            home.rightLayout.setVisibility(View.VISIBLE);
                            home.imageLoader.displayImage(home.thirdImageUrl, home.thirdImage, home.displayOptions);
                        } else {
                            home.rightLayout.setVisibility(View.GONE);
                        }
                    } else {
                        home.rightLayout.setVisibility(View.GONE);
                    }
                    if (home.items.size() > 3) {
                        home.bottomLayout.setVisibility(View.VISIBLE);
                        Log.e("Right Random No ::", String.valueOf(home.itemNumbers.get(3)));
                        home.fourthTitle = home.items.get(home.itemNumbers.get(3)).label.trim();
                        home.fourthImageUrl = home.items.get(home.itemNumbers.get(3)).detail.trim();
                        home.fourthTitleText.setText(home.fourthTitle);
                        if (home.fourthImageUrl.length() > 0) {
                            // The fourth slot toggles only its image view, not a surrounding
                            // layout, so its title stays shown when the detail is empty.
                            home.fourthImage.setVisibility(View.VISIBLE);
                            home.imageLoader.displayImage(home.fourthImageUrl, home.fourthImage, home.displayOptions);
                        } else {
                            home.fourthImage.setVisibility(View.GONE);
                        }
                    } else {
                        home.fourthImage.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    // Any failure, such as a null field, hides
                    // the whole bottom bar but leaves the slots already filled as they are.
                    home.bottomLayout.setVisibility(View.INVISIBLE);
                }
                break;
        }
    }
}
