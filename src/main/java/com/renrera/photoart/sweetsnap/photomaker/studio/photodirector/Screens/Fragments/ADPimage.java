/*
 * Binds a list of image locations to grid cells for ImageList. Glide loads each location into the
 * cell's image, center-cropped, and shows the launcher icon until the image arrives. Each cell
 * hides its delete button. Taps send the cell's position as text, plus an action code, to the
 * static ImageList.CliclItems: 1 for the image, 2 for share and 3 for download. addAll replaces
 * the contents and redraws every cell.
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

public class ADPimage extends RecyclerView.Adapter<ADPimage.MyView> {
    private String TAG = "ADPimage";

    /**
     * The adapter holds its own copy of the items, which only addAll fills.
     */
    private List<String> list = new ArrayList<>();
    private Context mContext;

    /**
     * Looks up the cell's views once per inflated layout, so each bind reuses them instead of
     * searching again.
     */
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

    public ADPimage(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public MyView onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself; parent is passed only
        // so the layout params match the grid.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_imges, parent, false);

        return new MyView(itemView);
    }


    @Override
    public void onBindViewHolder(final MyView holder, final int position) {
        // This grid offers no delete action, so the delete button of the shared item layout is
        // hidden.
        holder.ll_delete.setVisibility(View.GONE);
        Glide.with(mContext)
                .load(list.get(position))
                .centerCrop()
                .placeholder(R.mipmap.ic_launcher)
                .into(holder.img);


        // position is fixed when the cell is bound. addAll calls notifyDataSetChanged, so every
        // cell rebinds and gets a current index whenever the list changes.
        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ImageList.CliclItems(position + "", 1);

            }
        });

        holder.ll_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ImageList.CliclItems(position + "", 2);

            }
        });

        holder.ll_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ImageList.CliclItems(position + "", 3);

            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Clears before copying, so the call replaces the contents rather than appending; later
     * changes to newItems do not reach the adapter.
     */
    public void addAll(ArrayList<String> newItems) {
        this.list.clear();
        this.list.addAll(newItems);
        notifyDataSetChanged();

    }
}
