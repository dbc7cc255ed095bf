/*
 * The station lists: a toolbar with the app's name and colour, three tabs (all stations,
 * favorites, listened) and one list. Choosing a tab fills the list from Realm through that tab's
 * adapter; choosing it again reloads it. A tap on a station marks it listened and opens it in
 * PlayerActivity.
 */
package com.calteto.listen.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calteto.listen.R;
import com.calteto.listen.adapter.FavoritesAdapter;
import com.calteto.listen.adapter.ListenedAdapter;
import com.calteto.listen.adapter.RadioAdapter;
import com.calteto.listen.db.RealmController;
import com.calteto.listen.model.Radio;
import com.calteto.listen.util.Global;

import io.realm.Realm;

import java.util.List;

import org.json.JSONException;

/**
 * Implements the click listener itself, so the three tabs share one onClick that chooses by view
 * id.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    private RecyclerView radio_list;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(Global.app_name);
        try {
            // A missing colorPrimary key is only logged and leaves the toolbar's layout
            // background.
            toolbar.setBackground(new ColorDrawable(Color.parseColor(Global.jsonCColor.getString("colorPrimary"))));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Must run before any onClick, since onClick and openRadio both read
        // RealmController.getInstance().
        RealmController.with(this);

        radio_list = (RecyclerView) findViewById(R.id.radio_list);
        radio_list.setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.tab_radios).setOnClickListener(this);
        findViewById(R.id.tab_favorites).setOnClickListener(this);
        findViewById(R.id.tab_listened).setOnClickListener(this);

        // Fills the list with all stations on start by acting as a tap on the first tab; any id
        // but the other two tabs lands in the default branch.
        onClick(findViewById(R.id.tab_radios));
    }

    @Override
    public void onClick(View v) {
        RealmController realmController = RealmController.getInstance();
        switch (v.getId()) {
            case R.id.tab_favorites:
                // Each tap builds a fresh adapter from a fresh query, so choosing a tab again
                // shows flags changed since it was last chosen.
                show(new FavoritesAdapter(this), realmController.getFavoriteRadios());
                break;
            case R.id.tab_listened:
                show(new ListenedAdapter(this), realmController.getListenedRadios());
                break;
            default:
                show(new RadioAdapter(this), realmController.getRadios());
                break;
        }
    }

    private void show(final RecyclerArrayAdapter<Radio> adapter, List<Radio> radios) {
        // The adapter passed in is new for each call, so its rows never stack on those of an
        // earlier tab.
        adapter.addAll(radios);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The item is looked up by position at tap time, so openRadio marks and opens the
                // Radio of the tapped row.
                openRadio(adapter.getItem(position));
            }
        });
        radio_list.setAdapter(adapter);
    }

    private void openRadio(Radio radio) {
        Realm realm = RealmController.getInstance().getRealm();
        // The flag is set inside a write transaction because changing a stored Realm object
        // outside one throws; copyToRealmOrUpdate then writes it by primary key.
        realm.beginTransaction();
        radio.setListened(true);
        realm.copyToRealmOrUpdate(radio);
        realm.commitTransaction();

        // Only the image name, stream address and title go to the player, under these keys, which
        // PlayerActivity must read by the same names.
        Intent intent = new Intent(this, PlayerActivity.class);
        intent.putExtra("radioImageUrl", radio.getRadioImageUrl());
        intent.putExtra("radioStreamUrl", radio.getRadioStreamUrl());
        intent.putExtra("radioTitle", radio.getRadioTitle());
        startActivity(intent);
    }
}
