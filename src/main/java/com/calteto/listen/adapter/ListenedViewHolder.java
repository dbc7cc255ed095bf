/*
 * Binds one Radio to a row with its title, frequency text, an asset image and a delete icon.
 * Clicking delete sets the listened flag to false, stores the item through the Realm shared by
 * RealmController, and shows an error-style toast that asks for a refresh. The flag is only
 * persisted here. The adapter's list is untouched, so the row remains visible until the list is
 * rebuilt.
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

public class ListenedViewHolder extends BaseViewHolder<Radio> {

    private TextView radio_title_tv;
    private ImageView radio_iv;
    private TextView radio_freq_tv;
    private ImageView delete;
    private Realm realm;

    public ListenedViewHolder(ViewGroup parent) {
        super(parent, R.layout.listened_item);
        radio_title_tv = $(R.id.radio_title_tv);
        radio_iv = $(R.id.radio_iv);
        radio_freq_tv = $(R.id.radio_freq_tv);
        delete = $(R.id.delete);
        // This Realm instance is taken once in the constructor, and each later bind's click
        // handler writes through it.
        realm = RealmController.getInstance().getRealm();
    }

    @Override
    public void setData(final Radio data) {
        super.setData(data);

        radio_title_tv.setText(data.getRadioTitle());

        Drawable ds = null;
        // The image path is resolved inside assets; on failure ds remains null, and the background
        // is cleared instead of keeping a recycled row's picture.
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
                // Changing a managed Realm object outside a transaction throws, so setListened
                // runs between begin and commit; copyToRealmOrUpdate matches the stored row by its
                // primary key id.
                realm.beginTransaction();
                data.setListened(false);
                realm.copyToRealmOrUpdate(data);
                realm.commitTransaction();

                Toasty.error(getContext(), "Удалено из прослушивания. Пожалуйста, обновите страницу.", Toast.LENGTH_SHORT, true).show();
            }
        });

        radio_freq_tv.setText(data.getRadioFrekans());
    }
}
