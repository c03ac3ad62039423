/*
 * Reads the category from a preference, builds the cache folder path, titles the screen and sets
 * up a four-column grid. If the folder exists, its pictures are listed at once. Otherwise, when
 * online, the pack is downloaded and listed on completion; when offline, a no-connection dialog is
 * shown. emojiList is shared between showEmojis, which fills it, and the grid's touch listener,
 * which indexes it by adapter position to return the picked path.
 */
package com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.R;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.Adpter.AdpEmoji;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility.Debug;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility.DownloadData.DownloadEmojis;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * The art picker. The category comes only from the EMOJI_TYPE preference ("emojis", "MEN",
 * "women", "tattoo", "frame", "blend", "shape" or "background"); its pictures are the .data files
 * under cache/<type>/. A type not in the cache is downloaded first. A tap returns RESULT_OK with
 * the picture's file path in "emoji_path"; back returns RESULT_CANCELED.
 */
public class EmojiActivity extends LocalActivity implements View.OnClickListener {

    LinearLayout ll_back;
    RecyclerView recyclerView_emoji;
    AdpEmoji adpEmoji;
    /**
     * Sorted paths for the current type. The adapter is given this same list in the same order, so
     * an adapter position indexes it directly.
     */
    ArrayList<String> emojiList = new ArrayList<>();
    View ChildViewEmoji;
    /**
     * Adapter position of the last tapped cell.
     */
    int rvimPositionEmoji;

    String emojiType, emojiMainPath;
    DownloadEmojis downloadEmojis;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.emoji_activity);
        mcontext = getActivity();
        // The ad container and its label are hidden on this screen.
        FrameLayout ll_ad = findViewById(R.id.ll_ad);
        ll_ad.setVisibility(View.GONE);
        TextView txt_ad = findViewById(R.id.txt_ad);
        txt_ad.setVisibility(View.GONE);
        Init();
    }

    private void Init() {
        // Falls back to "emojis" when the preference is unset.
        emojiType = Utils.getPref(getActivity(), "EMOJI_TYPE", "emojis");
        // For example, the type "women" gives <cacheDir>/women/.
        emojiMainPath = getCacheDir().getAbsolutePath() + "/" + emojiType + "/";
        Debug.e(TAG, "emojiType::" + emojiType);

        TextView header_name = findViewById(R.id.header_name);
        // Upper-cases only the first letter, so "women" becomes "Women". This needs a non-empty
        // type.
        header_name.setText(emojiType.substring(0, 1).toUpperCase() + emojiType.substring(1));

        ll_back = findViewById(R.id.ll_back);
        ll_back.setOnClickListener(this);

        // The adapter must exist before either branch below reaches showEmojis, which calls
        // adpEmoji.addAll.
        recycleEmojiList();

        // Any existing directory counts as downloaded, even an empty one. Its contents are not
        // checked.
        if (new File(emojiMainPath).isDirectory()) {
            showEmojis();
        } else if (Utils.isInternetConnected(getActivity())) {
            // The pack zip holds the type's folder, so it is unzipped into the cache root.
            downloadEmojis = new DownloadEmojis(getActivity(), true, "https://downloads.example/app/Emoji/" + emojiType + ".zip",
                    emojiType + ".zip", "", new DownloadEmojis.OnTaskStateListner() {
                public void onTaskStarted() {
                }

                public void onTaskRunning() {
                }

                public void onTaskCompleted() {
                    // Listing waits until the download completes, so the unzipped folder exists
                    // when it is read.
                    showEmojis();
                }

                // On failure nothing is listed and the grid stays empty.
                public void onTaskFail() {
                }
            });
            downloadEmojis.execute();
        } else {
            // With no folder and no connection, only the dialog appears.
            alert.showNointernetSettingDialog(getActivity(), getString(R.string.connection_title), getString(R.string.connection_not_available));
        }
    }

    /**
     * Lists every .data file under the type's folder, subfolders included, in name order.
     */
    private void showEmojis() {
        // Cleared so that calling this again does not duplicate entries.
        emojiList.clear();
        getfile(new File(emojiMainPath));
        // Sorts by the full path string, so subfolder names order first and numbers sort as text.
        // For example, "10.data" comes before "2.data".
        Collections.sort(emojiList);
        Debug.e(TAG, "emojiList::" + emojiList);
        adpEmoji.addAll(emojiList);
    }

    private void getfile(File dir) {
        // listFiles returns null when dir is not a directory or cannot be read. That folder is
        // then skipped.
        File[] fileslist = dir.listFiles();
        if (fileslist != null) {
            for (File file : fileslist) {
                if (file.isDirectory()) {
                    getfile(file);
                } else if (file.getName().endsWith(".data")) {
                    emojiList.add(file.getAbsolutePath());
                }
            }
        }
    }

    private void recycleEmojiList() {
        recyclerView_emoji = findViewById(R.id.recyclerView_emoji);
        recyclerView_emoji.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        adpEmoji = new AdpEmoji(getActivity());
        recyclerView_emoji.setAdapter(adpEmoji);

        recyclerView_emoji.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            // Reports true only when a single tap lifts, so only a finished tap picks a picture,
            // not a drag or a plain down event.
            GestureDetector gestureDetectorEmoji = new GestureDetector(getActivity(), new GestureDetector.SimpleOnGestureListener() {
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }
            });

            public boolean onInterceptTouchEvent(RecyclerView Recyclerview, MotionEvent motionEvent) {
                // Looked up on every event. It is null when the touch falls between cells.
                ChildViewEmoji = Recyclerview.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
                if (ChildViewEmoji != null && gestureDetectorEmoji.onTouchEvent(motionEvent)) {
                    // The adapter position indexes emojiList, which matches the adapter because
                    // showEmojis hands the same sorted list to addAll.
                    rvimPositionEmoji = Recyclerview.getChildAdapterPosition(ChildViewEmoji);
                    Debug.e(TAG, "emoji_path-------->" + emojiList.get(rvimPositionEmoji));
                    Intent intent = new Intent();
                    intent.putExtra("emoji_path", emojiList.get(rvimPositionEmoji));
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
                // Always false, so the RecyclerView keeps its own scrolling and touch handling.
                return false;
            }

            public void onTouchEvent(RecyclerView Recyclerview, MotionEvent motionEvent) {
            }

            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Set before the superclass finishes the activity. The on-screen back control also goes
        // through this method.
        setResult(Activity.RESULT_CANCELED);
        super.onBackPressed();
    }
}
