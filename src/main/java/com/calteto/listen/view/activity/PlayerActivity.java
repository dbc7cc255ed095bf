/*
 * Plays one radio stream picked through the caller's intent extras. The screen has a play/pause
 * toggle, a 0–100 volume bar mapped onto the music stream, and a full-screen ad that is shown once
 * it loads. onCreate reads the extras, builds the views and the RadioManager, and themes the
 * screen from Global's JSON holders. The stream starts one second later unless a saved state says
 * it was stopped. A phone-state listener pauses playback during calls and resumes it afterwards,
 * and the volume percentage is kept in this activity's own preferences.
 */
package com.calteto.listen.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import co.mobiwise.library.radio.RadioListener;
import co.mobiwise.library.radio.RadioManager;

import com.appsgeyser.sdk.AppsgeyserSDK;
import com.appsgeyser.sdk.ads.FullScreenBanner;
import com.appsgeyser.sdk.ads.IFullScreenBannerListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.calteto.listen.R;
import com.calteto.listen.util.Global;
import com.calteto.listen.util.ShareUtil;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;

public class PlayerActivity extends AppCompatActivity implements RadioListener {

    /**
     * Preferences key for the volume bar's progress as a percent (0–100), not the raw stream
     * index; 20 is used when the key is absent.
     */
    private static final String CURRENT_VOLUME = "currentVolume";

    /**
     * Bundle key recording whether the stream was playing, so a recreated activity comes back in
     * the same state.
     */
    private static final String START_PLAYING_ACTION = "startPlaying";
    private static final int PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION = 978;
    private ImageView button_play;
    private String radioImageUrl;
    private String radioStreamUrl;
    private String radioTitle;
    private RadioManager radioManager;
    private Toolbar toolbar;
    private ImageView played_radio_iv;
    private ImageView buttonRefresh;
    SeekBar volumeSeekBar = null;
    /**
     * Activity-private preferences from getPreferences; the editor writes to them on every volume
     * change.
     */
    SharedPreferences settings;
    SharedPreferences.Editor editor;

    AudioManager audioManager = null;

    /**
     * Created on the main thread during construction, so the runnables posted to it run on the UI
     * thread.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.play_radio);
        settings = getPreferences(MODE_PRIVATE);
        editor = settings.edit();

        // A fresh launch starts playing; after recreation, playback starts only if it was running
        // when the state was saved.
        if(savedInstanceState!=null && savedInstanceState.containsKey(START_PLAYING_ACTION)) {
            init(savedInstanceState.getBoolean(START_PLAYING_ACTION));
        }else{
            init(true);
        }

        // Must run after init, because it sets images on button_play and volumeSeekBar, which
        // initView looks up.
        initObjects();

        //For API 21 and above only
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // A missing colorPrimaryDark key only prints the exception and leaves the default
            // status bar color.
            try {
                getWindow().setStatusBarColor(Color.parseColor(Global.jsonCColor.getString("colorPrimaryDark")));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        showAd();

    }

    /**
     * Loads the SDK's full-screen banner and shows it as soon as loading finishes; the start,
     * failure and dismissal callbacks do nothing.
     */
    private void showAd(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final FullScreenBanner fullScreenBanner = AppsgeyserSDK.getFullScreenBanner();
                fullScreenBanner.load();
                fullScreenBanner.setListener(new IFullScreenBannerListener() {
                    @Override
                    public void onLoadStarted() {

                    }

                    @Override
                    public void onLoadFinished() {
                        fullScreenBanner.show();
                    }

                    @Override
                    public void onAdFailedToLoad() {

                    }

                    @Override
                    public void onAdHided() {

                    }
                });
            }
        });
    }

    private void init(boolean startPlaying){
        getData();
        initView(startPlaying);
    }

    /**
     * radioImageUrl is later opened as a path inside the app's assets, not fetched over the
     * network.
     */
    private void getData() {
        Intent intent = getIntent();
        radioImageUrl = intent.getStringExtra("radioImageUrl");
        radioStreamUrl = intent.getStringExtra("radioStreamUrl");
        radioTitle = intent.getStringExtra("radioTitle");
    }

    private void initView(final boolean startPlaying) {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        try {
            // The toolbar color comes from colorPrimary; if the key is missing, the toolbar keeps
            // its layout background.
            String primaryColor = Global.jsonCColor.getString("colorPrimary");
            toolbar.setBackground(new ColorDrawable(Color.parseColor(primaryColor)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_white_24dp);
        getSupportActionBar().setTitle(radioTitle);

        played_radio_iv = (ImageView) findViewById(R.id.played_radio_iv);
        Drawable d = null;
        try {
            // If the asset cannot be opened, d stays null and the image view's background is
            // cleared.
            InputStream in = getBaseContext().getAssets().open(radioImageUrl);
            d = Drawable.createFromResourceStream(null, Global.typedValue, in, null);
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        played_radio_iv.setBackground(d);

        button_play = (ImageView) findViewById(R.id.button_play);
        buttonRefresh = (ImageView) findViewById(R.id.button_refresh);


        // The manager is created with the application context. This activity registers for its
        // callbacks, which are all empty below, and logging is turned on.
        radioManager= RadioManager.with(getApplicationContext());
        radioManager.registerListener(this);
        radioManager.setLogging(true);

        initVolumeManager();
        initTelephoneManager();

        // Playback and the click listener are set up only after 1000 ms, so taps on the button
        // during the first second do nothing.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (startPlaying){
                    radioManager.startRadio(radioStreamUrl);
                    Glide.with(getApplicationContext())
                            .load(R.drawable.pause)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(button_play);
                }else{
                    Glide.with(getApplicationContext())
                            .load(R.drawable.play)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(button_play);
                }


                // Toggles on the manager's current state. While playing, it shows the play icon
                // and stops. Otherwise it shows the pause icon and starts the same stream URL
                // again.
                button_play.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (radioManager.isPlaying()) {
                            Glide.with(getApplicationContext())
                                    .load(R.drawable.play)
                                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                    .into(button_play);
                            radioManager.stopRadio();
                        }
                        else if(!radioManager.isPlaying()){
                            Glide.with(getApplicationContext())
                                    .load(R.drawable.pause)
                                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                    .into(button_play);
                            radioManager.startRadio(radioStreamUrl);
                        }
                    }
                });

                // Refresh restarts the same stream and shows the pause icon.
                buttonRefresh.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        radioManager.stopRadio();
                        Glide.with(getApplicationContext())
                                .load(R.drawable.pause)
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .into(button_play);
                        radioManager.startRadio(radioStreamUrl);
                    }
                });
            }
        }, 1000);
    }

    /**
     * All four images load inside one try block, so the first missing asset or JSON key skips the
     * images after it.
     */
    private void initObjects(){

        ImageView iv_speaker = (ImageView) findViewById(R.id.imageView1);

        Drawable d = null;
        InputStream in;
        try {
            in = getAssets().open(Global.jsonCImage.getString("volume"));
            d = Drawable.createFromResourceStream(null, Global.typedValue, in, null);
            in.close();
            iv_speaker.setBackground(d);
            in = getAssets().open(Global.jsonCImage.getString("pause"));
            d = Drawable.createFromResourceStream(null, Global.typedValue, in, null);
            in.close();
            button_play.setBackground(d);
            in = getAssets().open(Global.jsonCImage.getString("refresh"));
            d = Drawable.createFromResourceStream(null, Global.typedValue, in, null);
            in.close();
            buttonRefresh.setBackground(d);
            in = getAssets().open(Global.jsonCImage.getString("cursor"));
            d = Drawable.createFromResourceStream(null, Global.typedValue, in, null);
            in.close();
            volumeSeekBar.setThumb(d);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    // Телефонная связь
    PhoneStateListener mPhoneStateListener = new PhoneStateListener() {
        // Records that a call interrupted playback. A later idle state then restarts the stream
        // only if this listener stopped it, not if the user had stopped it.
        protected boolean mWasPlayingWhenCalled = false;

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {

            // An incoming ring stops playback only while something is actually playing.
            if (state == TelephonyManager.CALL_STATE_RINGING) {
                if (radioManager.isPlaying()) {
                    radioManager.stopRadio();
                    mWasPlayingWhenCalled = true;
                }
            }
            else if (state == TelephonyManager.CALL_STATE_IDLE) {
                // Call ended: the interrupted stream is resumed and the flag cleared, so later
                // idle events do not restart it.
                if (mWasPlayingWhenCalled) {
                    radioManager.startRadio(radioStreamUrl);
                    mWasPlayingWhenCalled = false;
                }
            }
            else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
                // Answering or placing a call also stops playback. If a ring came first, the
                // stream is already stopped and the flag stays set.
                if (radioManager.isPlaying()) {
                    radioManager.stopRadio();
                    mWasPlayingWhenCalled = true;
                }
            }

            super.onCallStateChanged(state, incomingNumber);
        }
    };

    // Телефонная связь: подписка на состояние звонков
    private void initTelephoneManager() {
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // Only call-state events are requested, so onCallStateChanged is the only callback that
        // fires.
        telephonyManager.listen(mPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    // Громкость
    private void initVolumeManager() {
        audioManager=(AudioManager) getSystemService(Context.AUDIO_SERVICE);

        volumeSeekBar = (SeekBar)findViewById(R.id.volume);
        // The saved progress is set before initBar attaches its listener, so this step neither
        // writes preferences nor changes the volume; initBar applies the volume itself.
        volumeSeekBar.setProgress(settings.getInt(CURRENT_VOLUME, 20));
        initBar(volumeSeekBar,AudioManager.STREAM_MUSIC);
    }

    // инициализация громкости
    private void initBar(SeekBar bar,final int stream) {
        // The bar works in percent. The saved percent is scaled to the stream's maximum index with
        // integer division, e.g. 20 × 15 / 100 = 3.
        bar.setMax(100);
        int f_vol = (settings.getInt(CURRENT_VOLUME, 20) * audioManager.getStreamMaxVolume(stream)) / 100;
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,f_vol,AudioManager.FLAG_PLAY_SOUND);

         /*Se cambiará el volumen dependiendo del movimiento de nuestra SeekBar*/
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Every change uses the same scaling. Progress 50 with a maximum of 15 gives 750 /
                // 100 = 7, while a small value such as 6 gives 90 / 100 = 0. The progress is
                // committed synchronously each time.
                int vol = (progress > 0)?(progress*audioManager.getStreamMaxVolume(stream)/100):0;
                editor.putInt(CURRENT_VOLUME,progress).commit();
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,vol,AudioManager.FLAG_PLAY_SOUND);


            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }




    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume keys drive the bar, so the stored percentage and the stream volume change
        // together; returning true consumes the key.
        boolean handled = true;

        //Volume UP
        if(keyCode==KeyEvent.KEYCODE_VOLUME_UP) {
            int index = volumeSeekBar.getProgress();
            // setProgress clamps to 0–100 and fires onProgressChanged, which sets the stream
            // volume; at 100, further presses change nothing.
            volumeSeekBar.setProgress(index + 1);
            editor.putInt(CURRENT_VOLUME, volumeSeekBar.getProgress()).commit();

        }

        //Volume Down
        else if(keyCode==KeyEvent.KEYCODE_VOLUME_DOWN) {
            int index = volumeSeekBar.getProgress();
            // Below 0 the bar clamps, so pressing Volume Down at progress 0 leaves it at 0.
            volumeSeekBar.setProgress(index - 1);
            editor.putInt(CURRENT_VOLUME, volumeSeekBar.getProgress()).commit();


        }

        //Back key
        else if(keyCode==KeyEvent.KEYCODE_BACK) {
            // Back is routed to onBackPressed; all other keys return false and get no handling
            // here.
            onBackPressed();
        }

        else {
            handled= false;
        }

        return handled;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_radio, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.action_share: {
                // Opens the share chooser with the invitation text built in ShareUtil.
                ShareUtil.shareText(this, "Radio app");
                break;
            }
            // The toolbar's up arrow simply finishes this activity.
            case android.R.id.home: {
                finish();
                break;
            }
        }

        // Every item is also passed to the superclass, even after it was handled above.
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // radioManager is created in onCreate before the first resume, and connect is called on
        // every resume.
        radioManager.connect();
    }

    @Override
    protected void onDestroy() {
        // Lets go of what onCreate set up: the delayed start, the call listener and the manager,
        // which stops what this screen plays.
        handler.removeCallbacksAndMessages(null);
        ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(mPhoneStateListener, PhoneStateListener.LISTEN_NONE);
        radioManager.unregisterListener(this);
        radioManager.disconnect();
        super.onDestroy();
    }

    @Override
    public void onRadioLoading() {

    }

    @Override
    public void onRadioConnected() {

    }

    @Override
    public void onRadioStarted() {

    }

    @Override
    public void onRadioStopped() {

    }

    @Override
    public void onMetaDataReceived(String s, String s1) {

    }

    @Override
    public void onError() {

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stores the current playing flag so onCreate restarts the stream only if it was running.
        outState.putBoolean(START_PLAYING_ACTION, radioManager.isPlaying());
        super.onSaveInstanceState(outState);
    }



}
