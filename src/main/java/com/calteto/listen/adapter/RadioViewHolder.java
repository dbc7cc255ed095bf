/*
 * Binds one Radio to a row with its title, frequency text, asset image and a favorite icon showing
 * whether the item is among the favorite radios from RealmController. The constructor decodes the
 * empty icon and fetches that favorites result once. Each setData resets the icon to empty, then
 * scans the favorites by id and switches to the filled icon on a match. Clicking the icon shows
 * the filled icon at once and stores the favorite flag as true through the shared Realm. Icon
 * asset paths are read from Global.jsonCImage under the keys favorite_empty and favorite_filled.
 */
package com.calteto.listen.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.calteto.listen.R;
import com.calteto.listen.db.RealmController;
import com.calteto.listen.model.Radio;
import com.calteto.listen.util.Global;

import es.dmoral.toasty.Toasty;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;

public class RadioViewHolder extends BaseViewHolder<Radio> {

    private TextView radio_title_tv;
    private ImageView radio_iv;
    private ImageView add_to_fav;
    private TextView radio_freq_tv;
    private Realm realm;
    /**
     * Fetched once in the constructor and reused for every item this holder binds.
     */
    private RealmResults<Radio> favoriteRadios;
    private Drawable favoriteEmpty;

    public RadioViewHolder(ViewGroup parent) {
        super(parent, R.layout.radio_item);
        radio_title_tv = $(R.id.radio_title_tv);
        radio_iv = $(R.id.radio_iv);
        add_to_fav = $(R.id.add_to_fav);
        radio_freq_tv = $(R.id.radio_freq_tv);
        realm = RealmController.getInstance().getRealm();
        favoriteRadios = RealmController.getInstance().getFavoriteRadios();

        // The empty icon is decoded once, at creation; setData restores it before every bind, so a
        // recycled row that showed a favorite does not keep the filled icon.
        try {
            InputStream in = getContext().getAssets().open(Global.jsonCImage.getString("favorite_empty"));
            favoriteEmpty = Drawable.createFromResourceStream(null, Global.typedValue, in, null);
            in.close();
            add_to_fav.setBackground(favoriteEmpty);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setData(final Radio data) {
        super.setData(data);

        radio_title_tv.setText(data.getRadioTitle());

        Drawable ds = null;
        try {
            InputStream in = getContext().getAssets().open(data.getRadioImageUrl());
            ds = Drawable.createFromResourceStream(null, Global.typedValue, in, null);
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        radio_iv.setBackground(ds);

        // Cancels any Glide load still pending on this view from an earlier bind, so a late filled
        // icon meant for another item cannot land here after the reset below.
        Glide.clear(add_to_fav);
        add_to_fav.setBackground(favoriteEmpty);

        // Linear scan by id. With favorites whose ids are 3 and 7 and data id 7, the second pass
        // matches and both the Glide image and the background become filled. With no match, the
        // empty background set above stays.
        if (!favoriteRadios.isEmpty()) {
            for (Radio r : favoriteRadios) {
                if (data.getId() == r.getId()) {
                    // Glide sets the view's image drawable while the asset below sets its
                    // background, so both layers show the filled icon.
                    Glide.with(getContext())
                            .load(R.drawable.add_to_favs_filled)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(add_to_fav);
                    try {
                        InputStream in = getContext().getAssets().open(Global.jsonCImage.getString("favorite_filled"));
                        Drawable dss = Drawable.createFromResourceStream(null, Global.typedValue, in, null);
                        in.close();
                        add_to_fav.setBackground(dss);
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // The click does not toggle: clicking an item that is already a favorite loads the filled
        // icon again and writes true again.
        add_to_fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Glide.with(getContext())
                        .load(R.drawable.add_to_favs_filled)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(add_to_fav);
                try {
                    InputStream in = getContext().getAssets().open(Global.jsonCImage.getString("favorite_filled"));
                    Drawable dss = Drawable.createFromResourceStream(null, Global.typedValue, in, null);
                    in.close();
                    add_to_fav.setBackground(dss);
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The flag is set inside the transaction because Realm rejects changes to a
                // managed object outside one; copyToRealmOrUpdate then writes the row matched by
                // id.
                realm.beginTransaction();
                data.setFavorite(true);
                realm.copyToRealmOrUpdate(data);
                realm.commitTransaction();

                Toasty.success(getContext(), "Добавлено в избранное. Пожалуйста, обновите страницу.", Toast.LENGTH_SHORT, true).show();
            }
        });

        radio_freq_tv.setText(data.getRadioFrekans());

    }
}
