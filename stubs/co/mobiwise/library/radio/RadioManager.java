/*
 * Stand-in for the mobiwise radio library's manager (the library is not served here): plays one
 * stream at a time through android.media.MediaPlayer and tells its listeners what happens. The
 * stream counts as playing from startRadio until stopRadio, disconnect or an error.
 */
package co.mobiwise.library.radio;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class RadioManager implements MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener {
    private static final String TAG = "RadioManager";
    private static RadioManager instance;

    private final Context context;
    private final MediaPlayer mediaPlayer = new MediaPlayer();
    private final List<RadioListener> listeners = new ArrayList<RadioListener>();
    private boolean playing;
    private boolean logging;

    private RadioManager(Context context) {
        this.context = context;
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnErrorListener(this);
    }

    /** The one manager of the application that the context belongs to. */
    public static RadioManager with(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new RadioManager(context.getApplicationContext());
        }
        return instance;
    }

    public void registerListener(RadioListener listener) {
        listeners.add(listener);
    }

    public void unregisterListener(RadioListener listener) {
        listeners.remove(listener);
    }

    public void setLogging(boolean logging) {
        this.logging = logging;
    }

    public void connect() {
        log("connected");
        for (RadioListener listener : listeners) {
            listener.onRadioConnected();
        }
    }

    /** Lets go of the player: what plays stops, and startRadio can play again later. */
    public void disconnect() {
        log("disconnected");
        playing = false;
        mediaPlayer.reset();
    }

    /** Replaces whatever plays with the stream at this address, which starts once it is prepared. */
    public void startRadio(String streamUrl) {
        log("loading " + streamUrl);
        playing = true;
        for (RadioListener listener : listeners) {
            listener.onRadioLoading();
        }
        try {
            mediaPlayer.reset();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setDataSource(streamUrl);
            mediaPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            log(e.toString());
            onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    public void stopRadio() {
        log("stopped");
        playing = false;
        mediaPlayer.reset();
        for (RadioListener listener : listeners) {
            listener.onRadioStopped();
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
        log("started");
        for (RadioListener listener : listeners) {
            listener.onRadioStarted();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        log("error " + what + ", " + extra);
        playing = false;
        mp.reset();
        for (RadioListener listener : listeners) {
            listener.onError();
        }
        return true;
    }

    private void log(String message) {
        if (logging) {
            Log.d(TAG, message);
        }
    }
}
