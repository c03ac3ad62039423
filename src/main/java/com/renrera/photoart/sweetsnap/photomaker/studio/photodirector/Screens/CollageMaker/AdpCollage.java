package com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Strip of collage template thumbnails, one drawable id per item, in the order of the screen's
 * template list. Taps are read by the screen's item-touch listener, so the items have no click
 * listeners.
 */
public class AdpCollage extends RecyclerView.Adapter<AdpCollage.MyView> {
    private String TAG = "AdpCollage";

    private List<Integer> list = new ArrayList<>();
    private Context mContext;

    public AdpCollage(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public MyView onCreateViewHolder(ViewGroup parent, int viewType) {
        float density = parent.getContext().getResources().getDisplayMetrics().density;
        int size = (int) (64 * density);
        int margin = (int) (4 * density);
        ImageView img = new ImageView(parent.getContext());
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        params.setMargins(margin, margin, margin, margin);
        img.setLayoutParams(params);
        img.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return new MyView(img);
    }

    @Override
    public void onBindViewHolder(final MyView holder, final int position) {
        holder.img_thumb.setImageResource(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Replaces the whole list with the given thumbnail drawable ids.
     */
    public void addAll(ArrayList<Integer> newItems) {
        this.list.clear();
        this.list.addAll(newItems);
        notifyDataSetChanged();
    }

    public class MyView extends RecyclerView.ViewHolder {
        public ImageView img_thumb;

        public MyView(View view) {
            super(view);
            img_thumb = (ImageView) view;
        }
    }
}
