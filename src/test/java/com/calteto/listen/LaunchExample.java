package com.calteto.listen;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calteto.listen.view.activity.MainActivity;
import com.calteto.listen.view.activity.PlayerActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start: runs the app as its host would, prints the station list and plays the first station.
 * Run with mvn -B test -Dtest=LaunchExample.
 */
public class LaunchExample extends AppFlow {

    @Test
    public void launch() {
        MainActivity main = startApp();
        RecyclerView list = (RecyclerView) main.findViewById(R.id.radio_list);
        System.out.println("Stations:");
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(main, i);
            System.out.println("  " + text(row, R.id.radio_title_tv) + "  " + text(row, R.id.radio_freq_tv));
        }

        PlayerActivity player = openStation(main, 0).get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        System.out.println("Player: " + player.getSupportActionBar().getTitle() + ", playing: " + playing());
    }
}
