/*
 * Shows a list of filter thumbnails: each row inflates item_insta and displays a ready-made bitmap
 * and name from a ThumbnailItem. addAll copies the given items into the adapter's own list and
 * redraws everything, and getItemCount follows that list, so the strip stays empty until addAll is
 * first called.
 */
package com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.Adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.R;
import com.zomato.photofilters.utils.ThumbnailItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The filter strip: each item shows the filtered thumbnail and the filter's name. Taps are read
 * by the screen's touch listener on the RecyclerView, by adapter position.
 */
public class AdpInsta extends RecyclerView.Adapter<AdpInsta.MyView> {
    private String TAG = "AdpInsta";

    /**
     * The adapter's own copy of the items. A later change to the caller's list shows only after
     * addAll is called again.
     */
    private List<ThumbnailItem> list = new ArrayList<>();
    private Context mContext;

    public class MyView extends RecyclerView.ViewHolder {
        public ImageView img_thumb;
        public TextView txt_filter_name;

        public MyView(View view) {
            super(view);
            img_thumb = view.findViewById(R.id.img_thumb);
            txt_filter_name = view.findViewById(R.id.txt_filter_name);
        }
    }

    public AdpInsta(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public MyView onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_insta, parent, false);
        return new MyView(itemView);
    }

    @Override
    public void onBindViewHolder(final MyView holder, final int position) {
        ThumbnailItem item = list.get(position);
        // The bitmap is set directly, with no loading step, so each item must already carry its
        // rendered image when it is passed in.
        holder.img_thumb.setImageBitmap(item.image);
        holder.txt_filter_name.setText(item.filterName);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Replaces the items, keeping their order (positions index the caller's list).
     */
    public void addAll(List<ThumbnailItem> newItems) {
        // Clearing first makes a second call replace the items instead of appending them. An empty
        // list empties the strip.
        this.list.clear();
        this.list.addAll(newItems);
        notifyDataSetChanged();
    }
}
