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
 * Strip of the shape masks in assets/shape, one thumbnail per asset name, in list order; the
 * mirror and echo strips are the same over their own asset folders. Taps are read by the screen's
 * item-touch listener, so the items have no click listeners.
 */
public class AdpShape extends RecyclerView.Adapter<AdpShape.MyView> {
    private String TAG = "AdpShape";

    private List<String> list = new ArrayList<>();
    private Context mContext;
    private final String folder;

    public AdpShape(Context mContext) {
        this(mContext, "shape");
    }

    protected AdpShape(Context mContext, String folder) {
        this.mContext = mContext;
        this.folder = folder;
    }

    @Override
    public MyView onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adp_shape_item, parent, false);
        return new MyView(itemView);
    }

    @Override
    public void onBindViewHolder(final MyView holder, final int position) {
        Glide.with(mContext)
                .load(Uri.parse("file:///android_asset/" + folder + "/" + list.get(position)))
                .into(holder.img_shape);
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
        public ImageView img_shape;

        public MyView(View view) {
            super(view);
            img_shape = view.findViewById(R.id.img_shape);
        }
    }
}
