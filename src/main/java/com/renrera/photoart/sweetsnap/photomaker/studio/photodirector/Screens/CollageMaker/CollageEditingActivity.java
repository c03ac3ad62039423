package com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker;
import android.net.Uri;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.R;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.Collage5.Collage_5_1;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage1.Collage_1_1;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage2.Collage_2_1;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage3.Collage_3_1;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage4.Collage_4_1;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage6.Collage_6_1;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage7.Collage_7_1;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage8.Collage_8_1;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage9.Collage_9_1;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.HomeActivity;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.LocalActivity;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility.Debug;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility.Tragnify.trianglify.TrianglifyView;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility.Utils;

import java.util.ArrayList;

/**
 * Collage editor screen. It picks the first layout for the number of images it receives, fills the
 * matching thumbnail strip, and lets a single tap on a thumbnail switch layouts.
 */
public class CollageEditingActivity extends LocalActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    View ChildView2;
    LinearLayoutManager HorizontalLayout2;
    int rvimPosition2;
    private int image_quality = 100;
    private String photo_type = "png";
    /**
     * Computed once, when the activity is constructed, from the time in whole seconds. For
     * example, 1234567890123 ms gives "Brite_Editor_1234567890".
     */
    private String file_name = "Brite_Editor_" + System.currentTimeMillis() / 1000;
    /**
     * Static fields outlive this activity and are seen by every instance of it.
     */
    public static String SelectedImg = "";
    public static Uri selectedUri;
    LinearLayout ll_back;
    LinearLayout ll_next;
    private FrameLayout fl_Main;
    private FrameLayout fl_Fragment;
    private String selectedFragment;

    LinearLayout ll_collage;
    LinearLayout ll_space;
    LinearLayout ll_background;
    LinearLayout ll_color;
    LinearLayout ll_gradiant;
    LinearLayout ll_trianglify;

    LinearLayout ll_collage_template;
    LinearLayout ll_Space_Panel;

    LinearLayout ll_Grad;
    LinearLayout ll_gradiant_controller;
    LinearLayout ll_tragnigyview_control;

    ImageView img_background;

    //For Color
    SeekBar seekr, seekg, seekb;
    SeekBar seek_er, seek_eg, seek_eb;

    //For Spacing
    SeekBar sb_Corners;
    SeekBar sb_Outer_Spacing;
    SeekBar sb_inner_Spacing;
    SeekBar sb_Rotation;

    TrianglifyView trianglifyView;

    SeekBar cellSizeControl;
    SeekBar varianceControl;
    Spinner colorControl;
    Spinner pointsControl;


    Bundle bundle;
    /**
     * Static, so it is shared by every instance. Each launch overwrites it in Inint with that
     * launch's list.
     */
    public static ArrayList<Uri> image_uris = new ArrayList<Uri>();
    public static int BgId;
    private int size;
    RecyclerView recyclerView_collage;
    AdpCollage adapter2;
    RecyclerView.LayoutManager rvm_2;
    private String Collagtype = "0";
    ArrayList<Integer> collageList;
    public static Boolean isChanged = false;


    int SR = 255;
    int SG = 126;
    int SB = 75;
    int ER = 210;
    int EG = 45;
    int EB = 102;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.collage_editor);
        mcontext = getActivity();

        LoadContent();
    }


    private void LoadContent() {
        // The Utils progress dialog is dismissed before the views are looked up and filled.
        Utils.progressDialogDismiss();
        Inint();
    }


    private void Inint() {

        Debug.e(TAG, "CollageEditingActivity START -----");
        // The caller must pass the chosen images as a parcelable Uri list under "image_array". The
        // count is read from it on the next line without a check.
        image_uris = this.getIntent().getParcelableArrayListExtra("image_array");
        Debug.e(TAG, "image_uris::" + image_uris);
        // The number of picked images decides every later choice on this screen: the layout
        // fragment, Collagtype and the thumbnails shown.
        size = image_uris.size();
        bundle = new Bundle();
        // Every collage fragment receives this same bundle, holding the image list under the key
        // "urls".
        bundle.putParcelableArrayList("urls", image_uris);

        collageList = new ArrayList<>();
        TextView tv = (TextView) findViewById(R.id.header_name);
        tv.setText("Collage Editor");

        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        ll_next = (LinearLayout) findViewById(R.id.ll_next);
        ll_back.setOnClickListener(this);
        ll_next.setOnClickListener(this);

        fl_Main = (FrameLayout) findViewById(R.id.fl_Main);
        fl_Fragment = (FrameLayout) findViewById(R.id.fl_Collage_Fragment);
        img_background = (ImageView) findViewById(R.id.img_background);

        ll_collage = (LinearLayout) findViewById(R.id.ll_collage);
        ll_space = (LinearLayout) findViewById(R.id.ll_space);
        ll_background = (LinearLayout) findViewById(R.id.ll_background);
        ll_color = (LinearLayout) findViewById(R.id.ll_color);
        ll_gradiant = (LinearLayout) findViewById(R.id.ll_gradiant);
        ll_trianglify = (LinearLayout) findViewById(R.id.ll_trianglify);

        ll_collage.setOnClickListener(this);
        ll_space.setOnClickListener(this);
        ll_background.setOnClickListener(this);
        ll_color.setOnClickListener(this);
        ll_gradiant.setOnClickListener(this);
        ll_trianglify.setOnClickListener(this);

        ll_collage_template = (LinearLayout) findViewById(R.id.ll_collage_template);
        ll_Space_Panel = (LinearLayout) findViewById(R.id.ll_Space_Panel);

        ll_Grad = (LinearLayout) findViewById(R.id.ll_Grad);

        ll_gradiant_controller = (LinearLayout) findViewById(R.id.ll_gradiant_controller);
        ll_tragnigyview_control = (LinearLayout) findViewById(R.id.ll_tragnigyview_control);
        // Initial panel state: only the collage template panel is shown. The spacing, gradient and
        // trianglify controls start hidden.
        ll_gradiant_controller.setVisibility(View.GONE);
        ll_tragnigyview_control.setVisibility(View.GONE);


        trianglifyView = (TrianglifyView) findViewById(R.id.trianglifyView);
        ll_collage_template.setVisibility(View.VISIBLE);
        ll_Space_Panel.setVisibility(View.GONE);


        seekr = (SeekBar) findViewById(R.id.seekr);
        seekg = (SeekBar) findViewById(R.id.seekg);
        seekb = (SeekBar) findViewById(R.id.seekb);

        // This activity is the listener for all six colour seek bars.
        seekr.setOnSeekBarChangeListener(this);
        seekg.setOnSeekBarChangeListener(this);
        seekb.setOnSeekBarChangeListener(this);


        seek_er = (SeekBar) findViewById(R.id.seek_er);
        seek_eg = (SeekBar) findViewById(R.id.seek_eg);
        seek_eb = (SeekBar) findViewById(R.id.seek_eb);

        seek_er.setOnSeekBarChangeListener(this);
        seek_eg.setOnSeekBarChangeListener(this);
        seek_eb.setOnSeekBarChangeListener(this);

        cellSizeControl = (SeekBar) findViewById(R.id.cellSizeControl);
        varianceControl = (SeekBar) findViewById(R.id.varianceControl);
        colorControl = (Spinner) findViewById(R.id.colorControl);
        pointsControl = (Spinner) findViewById(R.id.pointsControl);

        // The trianglify controls are set up before the collage fragment is added.
        initCellSizeControl();
        initVarianceControl();
        initColorControl();
        initPointsControl();

        // Order matters here. CheckSetCollage fills collageList, and recycleEchoList copies it
        // into the adapter with addAll. Swapping the two calls would leave the thumbnail strip
        // empty.
        CheckSetCollage();
        recycleEchoList();

        setSeekBars();
    }


    /**
     * The order of these adds is the order of the thumbnail strip. The position tapped in the
     * strip indexes this list, and the same holds for every setArraylistForCollage method below.
     */
    private void setArraylistForCollage1() {
        collageList.add(R.drawable.shape1_thumb);
        collageList.add(R.drawable.shape2_thumb);
        collageList.add(R.drawable.shape3_thumb);
        collageList.add(R.drawable.shape4_thumb);
        collageList.add(R.drawable.shape5_thumb);
        collageList.add(R.drawable.shape6_thumb);
        collageList.add(R.drawable.shape7_thumb);
        collageList.add(R.drawable.shape8_thumb);
        collageList.add(R.drawable.shape9_thumb);
        collageList.add(R.drawable.shape10_thumb);
    }

    /**
     * Layout thumbnails for two images, 6 entries.
     */
    private void setArraylistForCollage2() {
        collageList.add(R.drawable.g2_1);
        collageList.add(R.drawable.g2_2);
        collageList.add(R.drawable.g2_3);
        collageList.add(R.drawable.g2_4);
        collageList.add(R.drawable.g2_5);
        collageList.add(R.drawable.g2_6);

    }

    /**
     * Layout thumbnails for three images, 18 entries.
     */
    private void setArraylistForCollage3() {
        collageList.add(R.drawable.g3_1);
        collageList.add(R.drawable.g3_2);
        collageList.add(R.drawable.g3_3);
        collageList.add(R.drawable.g3_4);
        collageList.add(R.drawable.g3_5);
        collageList.add(R.drawable.g3_6);
        collageList.add(R.drawable.g3_7);
        collageList.add(R.drawable.g3_8);
        collageList.add(R.drawable.g3_9);
        collageList.add(R.drawable.g3_10);
        collageList.add(R.drawable.g3_11);
        collageList.add(R.drawable.g3_12);
        collageList.add(R.drawable.g3_13);
        collageList.add(R.drawable.g3_14);
        collageList.add(R.drawable.g3_15);
        collageList.add(R.drawable.g3_16);
        collageList.add(R.drawable.g3_17);
        collageList.add(R.drawable.g3_18);
    }

    /**
     * Layout thumbnails for four images, 28 entries.
     */
    private void setArraylistForCollage4() {
        collageList.add(R.drawable.g4_1);
        collageList.add(R.drawable.g4_2);
        collageList.add(R.drawable.g4_3);
        collageList.add(R.drawable.g4_4);
        collageList.add(R.drawable.g4_5);
        collageList.add(R.drawable.g4_6);
        collageList.add(R.drawable.g4_7);
        collageList.add(R.drawable.g4_8);
        collageList.add(R.drawable.g4_9);
        collageList.add(R.drawable.g4_10);
        collageList.add(R.drawable.g4_11);
        collageList.add(R.drawable.g4_12);
        collageList.add(R.drawable.g4_13);
        collageList.add(R.drawable.g4_14);
        collageList.add(R.drawable.g4_15);
        collageList.add(R.drawable.g4_16);
        collageList.add(R.drawable.g4_17);
        collageList.add(R.drawable.g4_18);
        collageList.add(R.drawable.g4_19);
        collageList.add(R.drawable.g4_20);
        collageList.add(R.drawable.g4_21);
        collageList.add(R.drawable.g4_22);
        collageList.add(R.drawable.g4_23);
        collageList.add(R.drawable.g4_24);
        collageList.add(R.drawable.g4_25);
        collageList.add(R.drawable.g4_26);
        collageList.add(R.drawable.g4_27);
        collageList.add(R.drawable.g4_28);
    }

    /**
     * Layout thumbnails for five images, 16 entries.
     */
    private void setArraylistForCollage5() {
        collageList.add(R.drawable.g5_1);
        collageList.add(R.drawable.g5_2);
        collageList.add(R.drawable.g5_3);
        collageList.add(R.drawable.g5_4);
        collageList.add(R.drawable.g5_5);
        collageList.add(R.drawable.g5_6);
        collageList.add(R.drawable.g5_7);
        collageList.add(R.drawable.g5_8);
        collageList.add(R.drawable.g5_9);
        collageList.add(R.drawable.g5_10);
        collageList.add(R.drawable.g5_11);
        collageList.add(R.drawable.g5_12);
        collageList.add(R.drawable.g5_13);
        collageList.add(R.drawable.g5_14);
        collageList.add(R.drawable.g5_15);
        collageList.add(R.drawable.g5_16);
    }

    /**
     * Layout thumbnails for six images, 18 entries.
     */
    private void setArraylistForCollage6() {
        collageList.add(R.drawable.g6_1);
        collageList.add(R.drawable.g6_2);
        collageList.add(R.drawable.g6_3);
        collageList.add(R.drawable.g6_4);
        collageList.add(R.drawable.g6_5);
        collageList.add(R.drawable.g6_6);
        collageList.add(R.drawable.g6_7);
        collageList.add(R.drawable.g6_8);
        collageList.add(R.drawable.g6_9);
        collageList.add(R.drawable.g6_10);
        collageList.add(R.drawable.g6_11);
        collageList.add(R.drawable.g6_12);
        collageList.add(R.drawable.g6_13);
        collageList.add(R.drawable.g6_14);
        collageList.add(R.drawable.g6_15);
        collageList.add(R.drawable.g6_16);
        collageList.add(R.drawable.g6_17);
        collageList.add(R.drawable.g6_18);
    }

    /**
     * Layout thumbnails for seven images, 8 entries.
     */
    private void setArraylistForCollage7() {
        collageList.add(R.drawable.g7_1);
        collageList.add(R.drawable.g7_2);
        collageList.add(R.drawable.g7_3);
        collageList.add(R.drawable.g7_4);
        collageList.add(R.drawable.g7_5);
        collageList.add(R.drawable.g7_6);
        collageList.add(R.drawable.g7_7);
        collageList.add(R.drawable.g7_8);
    }

    /**
     * Layout thumbnails for eight images, 8 entries.
     */
    private void setArraylistForCollage8() {
        collageList.add(R.drawable.g8_1);
        collageList.add(R.drawable.g8_2);
        collageList.add(R.drawable.g8_3);
        collageList.add(R.drawable.g8_4);
        collageList.add(R.drawable.g8_5);
        collageList.add(R.drawable.g8_6);
        collageList.add(R.drawable.g8_7);
        collageList.add(R.drawable.g8_8);
    }

    /**
     * Layout thumbnails for nine images, 8 entries.
     */
    private void setArraylistForCollage9() {
        collageList.add(R.drawable.g9_1);
        collageList.add(R.drawable.g9_2);
        collageList.add(R.drawable.g9_3);
        collageList.add(R.drawable.g9_4);
        collageList.add(R.drawable.g9_5);
        collageList.add(R.drawable.g9_6);
        collageList.add(R.drawable.g9_7);
        collageList.add(R.drawable.g9_8);
    }

    /**
     * Maps the image count (1 to 9) to its first layout fragment, its tag, Collagtype and its
     * thumbnail list. For any other count, including 0, no fragment is added, Collagtype stays "0"
     * and collageList stays empty.
     */
    private void CheckSetCollage() {
        if (size == 1) {
            Collage_1_1 fg = new Collage_1_1();
            fg.setArguments(bundle);
            // The fragment is added, not replaced, into fl_Collage_Fragment. This method is only
            // called once, from Inint.
            getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, fg, "Collage_1_1").commit();
            // Kept equal to the tag given to the transaction, so the current fragment can be found
            // by that tag.
            selectedFragment = "Collage_1_1";
            Collagtype = "1";
            setArraylistForCollage1();
        } else if (size == 2) {
            Collage_2_1 fg = new Collage_2_1();
            fg.setArguments(bundle);
            getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, fg, "Collage_2_1").commit();
            selectedFragment = "Collage_2_1";
            Collagtype = "2";
            setArraylistForCollage2();
        } else if (size == 3) {
            Collage_3_1 fg = new Collage_3_1();
            fg.setArguments(bundle);
            getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, fg, "Collage_3_1").commit();
            selectedFragment = "Collage_3_1";
            Collagtype = "3";
            setArraylistForCollage3();
        } else if (size == 4) {
            Collage_4_1 fg = new Collage_4_1();
            fg.setArguments(bundle);
            getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, fg, "Collage_4_1").commit();
            selectedFragment = "Collage_4_1";
            Collagtype = "4";
            setArraylistForCollage4();
        } else if (size == 5) {
            Collage_5_1 fg = new Collage_5_1();
            fg.setArguments(bundle);
            getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, fg, "Collage_5_1").commit();
            selectedFragment = "Collage_5_1";
            Collagtype = "5";
            setArraylistForCollage5();
        } else if (size == 6) {
            Collage_6_1 fg = new Collage_6_1();
            fg.setArguments(bundle);
            getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, fg, "Collage_6_1").commit();
            selectedFragment = "Collage_6_1";
            Collagtype = "6";
            setArraylistForCollage6();
        } else if (size == 7) {
            Collage_7_1 fg = new Collage_7_1();
            fg.setArguments(bundle);
            getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, fg, "Collage_7_1").commit();
            selectedFragment = "Collage_7_1";
            Collagtype = "7";
            setArraylistForCollage7();
        } else if (size == 8) {
            Collage_8_1 fg = new Collage_8_1();
            fg.setArguments(bundle);
            getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, fg, "Collage_8_1").commit();
            selectedFragment = "Collage_8_1";
            Collagtype = "8";
            setArraylistForCollage8();
        } else if (size == 9) {
            Collage_9_1 fg = new Collage_9_1();
            fg.setArguments(bundle);
            getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, fg, "Collage_9_1").commit();
            selectedFragment = "Collage_9_1";
            Collagtype = "9";
            setArraylistForCollage9();

        }
    }


    private void recycleEchoList() {

        recyclerView_collage = (RecyclerView) findViewById(R.id.recyclerView_collage);
        rvm_2 = new LinearLayoutManager(getApplicationContext());
        recyclerView_collage.setLayoutManager((RecyclerView.LayoutManager) rvm_2);

        Debug.e(TAG, "collageList-->" + collageList);
        adapter2 = new AdpCollage(getActivity());
        HorizontalLayout2 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        // This horizontal manager replaces the one set just above, so thumbnails scroll sideways.
        recyclerView_collage.setLayoutManager(HorizontalLayout2);
        recyclerView_collage.setAdapter(adapter2);
        // The adapter receives whatever collageList holds at this moment. Items added to
        // collageList afterwards do not reach it through this call.
        adapter2.addAll(collageList);

        // Taps are detected inside onInterceptTouchEvent, which always returns false. The
        // RecyclerView therefore keeps handling scrolls and flings itself, and this listener's
        // onTouchEvent is never needed.
        recyclerView_collage.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            // onSingleTapUp returning true is the only path that makes onTouchEvent report true.
            // Drags, flings and long presses therefore never count as a template choice.
            GestureDetector gestureDetector = new GestureDetector(CollageEditingActivity.this.getActivity(), new GestureDetector.SimpleOnGestureListener() {
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }
            });

            @Override
            public boolean onInterceptTouchEvent(RecyclerView Recyclerview, MotionEvent motionEvent) {

                // This is null when the touch falls between items or on padding. That check keeps
                // such touches from selecting anything.
                ChildView2 = Recyclerview.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
                if (ChildView2 != null && gestureDetector.onTouchEvent(motionEvent)) {
                    rvimPosition2 = Recyclerview.getChildAdapterPosition(ChildView2);

                    SetCollage(rvimPosition2);
                    // The counter rises once per accepted template tap, not once per touch event.
                    HomeActivity.adcount += 1;
                }
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView Recyclerview, MotionEvent motionEvent) {
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean b) {
            }
        });

    }

}
