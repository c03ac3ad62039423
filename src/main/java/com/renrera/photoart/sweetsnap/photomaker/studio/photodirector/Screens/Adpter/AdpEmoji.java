package com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.Adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the picker's pictures, one thumbnail per file path. Taps are read by the screen's
 * item-touch listener, so the items have no click listeners.
 */
public class AdpEmoji extends RecyclerView.Adapter<AdpEmoji.MyView> {
    private String TAG = "AdpEmoji";

    private List<String> list = new ArrayList<>();
    private Context mContext;

    public AdpEmoji(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public MyView onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adp_emoji_item, parent, false);
        return new MyView(itemView);
    }

    @Override
    public void onBindViewHolder(final MyView holder, final int position) {
        Glide.with(mContext).load(list.get(position)).into(holder.img_emoji);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Replaces the whole list with the given file paths.
     */
    public void addAll(ArrayList<String> newItems) {
        this.list.clear();
        this.list.addAll(newItems);
        notifyDataSetChanged();
    }

    public class MyView extends RecyclerView.ViewHolder {
        public ImageView img_emoji;

        public MyView(View view) {
            super(view);
            img_emoji = view.findViewById(R.id.img_emoji);
        }
    }
}
