/*
 * Shows a list of Radio items whose rows are built by ListenedViewHolder, where delete clears the
 * listened flag; the inherited RecyclerArrayAdapter holds the items.
 */
package com.calteto.listen.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calteto.listen.model.Radio;

public class ListenedAdapter extends RecyclerArrayAdapter<Radio> {

    public ListenedAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is ignored, so every row gets the same holder.
        return new ListenedViewHolder(parent);
    }
}
