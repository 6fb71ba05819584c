/*
 * Runs the full-screen start screen, which shows Facebook ads and wires its buttons to listener
 * classes that each receive this activity. A native ad is requested once in onCreate and drawn by
 * populateNativeAd, which the ad listener reaches through the static accessors getNativeAd and
 * showNativeAd. A fresh interstitial is requested on every onResume and is shown only by
 * showInterstitialAd once it has loaded. Pressing back opens a rating dialog instead of closing
 * the screen. A storage permission result with request code 124 closes the activity if either
 * storage permission was denied.
 */
package inc.star.voicenotification;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdIconView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;

import app.installed.AdIds;
import app.installed.FbInterstitialAdListener;
import app.installed.FbNativeAdListener;
import app.installed.core.LaterClickListener;
import app.installed.core.MoreAppClickListener;
import app.installed.OpenHomeClickListener;
import app.installed.RateDialogClickListener;
import app.installed.RateAppClickListener;
import app.installed.core.ShareButtonClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StartActivity_INC_Star extends Activity {

    /**
     * Nine images set to blink in onCreate: s1, s3, s5, s7 and s9 share one animation, and s2, s4,
     * s6 and s8 share another.
     */
    public ImageView s1;
    public ImageView s2;
    public ImageView s3;
    public ImageView s4;
    public ImageView s5;
    public ImageView s6;
    public ImageView s7;
    public ImageView s8;
    public ImageView s9;

    /**
     * Null until the first onResume, then replaced by loadInterstitialAd on every resume.
     */
    public InterstitialAd interstitialAd;
    /**
     * Requested once in onCreate and read back by the ad listener through getNativeAd.
     */
    public NativeAd nativeAd;

    public ImageView startButton;
    public ImageView moreButton;
    public ImageView rateButton;
    public ImageView shareButton;

    public LinearLayout nativeAdContainer;
    public LinearLayout nativeAdView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start__incstar);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The request completes in the background; FbNativeAdListener is given this activity, so
        // it can use the static accessors below.
        nativeAd = new NativeAd(this, AdIds.facebookInterstitialId);
        nativeAd.setAdListener(new FbNativeAdListener(this));
        nativeAd.loadAd();

        TextView appname = findViewById(R.id.appname);
        TextView privacy = findViewById(R.id.privacy);
        // Typeface.createFromAsset throws a RuntimeException if the font asset cannot be found, so
        // a missing file fails onCreate.
        final Typeface myTypeface = Typeface.createFromAsset(getAssets(), "latorel.ttf");
        appname.setTypeface(myTypeface);
        privacy.setTypeface(myTypeface);

        try {
            // When the launching intent carries the extra "new" set to true, the system image
            // chooser opens with request code 1. Any exception is printed and startup continues.
            // onActivityResult acts only on code 1010, so nothing here handles the picked image.
            if (getIntent().getBooleanExtra("new", false)) {
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(intent, "Select Picture"), 1);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        s1 = findViewById(R.id.s1);
        s2 = findViewById(R.id.s2);
        s3 = findViewById(R.id.s3);
        s4 = findViewById(R.id.s4);
        s5 = findViewById(R.id.s5);
        s6 = findViewById(R.id.s6);
        s7 = findViewById(R.id.s7);
        s8 = findViewById(R.id.s8);
        s9 = findViewById(R.id.s9);

        // Alpha rises from 0 to 1 over 600 ms and then falls back because of REVERSE, forever, so
        // one full blink takes 1200 ms. Sharing one Animation instance keeps the five views in
        // step.
        Animation fade = new AlphaAnimation(0.0f, 1.0f);
        fade.setDuration(600);
        fade.setStartOffset(20);
        fade.setRepeatMode(Animation.REVERSE);
        fade.setRepeatCount(Animation.INFINITE);

        s1.startAnimation(fade);
        s3.startAnimation(fade);
        s5.startAnimation(fade);
        s7.startAnimation(fade);
        s9.startAnimation(fade);


        // At 700 ms a full blink takes 1400 ms, so the even-numbered images drift out of phase
        // with the odd ones.
        Animation fade1 = new AlphaAnimation(0.0f, 1.0f);
        fade1.setDuration(700);
        fade1.setStartOffset(35);
        fade1.setRepeatMode(Animation.REVERSE);
        fade1.setRepeatCount(Animation.INFINITE);

        s2.startAnimation(fade1);
        s4.startAnimation(fade1);
        s6.startAnimation(fade1);
        s8.startAnimation(fade1);


        // Without a movement method, the link spans in the privacy text would not respond to taps.
        privacy.setMovementMethod(LinkMovementMethod.getInstance());


        // Each click listener is constructed with this activity as its argument.
        rateButton = findViewById(R.id.rate);

        rateButton.setOnClickListener(new RateAppClickListener(this));

        moreButton = findViewById(R.id.more);
        moreButton.setOnClickListener(new MoreAppClickListener(this));

        shareButton = findViewById(R.id.share);
        shareButton.setOnClickListener(new ShareButtonClickListener(this));

        startButton = findViewById(R.id.start);
        startButton.setOnClickListener(new OpenHomeClickListener(this));

    }

    // Accessors used by the ad listeners.
    public static NativeAd getNativeAd(StartActivity_INC_Star activity) {
        return activity.nativeAd;
    }

    public static void showNativeAd(StartActivity_INC_Star activity, NativeAd ad) {
        // Delegates to populateNativeAd, which must run on the UI thread because it changes views.
        activity.populateNativeAd(ad);
    }

    /**
     * Creates and loads a fresh interstitial each time, destroying the one before; called from
     * onResume, so the activity's field always holds the most recent request.
     */
    public void loadInterstitialAd() {
        // The previous ad is destroyed before the field is overwritten, so at most one
        // interstitial request is kept.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        interstitialAd = new InterstitialAd(this, AdIds.facebookBannerId);
        interstitialAd.setAdListener(new FbInterstitialAdListener(this));

        interstitialAd.loadAd();
    }


    public final void populateNativeAd(NativeAd nativeAd) {
        // Unregisters any views the ad is already bound to, so it can be registered again on the
        // newly inflated layout.
        nativeAd.unregisterView();

        nativeAdContainer = findViewById(R.id.native_ad_container);

        LayoutInflater inflater = LayoutInflater.from(this);
        // The layout is inflated without attaching it. The container is cleared first, so repeated
        // calls leave exactly one ad view in it.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_ad_layout_1, nativeAdContainer, false);
        if (nativeAdContainer != null) {
            nativeAdContainer.removeAllViews();
        }

        nativeAdContainer.addView(nativeAdView);

        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        AdChoicesView adChoicesView = new AdChoicesView(this, nativeAd, true);
        // The AdChoices container is found in the activity layout, and the new view is inserted at
        // index 0, ahead of any existing children.
        adChoicesContainer.addView(adChoicesView, 0);

        AdIconView nativeAdIcon = nativeAdView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = nativeAdView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = nativeAdView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);

        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Only the title and the button react to taps. Media and icon are passed to the SDK
        // separately below.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        nativeAd.registerViewForInteraction(
                nativeAdView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }

    /**
     * Parses any URI string and fires ACTION_VIEW. When no installed app can open it, a toast is
     * shown instead of letting ActivityNotFoundException crash the screen.
     */
    public void openStoreLink(String uri) {

        Uri marketUri = Uri.parse(uri);
        Intent intent = new Intent(Intent.ACTION_VIEW, marketUri);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }

    }

    public void showInterstitialAd() {
        // A call made before the load finishes, or while no ad exists, only logs a message and
        // shows nothing.
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        } else {
            Log.d("Tag FB", "Interstitial ad is not loaded or not ready to be displayed!");
        }
    }

    public void showRateDialog() {


        // The transparent window background lets the shape drawn by the ratedialog layout show
        // through.
        final Dialog dialog = new Dialog(this);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        dialog.setContentView(R.layout.ratedialog);
        // Because the dialog is not cancelable, back presses and outside taps do not dismiss it.
        // Only the two buttons, whose listeners receive the dialog, can close it.
        dialog.setCancelable(false);
        ImageView later = dialog.findViewById(R.id.later);
        ImageView ratenow = dialog.findViewById(R.id.ratenow);

        later.setOnClickListener(new LaterClickListener(this, dialog));
        ratenow.setOnClickListener(new RateDialogClickListener(this, dialog));
        dialog.show();
    }

    @SuppressLint("WrongViewCast")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with request code 1010 closes this screen. Every other code, including
        // the picker's code 1, is ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1010:
                    finish();
                    break;
            }

        }
    }


    @Override
    public void onBackPressed() {
        // super is not called, so back never closes the activity directly. Leaving depends on what
        // the dialog's listeners do.
        showRateDialog();
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 124: {
                // Both permissions are first filled in as granted and then overwritten by the
                // actual results. A permission that was not part of the request therefore counts
                // as granted. An empty result, as when the request is cancelled, leaves both
                // granted and does nothing.
                Map<String, Integer> perms = new HashMap<String, Integer>();
                perms.put(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                perms.put(android.Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                for (int i = 0; i < permissions.length; i++) {
                    perms.put(permissions[i], grantResults[i]);
                }
                if (perms.get(android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                        || perms.get(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // On releases before M this check fails, so a denial has no effect there.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        Toast.makeText(this.getApplicationContext(), "My App cannot run without Storage Permissions.\nRelaunch My App or allow permissions in Applications Settings", Toast.LENGTH_LONG).show();
                        finish();
                    }
                }
            }
            break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the foreground starts a new interstitial request, which destroys the
        // previous one.
        loadInterstitialAd();
    }
}
