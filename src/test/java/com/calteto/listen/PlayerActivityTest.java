/*
 * Checks the player screen that a station tap opens: its toolbar and images, playback seen through
 * the newest ShadowMediaPlayer, the volume bar, phone calls, menu items, recreation and the
 * full-screen ad. Playback begins only after the main looper runs, so each check that the stream
 * plays first waits a second of looper time. Calls are acted out by setting
 * ShadowTelephonyManager's call state.
 */
package com.calteto.listen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.support.v7.widget.Toolbar;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.widget.SeekBar;

import com.calteto.listen.view.activity.MainActivity;
import com.calteto.listen.view.activity.PlayerActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.util.DataSource;

public class PlayerActivityTest extends AppFlow {

    private static ActivityController<PlayerActivity> openPlayer() {
        // Opens the second station, whose music stream and title the tests compare.
        return openStation(startApp(), 1);
    }

    private static void waitASecond() {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    private static void press(PlayerActivity player, int keyCode) {
        // Calls onKeyDown directly, so keys reach the activity's own handling without a window
        // dispatching them.
        player.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
    }

    @Test
    public void playerShowsTheStationAndPlaysItsStream() {
        PlayerActivity player = openPlayer().get();
        assertEquals("Музыка перемен", player.getSupportActionBar().getTitle());
        Toolbar toolbar = (Toolbar) player.findViewById(R.id.toolbar);
        assertEquals(Color.parseColor("#1565C0"), ((ColorDrawable) toolbar.getBackground()).getColor());
        assertEquals(Color.parseColor("#0D47A1"), player.getWindow().getStatusBarColor());
        assertEquals(Color.parseColor("#2E7D32"), color(player.findViewById(R.id.played_radio_iv).getBackground()));
        assertEquals(Color.parseColor("#1565C0"), color(player.findViewById(R.id.button_refresh).getBackground()));
        // Right after setup nothing plays yet; a second of looper time lets the stream start.
        assertFalse(playing());

        waitASecond();
        assertTrue(playing());
        assertEquals(DataSource.toDataSource("http://localhost:8000/music"), this.player.getDataSource());

        // The play button toggles: one tap stops the stream, the next starts it again after it is
        // prepared.
        player.findViewById(R.id.button_play).performClick();
        assertFalse(playing());
        player.findViewById(R.id.button_play).performClick();
        waitASecond();
        assertTrue(playing());

        // Refresh restarts the stream, after the user stopped it too.
        player.findViewById(R.id.button_play).performClick();
        player.findViewById(R.id.button_refresh).performClick();
        // Just after refresh nothing plays, because the stream is prepared again before it starts.
        assertFalse(playing());
        waitASecond();
        assertTrue(playing());
    }

    @Test
    public void volumeBarSetsTheMusicStreamAndIsSaved() {
        PlayerActivity player = openPlayer().get();
        AudioManager audio = (AudioManager) player.getSystemService(Context.AUDIO_SERVICE);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        SeekBar bar = (SeekBar) player.findViewById(R.id.volume);
        // The bar starts at 20 and the music volume follows it as a percentage of the maximum,
        // rounded down by integer division; with a maximum of 15, for example, 20 gives 300 / 100
        // = 3.
        assertEquals(20, bar.getProgress());
        assertEquals(20 * max / 100, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        bar.setProgress(60);
        assertEquals(60 * max / 100, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        press(player, KeyEvent.KEYCODE_VOLUME_UP);
        // Each volume key moves the bar one step from 60, and the new value is saved under
        // currentVolume in the activity's private preferences.
        assertEquals(61, bar.getProgress());
        assertEquals(61, player.getPreferences(Context.MODE_PRIVATE).getInt("currentVolume", 0));
        press(player, KeyEvent.KEYCODE_VOLUME_DOWN);
        press(player, KeyEvent.KEYCODE_VOLUME_DOWN);
        assertEquals(59, bar.getProgress());
        assertEquals(59, player.getPreferences(Context.MODE_PRIVATE).getInt("currentVolume", 0));

        press(player, KeyEvent.KEYCODE_BACK);
        assertTrue(player.isFinishing());
    }

    @Test
    public void callsStopPlaybackAndIdleResumesOnlyWhatTheyStopped() {
        PlayerActivity player = openPlayer().get();
        waitASecond();
        ShadowTelephonyManager phone = shadowOf((TelephonyManager) player.getSystemService(Context.TELEPHONY_SERVICE));
        // Ringing stops the stream; off-hook then idle starts it again, since the call was what
        // stopped it.
        phone.setCallState(TelephonyManager.CALL_STATE_RINGING, "5550100");
        assertFalse(playing());
        phone.setCallState(TelephonyManager.CALL_STATE_OFFHOOK, "5550100");
        phone.setCallState(TelephonyManager.CALL_STATE_IDLE, "5550100");
        waitASecond();
        assertTrue(playing());

        // Going off-hook without ringing first stops the stream as well.
        phone.setCallState(TelephonyManager.CALL_STATE_OFFHOOK, "5550100");
        assertFalse(playing());
        phone.setCallState(TelephonyManager.CALL_STATE_IDLE, "5550100");
        waitASecond();
        assertTrue(playing());

        // Stopped by the user: a call ending does not start it.
        player.findViewById(R.id.button_play).performClick();
        phone.setCallState(TelephonyManager.CALL_STATE_RINGING, "5550100");
        phone.setCallState(TelephonyManager.CALL_STATE_IDLE, "5550100");
        waitASecond();
        assertFalse(playing());
    }

    @Test
    public void aClosedScreenStopsItsStreamAndNoLongerAnswersCalls() {
        MainActivity main = startApp();
        ActivityController<PlayerActivity> first = openStation(main, 1);
        waitASecond();
        // Tearing down the first screen must stop its stream; afterwards a call ending restarts
        // only the second screen's stream, which the newest player's data source shows to be the
        // school address.
        first.pause().stop().destroy();
        assertFalse(playing());

        PlayerActivity next = openStation(main, 0).get();
        waitASecond();
        ShadowTelephonyManager phone = shadowOf((TelephonyManager) next.getSystemService(Context.TELEPHONY_SERVICE));
        phone.setCallState(TelephonyManager.CALL_STATE_RINGING, "5550100");
        phone.setCallState(TelephonyManager.CALL_STATE_IDLE, "5550100");
        waitASecond();
        assertTrue(playing());
        assertEquals(DataSource.toDataSource("http://localhost:8000/school"), player.getDataSource());
    }

    @Test
    public void shareOpensTheChooserAndUpFinishes() {
        PlayerActivity player = openPlayer().get();
        // The chooser wraps a plain-text send intent under EXTRA_INTENT, whose text this test
        // fixes exactly, package name included.
        shadowOf(player).clickMenuItem(R.id.action_share);

        Intent chooser = shadowOf(player).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        assertEquals("Слушайте радио «Школьное радио» на сайте школы: http://school-radio.example/radio\n\n\ncom.calteto.listen",
                send.getStringExtra(Intent.EXTRA_TEXT));

        // android.R.id.home is the toolbar's up arrow; choosing it finishes the player.
        shadowOf(player).clickMenuItem(android.R.id.home);
        assertTrue(player.isFinishing());
    }

    @Test
    public void recreatedScreenPlaysOnlyIfItWasPlaying() {
        ActivityController<PlayerActivity> controller = openPlayer();
        waitASecond();
        // Recreating after a second of playback plays again, while a screen recreated after the
        // user stopped it stays silent.
        controller.recreate();
        waitASecond();
        assertTrue(playing());

        controller.get().findViewById(R.id.button_play).performClick();
        controller.recreate();
        waitASecond();
        assertFalse(playing());
    }

    @Test
    public void fullScreenAdHasNothingToShow() {
        PlayerActivity player = openPlayer().get();
        waitASecond();
        // The ad reports that it failed to load, so nothing is started, the screen stays open and
        // playback goes on.
        assertNull(shadowOf(player).getNextStartedActivity());
        assertFalse(player.isFinishing());
        assertTrue(playing());
    }
}
