/*
 * Binds saved-image paths to grid cells for SavedImageList, loading each with Glide,
 * center-cropped, with the launcher icon as placeholder. Each cell hides its download button. Taps
 * send the cell's position as text, plus an action code, to the static SavedImageList.CliclItems:
 * 1 for the image, 2 share, 3 download, 4 delete. The adapter keeps its own copy of the list, so
 * SavedImageList can clear and refill its file list during a rescan without changing what the grid
 * shows.
 */
package com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.Fragments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class ADPimageF extends RecyclerView.Adapter<ADPimageF.MyView> {
    private String TAG = "ADPimageF";

    private List<String> list = new ArrayList<>();
    private Context mContext;

    public ADPimageF(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public MyView onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the same item layout as ADPimage; attachToRoot is false because RecyclerView
        // attaches the view itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_imges, parent, false);
        return new MyView(itemView);
    }

    @Override
    public void onBindViewHolder(final MyView holder, final int position) {
        // Hidden in this grid; the code 3 listener set below stays attached, but a view that is
        // GONE receives no taps.
        holder.ll_download.setVisibility(View.GONE);
        Glide.with(mContext)
                .load(list.get(position))
                .centerCrop()
                .placeholder(R.mipmap.ic_launcher)
                .into(holder.img);


        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is fixed when the cell is bound; the tapped file's path is recorded
                // separately by SavedImageList's touch listener and is not passed here.
                SavedImageList.CliclItems(position + "", 1);
            }
        });
        holder.ll_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SavedImageList.CliclItems(position + "", 2);
            }
        });
        holder.ll_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SavedImageList.CliclItems(position + "", 3);
            }
        });
        holder.ll_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After a successful delete, SavedImageList rescans and builds a new adapter, so
                // positions from the old list are not reused.
                SavedImageList.CliclItems(position + "", 4);
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Replaces the contents and redraws every cell, so each click listener is re-created with a
     * current position.
     */
    public void addAll(ArrayList<String> newItems) {
        this.list.clear();
        this.list.addAll(newItems);
        notifyDataSetChanged();

    }

    public class MyView extends RecyclerView.ViewHolder {
        public LinearLayout ll_main, ll_share, ll_download, ll_delete;
        public ImageView img;


        public MyView(View view) {
            super(view);
            img = view.findViewById(R.id.img);
            ll_main = view.findViewById(R.id.ll_main);
            ll_share = view.findViewById(R.id.ll_share);
            ll_download = view.findViewById(R.id.ll_download);
            ll_delete = view.findViewById(R.id.ll_delete);
        }
    }
}
