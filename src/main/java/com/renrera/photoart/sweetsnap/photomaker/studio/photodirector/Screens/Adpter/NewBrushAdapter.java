/*
 * Shows brush thumbnails by loading each string in the list with Glide into item_brush's image.
 * Unlike the strips that copy their items, it keeps the list the caller passed in. Each bind
 * attaches a click listener that reports the tapped view and its current adapter position to the
 * registered EffectItemClickListener.
 */
package com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.Adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.R;

import java.util.ArrayList;

/**
 * The magic brush thumbnails (asset URIs); a tap reports the item and its position.
 */
public class NewBrushAdapter extends RecyclerView.Adapter<NewBrushAdapter.MyView> {
    private String TAG = "NewBrushAdapter";

    /**
     * The list is kept as given, not copied, so the caller and the adapter share it. The size and
     * items are read from it on every count and bind.
     */
    private ArrayList<String> list;
    private Context mContext;
    /**
     * Optional. Until setClickListener is called, taps do nothing.
     */
    private EffectItemClickListener mClickListener;

    public interface EffectItemClickListener {
        void onItemClick(View view, int position);
    }

    public class MyView extends RecyclerView.ViewHolder {
        public ImageView img_brush;

        public MyView(View view) {
            super(view);
            img_brush = view.findViewById(R.id.img_brush);
        }
    }

    public NewBrushAdapter(Context mContext, ArrayList<String> list) {
        this.mContext = mContext;
        this.list = list;
    }

    public void setClickListener(EffectItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    @Override
    public MyView onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_brush, parent, false);
        return new MyView(itemView);
    }

    @Override
    public void onBindViewHolder(final MyView holder, final int position) {
        Glide.with(mContext).load(list.get(position)).into(holder.img_brush);
        // The listener is set again on every bind because holders are reused, and the new listener
        // replaces the old one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    // The position is read when the tap happens rather than captured at bind time,
                    // so it stays right if items have moved. It can be RecyclerView.NO_POSITION
                    // while the data is changing.
                    mClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
