// Stand-in for the TedBottomPicker library (gun0912.tedbottompicker), which is not served here.
package gun0912.tedbottompicker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.LruCache;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Bottom sheet listing the photos in the public Pictures and DCIM folders (newest first) as
 * thumbnails. Single mode returns the tapped photo; multi mode toggles photos (shown in a strip
 * above the grid, where tapping one deselects it) and returns them on the complete button when
 * at least the minimum count is picked. Uris are file:// Uris.
 */
public class TedBottomSheetDialogFragment extends BottomSheetDialogFragment {

    public interface OnImageSelectedListener {
        void onImageSelected(Uri uri);
    }

    public interface OnMultiImageSelectedListener {
        void onImagesSelected(List<Uri> uriList);
    }

    private TedBottomPicker.Builder builder;
    private OnImageSelectedListener singleListener;
    private OnMultiImageSelectedListener multiListener;
    private final List<File> photos = new ArrayList<>();
    private final List<Uri> selected = new ArrayList<>();
    private final LruCache<String, Bitmap> thumbs = new LruCache<>(80);
    private LinearLayout selectedStrip;
    private TextView emptyText;
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    private int thumbPx;

    void init(TedBottomPicker.Builder builder, OnImageSelectedListener single, OnMultiImageSelectedListener multi) {
        this.builder = builder;
        this.singleListener = single;
        this.multiListener = multi;
        selected.addAll(builder.selectedUriList);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreated by the system without its caller: there is nobody to hand a result to.
        if (builder == null) dismissAllowingStateLoss();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (builder != null && builder.peekHeight > 0 && getDialog() instanceof BottomSheetDialog) {
            ((BottomSheetDialog) getDialog()).getBehavior().setPeekHeight(builder.peekHeight);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context c = requireContext();
        LinearLayout root = new LinearLayout(c);
        if (builder == null) return root;
        float d = c.getResources().getDisplayMetrics().density;
        thumbPx = (int) (110 * d);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        if (builder.showTitle || multiListener != null) {
            LinearLayout bar = new LinearLayout(c);
            bar.setGravity(Gravity.CENTER_VERTICAL);
            bar.setPadding((int) (12 * d), (int) (8 * d), (int) (12 * d), (int) (8 * d));
            TextView title = new TextView(c);
            title.setText("Select Image");
            title.setTextSize(18);
            title.setTextColor(Color.BLACK);
            title.setVisibility(builder.showTitle ? View.VISIBLE : View.INVISIBLE);
            bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            if (multiListener != null) {
                TextView done = new TextView(c);
                done.setText(builder.completeButtonText);
                done.setTextSize(16);
                done.setTypeface(Typeface.DEFAULT_BOLD);
                done.setTextColor(Color.rgb(0x3F, 0x51, 0xB5));
                done.setPadding((int) (12 * d), (int) (6 * d), (int) (12 * d), (int) (6 * d));
                done.setOnClickListener(v -> complete());
                bar.addView(done);
            }
            root.addView(bar);
        }

        if (multiListener != null) {
            FrameLayout holder = new FrameLayout(c);
            holder.setBackgroundColor(Color.rgb(0xEE, 0xEE, 0xEE));
            HorizontalScrollView scroll = new HorizontalScrollView(c);
            selectedStrip = new LinearLayout(c);
            scroll.addView(selectedStrip);
            holder.addView(scroll);
            emptyText = new TextView(c);
            emptyText.setText(builder.emptySelectionText);
            emptyText.setTextColor(Color.DKGRAY);
            emptyText.setGravity(Gravity.CENTER);
            holder.addView(emptyText, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            root.addView(holder, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, thumbPx * 2 / 3 + (int) (8 * d)));
            refreshStrip();
        }

        photos.clear();
        // Photos are found by walking the public Pictures and DCIM folders on disk, unlike the
        // library, which queries the MediaStore image table, so images kept anywhere else never
        // appear in this stub.
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), photos);
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), photos);
        Collections.sort(photos, (a, b) -> a.lastModified() != b.lastModified()
                ? Long.compare(b.lastModified(), a.lastModified()) : a.getName().compareTo(b.getName()));
        if (photos.isEmpty()) {
            TextView none = new TextView(c);
            none.setText("No photos found");
            none.setGravity(Gravity.CENTER);
            none.setPadding(0, (int) (24 * d), 0, (int) (24 * d));
            root.addView(none);
            return root;
        }
        // The grid holds only photo cells: this stub has no camera or gallery tile, which the
        // library puts ahead of the photos unless they are turned off.
        RecyclerView grid = new RecyclerView(c);
        grid.setLayoutManager(new GridLayoutManager(c, 3));
        adapter = new GridAdapter();
        grid.setAdapter(adapter);
        // A fixed height, so that only the visible rows are made and decoded; the grid scrolls.
        int gridHeight = c.getResources().getDisplayMetrics().heightPixels * 3 / 4;
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, gridHeight));
        return root;
    }

    private static void collect(File dir, List<File> out) {
        File[] list = dir == null ? null : dir.listFiles();
        if (list == null) return;
        for (File f : list) {
            String name = f.getName();
            if (name.startsWith(".")) continue;
            if (f.isDirectory()) {
                collect(f, out);
            } else {
                String n = name.toLowerCase(Locale.ROOT);
                if (n.endsWith(".jpg") || n.endsWith(".jpeg") || n.endsWith(".png") || n.endsWith(".webp")
                        || n.endsWith(".gif") || n.endsWith(".bmp")) {
                    out.add(f);
                }
            }
        }
    }

    private void onTap(int position) {
        if (position < 0 || position >= photos.size()) return;
        Uri uri = Uri.fromFile(photos.get(position));
        if (singleListener != null) {
            dismissAllowingStateLoss();
            singleListener.onImageSelected(uri);
            return;
        }
        if (selected.contains(uri)) {
            selected.remove(uri);
        } else if (selected.size() >= builder.selectMaxCount) {
            Toast.makeText(getContext(), "You can select up to " + builder.selectMaxCount + " images", Toast.LENGTH_SHORT).show();
            return;
        } else {
            selected.add(uri);
        }
        adapter.notifyItemChanged(position);
        refreshStrip();
    }

    private void complete() {
        if (selected.size() < builder.selectMinCount) {
            String msg = selected.isEmpty() ? builder.emptySelectionText
                    : "Select at least " + builder.selectMinCount + " images";
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
            return;
        }
        List<Uri> result = new ArrayList<>(selected);
        dismissAllowingStateLoss();
        multiListener.onImagesSelected(result);
    }

    private void refreshStrip() {
        Context c = selectedStrip.getContext();
        int size = thumbPx * 2 / 3;
        int gap = size / 16;
        selectedStrip.removeAllViews();
        for (Uri uri : selected) {
            FrameLayout cell = new FrameLayout(c);
            ImageView iv = new ImageView(c);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv.setImageBitmap(thumb(new File(uri.getPath())));
            cell.addView(iv, new FrameLayout.LayoutParams(size, size));
            ImageView x = new ImageView(c);
            if (builder.deSelectIcon != 0) x.setImageResource(builder.deSelectIcon);
            cell.addView(x, new FrameLayout.LayoutParams(size / 3, size / 3, Gravity.TOP | Gravity.END));
            cell.setContentDescription(uri.getLastPathSegment());
            cell.setOnClickListener(v -> {
                selected.remove(uri);
                refreshStrip();
                if (adapter != null) adapter.notifyDataSetChanged();
            });
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.setMargins(gap, gap, 0, gap);
            selectedStrip.addView(cell, lp);
        }
        emptyText.setVisibility(selected.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** A sampled-down copy of the photo, about twice the cell size; null if it cannot be read. */
    private Bitmap thumb(File f) {
        Bitmap b = thumbs.get(f.getPath());
        if (b != null) return b;
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        decode(f, o);
        if (o.outWidth <= 0 || o.outHeight <= 0) return null;
        int sample = 1;
        while (Math.min(o.outWidth, o.outHeight) / (sample * 2) >= thumbPx) sample *= 2;
        o = new BitmapFactory.Options();
        o.inSampleSize = sample;
        b = decode(f, o);
        if (b != null) thumbs.put(f.getPath(), b);
        return b;
    }

    private static Bitmap decode(File f, BitmapFactory.Options o) {
        try (InputStream in = new FileInputStream(f)) {
            return BitmapFactory.decodeStream(in, null, o);
        } catch (IOException e) {
            return null;
        }
    }

    /** A square cell: width decides the height. */
    private static class SquareFrame extends FrameLayout {
        SquareFrame(Context c) {
            super(c);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }

    private class GridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            Context c = parent.getContext();
            SquareFrame cell = new SquareFrame(c);
            int pad = thumbPx / 40 + 1;
            cell.setPadding(pad, pad, pad, pad);
            ImageView iv = new ImageView(c);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv.setBackgroundColor(Color.LTGRAY);
            cell.addView(iv, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ImageView mark = new ImageView(c);
            mark.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            mark.setBackgroundColor(0x663F51B5);
            if (builder.selectedForeground != 0) mark.setImageResource(builder.selectedForeground);
            cell.addView(mark, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, thumbPx));
            RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(cell) {
            };
            cell.setOnClickListener(v -> onTap(holder.getBindingAdapterPosition()));
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            File f = photos.get(position);
            ViewGroup cell = (ViewGroup) holder.itemView;
            cell.setContentDescription(f.getName());
            ((ImageView) cell.getChildAt(0)).setImageBitmap(thumb(f));
            boolean on = multiListener != null && selected.contains(Uri.fromFile(f));
            cell.getChildAt(1).setVisibility(on ? View.VISIBLE : View.GONE);
        }

        @Override
        public int getItemCount() {
            return photos.size();
        }
    }
}
