/*
 * Runs the start screen: it loads a banner ad, plays the intro sound when the stored sound setting
 * is on, animates the logo and buttons, and wires buttons that open the game screen, a share
 * chooser, the store page and the developer page. The single MediaPlayer field is shared by every
 * handler; each handler that leaves the screen calls stopMusic, and the sound toggle writes the
 * preference that both checks in onCreate read. getUserId must run before the rate check at the
 * end of onCreate, because on first launch it seeds the stored rate time with the current time.
 */
package com.elrevex.mellionairetop;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class MainActivity extends AppCompatActivity {

    private long mUserId = 0;
    /**
     * Null whenever sound was off at start or stopMusic has already released the player; every
     * later use goes through the null check in stopMusic.
     */
    private MediaPlayer myMediaPlayer = null;
    private Button mStartPlayBtn, mShareBtn, mRateAppBtn, mMoreAppsBtn;
    private ImageView mLogo, mSoundCross;
    private RelativeLayout mSoundBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        loadBannerAd();
        mUserId = MyHelper.getUserId(this);
        if (MyHelper.isAppSoundOn(this)) {
            // MediaPlayer.create returns an already prepared player, so start can follow directly.
            myMediaPlayer = MediaPlayer.create(this, R.raw.intro);
            myMediaPlayer.start();
        }


        mLogo = findViewById(R.id.logo);
        mSoundCross = findViewById(R.id.volumeCross);
        mSoundBtn = findViewById(R.id.soundBtn);
        mStartPlayBtn = findViewById(R.id.startPlayBtn);
        mShareBtn = findViewById(R.id.shareAppBtn);
        mRateAppBtn = findViewById(R.id.rateBtn);
        mMoreAppsBtn = findViewById(R.id.moreAppsBtn);
        // Sound on hides the muted cross; the toggle below keeps its visibility in step with the
        // preference afterwards.
        if (MyHelper.isAppSoundOn(getApplicationContext())) {
            mSoundCross.setVisibility(View.GONE);

        }
        rotateImage(mLogo);
        MyAnim.fadeIn(this, mStartPlayBtn);
        MyAnim.fadeIn(this, mShareBtn);
        MyAnim.fadeIn(this, mRateAppBtn);
        MyAnim.fadeIn(this, mMoreAppsBtn);
        MyHelper.isConnected(this);

        mStartPlayBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(MainActivity.this, PlayActivity.class);
                startActivity(i);
                // Must come right after startActivity so the custom enter and exit animations
                // apply to this launch.
                overridePendingTransition(R.anim.enter, R.anim.exit);
                // Stops and frees the intro so it does not keep playing once the game screen is
                // up.
                stopMusic();
            }
        });

        mShareBtn.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {

                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                // The share text joins a fixed phrase, the app name and the store link read from
                // resources.
                sendIntent.putExtra(Intent.EXTRA_TEXT, " استمتع بمسابقة " + getResources().getString(R.string.app_name) + " الإصدار الإحترافي \n" + MyHelper.getAppLink(getApplicationContext()));
                startActivity(Intent.createChooser(sendIntent, "مشاركة بواسطة"));
                stopMusic();

            }
        });
        mRateAppBtn.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
                startActivity(new Intent(
                        Intent.ACTION_VIEW
                        , Uri.parse(MyHelper.getAppLink(getApplicationContext()))));
                stopMusic();

            }
        });
        mMoreAppsBtn.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
                startActivity(new Intent(
                        Intent.ACTION_VIEW
                        , Uri.parse(MyHelper.getDeveloperLink(getApplicationContext()))));
                stopMusic();

            }
        });
        mSoundBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Turning sound off stops and frees the intro at once; turning it on only writes 1
                // and hides the cross, without starting playback here.
                if (MyHelper.isAppSoundOn(getApplicationContext())) {
                    MyHelper.updateAppSound(getApplicationContext(), 0);
                    mSoundCross.setVisibility(View.VISIBLE);

                    stopMusic();
                } else {
                    MyHelper.updateAppSound(getApplicationContext(), 1);
                    mSoundCross.setVisibility(View.GONE);

                }
            }
        });
        // Rate time is in epoch seconds and 172800 seconds is two days. Example: a first launch at
        // 1,000,000 stores 1,000,000, so a launch at 1,172,800 shows the prompt. The value 1 marks
        // an accepted prompt, and the second check stops that value from passing the age test
        // forever.
        if (System.currentTimeMillis() / 1000 - MyHelper.getRateTime(this) >= 172800 && MyHelper.getRateTime(this) != 1) {
            showRateAppMessage();
        }

    }

    @Override
    protected void onDestroy() {
        // Releases the player before teardown in case no button was pressed.
        stopMusic();
        super.onDestroy();
    }

    /**
     * Stops a playing player and releases it, also once the intro has ended, then nulls it so
     * repeated calls from every button are harmless.
     */
    private void stopMusic() {
        if (myMediaPlayer != null) {
            if (myMediaPlayer.isPlaying()) {
                myMediaPlayer.stop();
            }
            myMediaPlayer.release();
            myMediaPlayer = null;
        }
    }

    public void showRateAppMessage() {
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
        builder.setMessage("ادعمنا بتقييم التطبيق")
                .setPositiveButton(" موافق "
                        , new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                Uri uri = Uri.parse(MyHelper.getAppLink(getApplicationContext()));
                                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                                // Storing 1 switches the prompt off for good, since onCreate skips
                                // a rate time of 1.
                                MyHelper.updateRateTime(getApplicationContext(), 1);
                                startActivity(goToMarket);
                            }
                        })
                .setNegativeButton(" مرة اخرى "
                        , new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                long nowSeconds = System.currentTimeMillis() / 1000;
                                // Storing the current time restarts the two-day wait before the
                                // next prompt.
                                MyHelper.updateRateTime(getApplicationContext(), nowSeconds);
                            }
                        });
// Create the AlertDialog object
        final AlertDialog alert = builder.create();
        alert.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface arg0) {
                // Dialog buttons exist only once the dialog is shown, so their colours are set in
                // the show listener rather than right after create.
                alert.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.black));
                alert.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorAccent));
            }
        });

        alert.show();
    }


    private void rotateImage(ImageView logo) {

        // Half-turn about the image centre over five seconds at a constant rate; with no repeat or
        // fill settings it plays once and the logo returns to its starting angle.
        RotateAnimation rotate = new RotateAnimation(
                0, 180,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);

        rotate.setDuration(5000);
        rotate.setInterpolator(new LinearInterpolator());
        logo.startAnimation(rotate);
    }

    public void loadBannerAd() {
        String adId = MyHelper.getBannerId(this);
        // An empty banner id string leaves the frame empty and sends no ad request.
        if (!adId.equals("")) {
            FrameLayout bannerFrame = findViewById(R.id.mainBannerFrame);

            AdView adView = new AdView(this);
            // Size and unit id must be set before loadAd; this is an adaptive banner fitted to the
            // current screen width.
            adView.setAdSize(MyHelper.getAdaptiveAdSize(this));
            adView.setAdUnitId(adId);
            bannerFrame.addView(adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
    }

}
