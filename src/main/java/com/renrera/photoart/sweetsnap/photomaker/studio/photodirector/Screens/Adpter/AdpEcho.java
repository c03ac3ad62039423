package com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.Adpter;

import android.content.Context;
import android.net.Uri;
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
 * Strip of the echo effect thumbnails in assets/echothumb, one per asset name, in list order, so
 * that position N is echo effect N (0 is none). Taps are read by EchoActivity's item-touch
 * listener, so the items have no click listeners.
 */
public class AdpEcho extends RecyclerView.Adapter<AdpEcho.MyView> {
    private String TAG = "AdpEcho";

    private List<String> list = new ArrayList<>();
    private Context mContext;

    public AdpEcho(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public MyView onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adp_echo_item, parent, false);
        return new MyView(itemView);
    }

    @Override
    public void onBindViewHolder(final MyView holder, final int position) {
        Glide.with(mContext)
                .load(Uri.parse("file:///android_asset/echothumb/" + list.get(position)))
                .into(holder.img_echo_thumb);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Replaces the whole list with the given asset names.
     */
    public void addAll(ArrayList<String> newItems) {
        this.list.clear();
        this.list.addAll(newItems);
        notifyDataSetChanged();
    }

    public class MyView extends RecyclerView.ViewHolder {
        public ImageView img_echo_thumb;

        public MyView(View view) {
            super(view);
            img_echo_thumb = (ImageView) view.findViewById(R.id.img_echo_thumb);
        }
    }
}
