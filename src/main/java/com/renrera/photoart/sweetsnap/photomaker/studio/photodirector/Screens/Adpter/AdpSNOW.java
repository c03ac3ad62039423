package com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.Adpter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * PIP strip of the frame categories (the .data thumbnails in snow/): one thumbnail per path, in
 * list order; AdpPip is the same strip for one category's frames. The screen handles taps.
 */
public class AdpSNOW extends RecyclerView.Adapter<AdpSNOW.ViewHolder> {
    private final Context context;
    private final ArrayList<String> list = new ArrayList<>();

    public AdpSNOW(Context context) {
        this.context = context;
    }

    /**
     * Replaces the whole list with the given paths.
     */
    public void addAll(ArrayList<String> paths) {
        list.clear();
        list.addAll(paths);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int side = (int) (64 * context.getResources().getDisplayMetrics().density);
        int pad = side / 16;
        ImageView img = new ImageView(context);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(side, side);
        params.setMargins(pad, pad, pad, pad);
        img.setLayoutParams(params);
        img.setPadding(pad, pad, pad, pad);
        img.setBackgroundResource(R.color.bpp_white);
        img.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return new ViewHolder(img);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Glide.with(context).load(list.get(position)).into(holder.img);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView img;

        ViewHolder(ImageView img) {
            super(img);
            this.img = img;
        }
    }
}
