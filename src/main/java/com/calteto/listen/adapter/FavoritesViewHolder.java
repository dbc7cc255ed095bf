/*
 * Binds one Radio to a row that shows its title, its frequency text, an image read from the app's
 * assets, and a delete icon. Clicking delete sets the item's favorite flag to false and saves it
 * through the shared Realm from RealmController. It then shows an error-style toast asking the
 * user to refresh. This class does not change the adapter's list, so the row stays on screen until
 * the list is reloaded.
 */
package com.calteto.listen.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.calteto.listen.R;
import com.calteto.listen.db.RealmController;
import com.calteto.listen.model.Radio;
import com.calteto.listen.util.Global;

import es.dmoral.toasty.Toasty;

import io.realm.Realm;

import java.io.IOException;
import java.io.InputStream;

public class FavoritesViewHolder extends BaseViewHolder<Radio> {

    private TextView radio_title_tv;
    private ImageView radio_iv;
    private TextView radio_freq_tv;
    private ImageView delete;
    private Realm realm;

    public FavoritesViewHolder(ViewGroup parent) {
        super(parent, R.layout.favorites_item);
        radio_title_tv = $(R.id.radio_title_tv);
        radio_iv = $(R.id.radio_iv);
        radio_freq_tv = $(R.id.radio_freq_tv);
        delete = $(R.id.delete);
        // This Realm instance is fetched once per holder and reused by the click handler of every
        // item bound to it later.
        realm = RealmController.getInstance().getRealm();
    }

    @Override
    public void setData(final Radio data) {
        super.setData(data);

        radio_title_tv.setText(data.getRadioTitle());

        Drawable ds = null;
        // radioImageUrl is opened as a path inside assets; if that fails, ds stays null and
        // setBackground(null) clears the previous row's image.
        try {
            InputStream in = getContext().getAssets().open(data.getRadioImageUrl());
            ds = Drawable.createFromResourceStream(null, Global.typedValue, in, null);
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        radio_iv.setBackground(ds);

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Realm rejects changes to a managed object outside a transaction, so the flag is
                // set only after beginTransaction; copyToRealmOrUpdate writes the row matched by
                // id.
                realm.beginTransaction();
                data.setFavorite(false);
                realm.copyToRealmOrUpdate(data);
                realm.commitTransaction();

                Toasty.error(getContext(), "Удалено из избранного. Пожалуйста, обновите страницу.", Toast.LENGTH_SHORT, true).show();
            }
        });

        radio_freq_tv.setText(data.getRadioFrekans());

    }
}
