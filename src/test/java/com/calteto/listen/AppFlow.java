package com.calteto.listen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.calteto.listen.db.RealmController;
import com.calteto.listen.model.Radio;
import com.calteto.listen.view.activity.MainActivity;
import com.calteto.listen.view.activity.PlayerActivity;
import com.calteto.listen.view.activity.SplashActivity;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Does the host's part as a user runs the app: starts SplashActivity, lets its 3 s pass and opens
 * the screens that the app starts. Every stream of the bundled settings is described to
 * ShadowMediaPlayer, and the last player that the app creates is kept to tell whether it plays.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppFlow {
    protected ShadowMediaPlayer player;

    @Before
    public void describeStreams() {
        for (String name : new String[]{"school", "music", "news"}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://localhost:8000/" + name),
                    new ShadowMediaPlayer.MediaInfo(60000, 0));
        }
        ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
            @Override
            public void onCreate(MediaPlayer mediaPlayer, ShadowMediaPlayer shadow) {
                player = shadow;
            }
        });
    }

    protected static SplashActivity startSplash() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    protected static MainActivity startApp() {
        SplashActivity splash = startSplash();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        return open(MainActivity.class, shadowOf(splash).getNextStartedActivity()).get();
    }

    /** Builds and shows the activity that an intent starts, which must be of the given type. */
    protected static <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        ShadowLooper.idleMainLooper();
        return controller;
    }

    /** Taps a station of the list and opens the player that this starts. */
    protected static ActivityController<PlayerActivity> openStation(MainActivity main, int position) {
        row(main, position).performClick();
        return open(PlayerActivity.class, shadowOf(main).getNextStartedActivity());
    }

    protected static View row(MainActivity main, int position) {
        RecyclerView list = (RecyclerView) main.findViewById(R.id.radio_list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    protected static List<Radio> stations() {
        return RealmController.getInstance().getRadios();
    }

    /** The colour of a decoded asset image at a point inside its shape, above any word on it. */
    protected static int color(Drawable drawable) {
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 8);
    }

    protected boolean playing() {
        return player.getState() == ShadowMediaPlayer.State.STARTED;
    }
}
