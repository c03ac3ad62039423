/*
 * Builds a photo collage editor from the list of image Uris in the launching intent. The number of
 * images picks one family of layout fragments, and the first layout of that family goes into the
 * fragment container. A horizontal strip of thumbnails then swaps in other layouts with the same
 * image count. Three pieces of shared state connect these steps: the Collagtype string, the one
 * argument Bundle, and the selectedFragment tag, which the spacing, rotation and corner sliders
 * also read to find the fragment they drive. The layer behind the collage can be a picked image, a
 * solid colour, a two-colour gradient built from six RGB sliders, or a trianglify pattern; picking
 * an image or a solid colour hides the other layers. Tapping next hands the main frame to a
 * background task that saves it as a picture and opens the share screen with its path.
 */
package com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.R;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.Collage5.Collage_5_1;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.Collage5.Collage_5_10;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.Collage5.Collage_5_11;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.Collage5.Collage_5_12;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.Collage5.Collage_5_13;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.Collage5.Collage_5_14;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.Collage5.Collage_5_15;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.Collage5.Collage_5_16;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.Collage5.Collage_5_2;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.Collage5.Collage_5_3;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.Collage5.Collage_5_4;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.Collage5.Collage_5_5;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.Collage5.Collage_5_6;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.Collage5.Collage_5_7;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.Collage5.Collage_5_8;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.Collage5.Collage_5_9;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage1.Collage_1_1;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage1.Collage_1_10;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage1.Collage_1_2;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage1.Collage_1_3;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage1.Collage_1_4;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage1.Collage_1_5;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage1.Collage_1_6;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage1.Collage_1_7;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage1.Collage_1_8;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage1.Collage_1_9;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage2.Collage_2_1;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage2.Collage_2_2;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage2.Collage_2_3;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage2.Collage_2_4;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage2.Collage_2_5;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage2.Collage_2_6;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage3.Collage_3_1;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage3.Collage_3_10;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage3.Collage_3_11;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage3.Collage_3_12;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage3.Collage_3_13;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage3.Collage_3_14;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage3.Collage_3_15;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage3.Collage_3_16;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage3.Collage_3_17;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage3.Collage_3_18;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage3.Collage_3_2;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage3.Collage_3_3;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage3.Collage_3_4;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage3.Collage_3_5;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage3.Collage_3_6;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage3.Collage_3_7;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage3.Collage_3_8;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage3.Collage_3_9;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage4.Collage_4_1;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage4.Collage_4_10;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage4.Collage_4_11;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage4.Collage_4_12;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage4.Collage_4_13;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage4.Collage_4_14;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage4.Collage_4_15;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage4.Collage_4_16;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage4.Collage_4_17;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage4.Collage_4_18;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage4.Collage_4_19;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage4.Collage_4_2;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage4.Collage_4_20;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage4.Collage_4_21;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage4.Collage_4_22;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage4.Collage_4_23;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage4.Collage_4_24;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage4.Collage_4_25;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage4.Collage_4_26;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage4.Collage_4_27;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage4.Collage_4_28;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage4.Collage_4_3;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage4.Collage_4_4;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage4.Collage_4_5;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage4.Collage_4_6;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage4.Collage_4_7;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage4.Collage_4_8;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage4.Collage_4_9;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage6.Collage_6_1;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage6.Collage_6_10;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage6.Collage_6_11;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage6.Collage_6_12;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage6.Collage_6_13;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage6.Collage_6_14;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage6.Collage_6_15;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage6.Collage_6_16;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage6.Collage_6_17;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage6.Collage_6_18;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage6.Collage_6_2;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage6.Collage_6_3;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage6.Collage_6_4;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage6.Collage_6_5;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage6.Collage_6_6;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage6.Collage_6_7;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage6.Collage_6_8;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage6.Collage_6_9;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage7.Collage_7_1;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage7.Collage_7_2;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage7.Collage_7_3;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage7.Collage_7_4;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage7.Collage_7_5;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage7.Collage_7_6;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage7.Collage_7_7;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage7.Collage_7_8;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage8.Collage_8_1;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage8.Collage_8_2;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage8.Collage_8_3;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage8.Collage_8_4;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage8.Collage_8_5;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage8.Collage_8_6;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage8.Collage_8_7;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage8.Collage_8_8;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage9.Collage_9_1;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage9.Collage_9_2;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage9.Collage_9_3;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage9.Collage_9_4;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage9.Collage_9_5;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage9.Collage_9_6;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage9.Collage_9_7;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker.collage9.Collage_9_8;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.EmojiActivity;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.HomeActivity;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.LocalActivity;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.SharePhoto;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility.Debug;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility.Tragnify.BrewerColorGenerator;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility.Tragnify.PointGeneratorFactory;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility.Tragnify.trianglify.TrianglifyView;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility.Utils;

import com.bumptech.glide.Glide;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.manolovn.colorbrewer.ColorBrewer;

import java.util.ArrayList;
import java.util.List;

/**
 * Collage editor screen. It picks the first layout for the number of images it receives, fills the
 * matching thumbnail strip, and lets a single tap on a thumbnail switch layouts.
 *
 * Hosts a collage layout fragment chosen by two values: the Collagtype string and a zero-based
 * position within that type. It also receives click and seek bar callbacks.
 *
 * Screen that hosts one collage layout fragment and the tool panels around it. The click handler
 * keeps the four panels (space, template, gradient, trianglify) so that at most one is showing
 * after any tool click.
 *
 * Collage editing screen. The four seek bars (outer spacing, rotation,
 * corners and inner spacing) forward each slider value to the matching
 * setter on the collage fragment that is currently selected.
 */
public class CollageEditingActivity extends LocalActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Child view under the finger in the latest touch that the thumbnail strip intercepted. It is
     * overwritten on every intercepted event, including events that never become taps. It is null
     * when the touch lands outside any thumbnail.
     */
    View ChildView2;
    /**
     * Horizontal, non-reversed manager that the thumbnail strip keeps. recycleEchoList sets it
     * after the vertical rvm_2, so it replaces that one.
     */
    LinearLayoutManager HorizontalLayout2;
    /**
     * Adapter index of the most recently tapped thumbnail. SetCollage uses it directly as the
     * zero-based layout position inside the current family, so index 3 in a four-image collage
     * selects Collage_4_4.
     */
    int rvimPosition2;
    /**
     * Quality value that SaveFilesTask hands to Utils.savePicture on every save, together with
     * file_name and photo_type.
     */
    private int image_quality = 100;
    /**
     * Picture type string passed to Utils.savePicture. This class sets the saved format nowhere
     * else.
     */
    private String photo_type = "png";
    /**
     * Computed once, when the activity is constructed, from the time in whole seconds. For
     * example, 1234567890123 ms gives "Brite_Editor_1234567890".
     * The name is fixed when the activity is created, so every save from this instance uses the
     * same name.
     */
    private String file_name = "Brite_Editor_" + System.currentTimeMillis() / 1000;
    public static String SelectedImg = "";
    public static Uri selectedUri;
    /**
     * Header back button. Its click goes through the shared onClick, which calls onBackPressed
     * without changing any panel.
     */
    LinearLayout ll_back;
    /**
     * Header next button. In onClick it starts SaveFilesTask on fl_Main, which saves the picture
     * and opens the share screen.
     */
    LinearLayout ll_next;
    /**
     * Frame handed to SaveFilesTask when next is tapped. Whatever it shows when the task turns it
     * into a bitmap becomes the saved picture.
     */
    private FrameLayout fl_Main;
    /**
     * Container view with id R.id.fl_Collage_Fragment, which every layout fragment is added to.
     * SetCollage clears its child views before a new layout goes in.
     */
    private FrameLayout fl_Fragment;
    /**
     * Holds the tag of the last fragment added, which is also its class name. It stays null until
     * a position within range has been shown. An out-of-range position leaves the old tag here.
     * Tag of the fragment most recently added by either method, such as "Collage_5_3" or
     * "Collage_4_12". It stays null until a position inside a switch's range is handled. It is
     * overwritten without removing the earlier fragment, so once several layouts are stacked it
     * names only the top one.
     * Name of the last layout fragment added. It stays null until a Setcollagepos method gets a
     * position it recognises.
     * Holds the tag of the collage fragment that the sliders drive, for example "Collage_4_12".
     * The same string is a switch label and a fragment-manager tag, so it must match both exactly,
     * including case. All four listeners read it at the moment of each change, so assigning a new
     * value sends every slider to the new fragment without re-registering anything. It must not be
     * null once a slider can fire, because a switch on a null String throws NullPointerException.
     */
    private String selectedFragment;

    /**
     * First of six tool buttons. Inint routes all six to onClick, which tells them apart by view
     * id and switches panels and background layers.
     */
    LinearLayout ll_collage;
    LinearLayout ll_space;
    LinearLayout ll_background;
    LinearLayout ll_color;
    LinearLayout ll_gradiant;
    LinearLayout ll_trianglify;

    /**
     * Panel that holds the thumbnail strip. It is visible at launch, and afterwards only the
     * collage tool shows it again.
     */
    LinearLayout ll_collage_template;
    /**
     * Panel that holds the outer spacing, inner spacing, rotation and corner sliders. It is hidden
     * at launch, and only the space tool shows it.
     */
    LinearLayout ll_Space_Panel;

    /**
     * Background layer behind the collage. It carries either a solid colour from the picker or the
     * gradient built by UpdateGradiant. The space tool, setFontColor and every colour slider move
     * make it visible; only a picked image hides it.
     */
    LinearLayout ll_Grad;
    /**
     * Holds the six start and end RGB sliders. It is hidden at launch and only the gradient tool
     * shows it.
     */
    LinearLayout ll_gradiant_controller;
    /**
     * Holds the trianglify cell size, variance, palette and point controls. It is hidden at launch
     * and only the trianglify tool shows it.
     */
    LinearLayout ll_tragnigyview_control;

    /**
     * Image background layer. Only onActivityResult makes it visible, after loading the picked
     * picture into it. The gradient and trianglify tools and a solid colour pick all hide it.
     */
    ImageView img_background;

    //For Color
    SeekBar seekr, seekg, seekb;
    /**
     * End colour of the gradient. These three and seekr, seekg and seekb all use the activity as
     * their listener, so moving any one of the six rebuilds the whole gradient from all six
     * positions.
     */
    SeekBar seek_er, seek_eg, seek_eb;

    //For Spacing
    SeekBar sb_Corners;
    /**
     * Outer spacing slider. setSeekBars gives it an anonymous listener of its own instead of the
     * activity, so it never reaches UpdateGradiant.
     */
    SeekBar sb_Outer_Spacing;
    /**
     * Inner spacing slider. Its listener in setSeekBars has no case for one-image layouts, so it
     * has no effect while a Collage_1 layout is selected.
     */
    SeekBar sb_inner_Spacing;
    /**
     * Rotation slider. Its listener subtracts 30 from the progress before passing it on, so the
     * middle of a 0 to 60 range would mean no rotation.
     */
    SeekBar sb_Rotation;

    /**
     * Pattern background. The four trianglify controls change its drawable; the gradient tool, a
     * colour pick and a picked image all hide it, and only the trianglify tool shows it.
     */
    TrianglifyView trianglifyView;

    /**
     * Cell size slider. The value is applied only when the drag ends, as ten times the progress.
     */
    SeekBar cellSizeControl;
    /**
     * Variance slider. The value is applied when the drag ends, as progress plus two.
     */
    SeekBar varianceControl;
    /**
     * Spinner that lists every ColorBrewer palette by its enum constant name.
     */
    Spinner colorControl;
    /**
     * Spinner that lists every PointGeneratorFactory.Type. The text shown for an item is passed
     * back to PointGeneratorFactory.from when that item is picked.
     */
    Spinner pointsControl;


    /**
     * Every layout fragment is handed this same Bundle as its arguments. If it is still null at
     * that point, the fragment gets no arguments.
     * Whatever this holds when Setcollagepos5 or Setcollagepos4 runs is what the new fragment
     * receives as arguments. Every layout gets this same instance.
     * The same Bundle instance is given to every collage fragment as its arguments, so all layouts
     * receive identical inputs.
     */
    Bundle bundle;
    /**
     * Static, so the list belongs to the class rather than one screen. Inint replaces it on each
     * creation with the list from the launching intent, and also places it in bundle under 'urls'.
     */
    public static ArrayList<Uri> image_uris = new ArrayList<Uri>();
    public static int BgId;
    /**
     * Image count from the intent. CheckSetCollage adds a layout only for counts 1 to 9. Any other
     * count leaves the container empty, Collagtype at '0' and the thumbnail list empty.
     */
    private int size;
    /**
     * Horizontal strip of layout thumbnails. A tap on an item is caught by the item touch listener
     * in recycleEchoList and turned into a layout switch.
     */
    RecyclerView recyclerView_collage;
    /**
     * AdpCollage receives collageList through a single addAll in recycleEchoList.
     */
    AdpCollage adapter2;
    /**
     * Vertical manager that recycleEchoList sets first and then replaces with HorizontalLayout2.
     */
    RecyclerView.LayoutManager rvm_2;
    /**
     * String key for the image count, '1' to '9'. CheckSetCollage sets it once and SetCollage
     * compares it with equals. The default '0' matches no branch there, so thumbnail taps do
     * nothing unless a family was chosen.
     */
    private String Collagtype = "0";
    /**
     * Thumbnail drawable ids in layout order. Index i in this list must belong to case i of the
     * matching Setcollagepos method, because the tapped index is used as the layout position
     * without any lookup.
     */
    ArrayList<Integer> collageList;
    public static Boolean isChanged = false;


    /**
     * Start colour defaults: red 255 here, then green 126 and blue 75, with the end colour
     * defaults below. UpdateGradiant overwrites all six from the sliders before using them.
     */
    int SR = 255;
    int SG = 126;
    int SB = 75;
    /**
     * End colour defaults: red 210, green 45, blue 102. UpdateGradiant replaces them from seek_er,
     * seek_eg and seek_eb on its first call.
     */
    int ER = 210;
    int EG = 45;
    int EB = 102;

    /**
     * Creates the screen. The editor layout is set first and getActivity's result is stored in
     * mcontext before LoadContent looks up any view.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to come before LoadContent, because every findViewById in Inint looks in this
        // layout.
        setContentView(R.layout.collage_editor);
        mcontext = getActivity();

        // All remaining setup runs here, synchronously, on the main thread.
        LoadContent();
    }


    /**
     * Dismisses any progress dialog held by Utils, then builds the screen through Inint.
     */
    private void LoadContent() {
        Utils.progressDialogDismiss();
        Inint();
    }


    /**
     * Wires the screen in a fixed order: reads the images, builds the shared argument Bundle,
     * finds and hooks up views, and sets the first panel visibility. It then prepares the
     * trianglify controls, adds the first layout, fills the thumbnail strip and finally installs
     * the four layout slider listeners.
     */
    private void Inint() {

        Debug.e(TAG, "CollageEditingActivity START -----");
        // The launching intent must carry the 'image_array' list, because its size is read on the
        // next line.
        image_uris = this.getIntent().getParcelableArrayListExtra("image_array");
        Debug.e(TAG, "image_uris::" + image_uris);
        // The image count picks the layout family. For example, 3 images leads to Collagtype '3',
        // Collage_3_1 and the eighteen three-image thumbnails.
        size = image_uris.size();
        bundle = new Bundle();
        // The key 'urls' is the name under which each layout fragment finds the image list in its
        // arguments.
        bundle.putParcelableArrayList("urls", image_uris);

        // Starts empty. One of the setArraylistForCollage methods fills it inside CheckSetCollage,
        // before recycleEchoList reads it.
        collageList = new ArrayList<>();
        TextView tv = findViewById(R.id.header_name);
        // Title for the shared header layout.
        tv.setText("Collage Editor");

        ll_back = findViewById(R.id.ll_back);
        ll_next = findViewById(R.id.ll_next);
        // Both header buttons share onClick with the tool buttons, which dispatches on the view
        // id.
        ll_back.setOnClickListener(this);
        ll_next.setOnClickListener(this);

        fl_Main = findViewById(R.id.fl_Main);
        fl_Fragment = findViewById(R.id.fl_Collage_Fragment);
        img_background = findViewById(R.id.img_background);

        ll_collage = findViewById(R.id.ll_collage);
        ll_space = findViewById(R.id.ll_space);
        ll_background = findViewById(R.id.ll_background);
        ll_color = findViewById(R.id.ll_color);
        ll_gradiant = findViewById(R.id.ll_gradiant);
        ll_trianglify = findViewById(R.id.ll_trianglify);

        // Each tool button goes to the same onClick, so adding a tool needs a new case in its
        // switch.
        ll_collage.setOnClickListener(this);
        ll_space.setOnClickListener(this);
        ll_background.setOnClickListener(this);
        ll_color.setOnClickListener(this);
        ll_gradiant.setOnClickListener(this);
        ll_trianglify.setOnClickListener(this);

        ll_collage_template = findViewById(R.id.ll_collage_template);
        ll_Space_Panel = findViewById(R.id.ll_Space_Panel);

        ll_Grad = findViewById(R.id.ll_Grad);

        ll_gradiant_controller = findViewById(R.id.ll_gradiant_controller);
        ll_tragnigyview_control = findViewById(R.id.ll_tragnigyview_control);
        // Both tool control panels start hidden, so the thumbnail panel is the only panel visible
        // when the screen opens.
        ll_gradiant_controller.setVisibility(View.GONE);
        ll_tragnigyview_control.setVisibility(View.GONE);


        trianglifyView = findViewById(R.id.trianglifyView);
        // The template panel starts open and the spacing panel closed, matching what the collage
        // tool shows.
        ll_collage_template.setVisibility(View.VISIBLE);
        ll_Space_Panel.setVisibility(View.GONE);


        seekr = findViewById(R.id.seekr);
        seekg = findViewById(R.id.seekg);
        seekb = findViewById(R.id.seekb);

        // The activity is the listener for all three start sliders. Its onProgressChanged ignores
        // which bar moved and reads every slider again.
        seekr.setOnSeekBarChangeListener(this);
        seekg.setOnSeekBarChangeListener(this);
        seekb.setOnSeekBarChangeListener(this);


        seek_er = findViewById(R.id.seek_er);
        seek_eg = findViewById(R.id.seek_eg);
        seek_eb = findViewById(R.id.seek_eb);

        // The end sliders share that listener, so start and end colours are always rebuilt
        // together.
        seek_er.setOnSeekBarChangeListener(this);
        seek_eg.setOnSeekBarChangeListener(this);
        seek_eb.setOnSeekBarChangeListener(this);

        cellSizeControl = findViewById(R.id.cellSizeControl);
        varianceControl = findViewById(R.id.varianceControl);
        colorControl = findViewById(R.id.colorControl);
        pointsControl = findViewById(R.id.pointsControl);

        // The four trianglify controls get their listeners here, independent of any layout
        // fragment.
        initCellSizeControl();
        initVarianceControl();
        // The palette spinner is filled from ColorBrewer.values() and its selection builds a new
        // colour generator.
        initColorControl();
        // The point spinner is filled from PointGeneratorFactory.Type.values() and its selection
        // builds a new point generator.
        initPointsControl();

        // Must run before recycleEchoList. It fills collageList, and recycleEchoList passes that
        // list to the adapter's addAll, so the list has to be complete before that call.
        CheckSetCollage();
        // Builds the thumbnail strip from the list just filled and installs the tap handling that
        // calls SetCollage.
        recycleEchoList();

        // The slider listeners read selectedFragment on every change. CheckSetCollage has just set
        // it when the count is 1 to 9.
        setSeekBars();
    }


    /**
     * Appends ten one-image thumbnails in the order of the Setcollagepos1 cases, so index 0 leads
     * to Collage_1_1 and index 9 to Collage_1_10. It appends without clearing; CheckSetCollage is
     * its only caller and calls it once on the empty list.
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
     * Appends six two-image thumbnails. Index 0 to 5 maps through Setcollagepos2 to Collage_2_1
     * through Collage_2_6.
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
     * Appends eighteen three-image thumbnails, one for each case of Setcollagepos3. For example,
     * index 12 maps to Collage_3_13.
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
     * Appends twenty-eight four-image thumbnails, the largest family. Index 27 is the last one and
     * maps to Collage_4_28 in Setcollagepos4.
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
     * Appends sixteen five-image thumbnails for the sixteen cases of Setcollagepos5, index 0 to
     * 15.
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
     * Appends eighteen six-image thumbnails. Index i maps to Collage_6_(i+1), so index 17 reaches
     * Collage_6_18.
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
     * Appends eight seven-image thumbnails, matching cases 0 to 7 of Setcollagepos7.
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
     * Appends eight eight-image thumbnails, matching cases 0 to 7 of Setcollagepos8.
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
     * Appends eight nine-image thumbnails, matching cases 0 to 7 of Setcollagepos9.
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
     * Chooses the starting layout from the image count. Every branch does the same four things: it
     * adds layout N_1 with the shared Bundle under the tag 'Collage_N_1', stores that tag in
     * selectedFragment, sets Collagtype to N, and fills the thumbnails for N. Counts of 0 or above
     * 9 match no branch.
     */
    private void CheckSetCollage() {
        // A layout restored with a re-created activity gives way to the first one added below.
        Fragment shown = getFragmentManager().findFragmentById(R.id.fl_Collage_Fragment);
        // commit only schedules the removal. It still runs before the add below, because
        // transactions from the same manager are carried out in the order they were committed.
        if (shown != null) getFragmentManager().beginTransaction().remove(shown).commit();
        // Example: one image adds Collage_1_1, sets Collagtype to '1' and loads the ten one-image
        // thumbnails.
        if (size == 1) {
            Collage_1_1 fg = new Collage_1_1();
            fg.setArguments(bundle);
            // commit schedules the add rather than performing it at once. The fragment becomes
            // findable by tag only after the main thread processes the transaction, which happens
            // before any slider can be dragged.
            getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, fg, "Collage_1_1").commit();
            // Stored after scheduling the add. It is the first value the slider listeners will
            // see.
            selectedFragment = "Collage_1_1";
            Collagtype = "1";
            // Filling the list last keeps it aligned with the Collagtype just set; SetCollage
            // relies on the two matching.
            setArraylistForCollage1();
        } else if (size == 2) {
            // Two images: the same four steps with Collage_2_1 and the six two-image thumbnails.
            Collage_2_1 fg = new Collage_2_1();
            fg.setArguments(bundle);
            getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, fg, "Collage_2_1").commit();
            selectedFragment = "Collage_2_1";
            Collagtype = "2";
            setArraylistForCollage2();
        } else if (size == 3) {
            // Three images: Collage_2 is skipped entirely and the eighteen three-image layouts are
            // used.
            Collage_3_1 fg = new Collage_3_1();
            fg.setArguments(bundle);
            getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, fg, "Collage_3_1").commit();
            selectedFragment = "Collage_3_1";
            Collagtype = "3";
            setArraylistForCollage3();
        } else if (size == 4) {
            // Four images: starts at Collage_4_1 with twenty-eight thumbnails, the largest strip.
            Collage_4_1 fg = new Collage_4_1();
            fg.setArguments(bundle);
            getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, fg, "Collage_4_1").commit();
            selectedFragment = "Collage_4_1";
            Collagtype = "4";
            setArraylistForCollage4();
        } else if (size == 5) {
            // Five images: starts at Collage_5_1 with sixteen thumbnails.
            Collage_5_1 fg = new Collage_5_1();
            fg.setArguments(bundle);
            getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, fg, "Collage_5_1").commit();
            selectedFragment = "Collage_5_1";
            Collagtype = "5";
            setArraylistForCollage5();
        } else if (size == 6) {
            // Six images: starts at Collage_6_1 with eighteen thumbnails.
            Collage_6_1 fg = new Collage_6_1();
            fg.setArguments(bundle);
            getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, fg, "Collage_6_1").commit();
            selectedFragment = "Collage_6_1";
            Collagtype = "6";
            setArraylistForCollage6();
        } else if (size == 7) {
            // Seven images: starts at Collage_7_1 with eight thumbnails.
            Collage_7_1 fg = new Collage_7_1();
            fg.setArguments(bundle);
            getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, fg, "Collage_7_1").commit();
            selectedFragment = "Collage_7_1";
            Collagtype = "7";
            setArraylistForCollage7();
        } else if (size == 8) {
            // Eight images: starts at Collage_8_1 with eight thumbnails.
            Collage_8_1 fg = new Collage_8_1();
            fg.setArguments(bundle);
            getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, fg, "Collage_8_1").commit();
            selectedFragment = "Collage_8_1";
            Collagtype = "8";
            setArraylistForCollage8();
        } else if (size == 9) {
            // Nine images, the highest count handled. Ten or more images fall past this branch and
            // no layout is added.
            Collage_9_1 fg = new Collage_9_1();
            fg.setArguments(bundle);
            getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, fg, "Collage_9_1").commit();
            selectedFragment = "Collage_9_1";
            Collagtype = "9";
            setArraylistForCollage9();

        }
    }


    /**
     * Sets up the thumbnail strip: an adapter holding collageList, a horizontal layout manager,
     * and an item touch listener that turns a single tap on a thumbnail into a layout switch
     * through SetCollage.
     */
    private void recycleEchoList() {

        recyclerView_collage = findViewById(R.id.recyclerView_collage);
        // This vertical manager is replaced a few lines later by HorizontalLayout2, which is the
        // manager the strip ends up using.
        rvm_2 = new LinearLayoutManager(getApplicationContext());
        recyclerView_collage.setLayoutManager((RecyclerView.LayoutManager) rvm_2);

        Debug.e(TAG, "collageList-->" + collageList);
        // The adapter is created with the activity as its context and starts with no items until
        // addAll below.
        adapter2 = new AdpCollage(getActivity());
        HorizontalLayout2 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        // The last setLayoutManager call wins, so the strip scrolls sideways.
        recyclerView_collage.setLayoutManager(HorizontalLayout2);
        recyclerView_collage.setAdapter(adapter2);
        // Passes in the thumbnails CheckSetCollage collected. For an image count outside 1 to 9
        // the list is empty and the strip shows nothing.
        adapter2.addAll(collageList);

        // Tap handling lives here, in touch events the RecyclerView shows to this listener before
        // its children see them.
        recyclerView_collage.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            // The listener returns true only from onSingleTapUp, and the other callbacks keep
            // their default false. The detector therefore reports true only when a single tap is
            // released, not for scrolls, flings or long presses.
            GestureDetector gestureDetector = new GestureDetector(CollageEditingActivity.this.getActivity(), new GestureDetector.SimpleOnGestureListener() {
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }
            });

            // Called for each touch event on the strip. It looks up the child under the finger
            // and, when the detector reports a finished single tap, maps that child to its adapter
            // position and applies that layout.
            @Override
            public boolean onInterceptTouchEvent(RecyclerView Recyclerview, MotionEvent motionEvent) {

                // Null when the touch lands on empty space between or after the thumbnails.
                ChildView2 = Recyclerview.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
                // The null check runs first, so the detector is fed only events that land on a
                // thumbnail.
                if (ChildView2 != null && gestureDetector.onTouchEvent(motionEvent)) {
                    // The adapter index doubles as the layout position, because collageList was
                    // built in the same order as the Setcollagepos cases.
                    rvimPosition2 = Recyclerview.getChildAdapterPosition(ChildView2);

                    // Example: with Collagtype '2', a tap on the third thumbnail gives position 2
                    // and adds Collage_2_3.
                    SetCollage(rvimPosition2);
                    // Each applied tap also raises the static adcount counter on HomeActivity, as
                    // onClick does for every button click.
                    HomeActivity.adcount += 1;
                }
                // Returning false keeps the strip scrollable. Returning true would send the rest
                // of the gesture to onTouchEvent below, which does nothing.
                return false;
            }

            // Receives events only for a gesture that onInterceptTouchEvent claimed, and that
            // method never claims one.
            @Override
            public void onTouchEvent(RecyclerView Recyclerview, MotionEvent motionEvent) {
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean b) {
            }
        });

    }

    /**
     * Swaps the displayed layout. It clears the container's views, schedules removal of the
     * fragment in the container, then calls the Setcollagepos method for the current Collagtype,
     * which adds the new fragment and updates selectedFragment. Collagtype is not changed after
     * CheckSetCollage, so taps only move between layouts with the same image count.
     */
    private void SetCollage(int position)
    {
        // Takes the views out of the container at once. The fragment removal below only takes
        // effect when its transaction runs.
        fl_Fragment.removeAllViews();
        // The fragment that showed the old layout goes too, so only the chosen one stays in the manager.
        Fragment shown = getFragmentManager().findFragmentById(R.id.fl_Collage_Fragment);
        // Scheduled before the Setcollagepos add, so the manager processes the removal first and
        // then the add.
        if (shown != null) getFragmentManager().beginTransaction().remove(shown).commit();
        // Logs the position received, through the project's Debug helper.
        Debug.e(TAG, "position---->" + position);
            // Compares strings with equals. A Collagtype of '0', left when the count was outside 1
            // to 9, matches no branch, so nothing is added.
            if (Collagtype.equals("1"))
                Setcollagepos1(position);
            else if (Collagtype.equals("2"))
                Setcollagepos2(position);
            else if (Collagtype.equals("3"))
                Setcollagepos3(position);
            else if (Collagtype.equals("4"))
                Setcollagepos4(position);
            else if (Collagtype.equals("5"))
                Setcollagepos5(position);
            else if (Collagtype.equals("6"))
                Setcollagepos6(position);
            else if (Collagtype.equals("7"))
                Setcollagepos7(position);
            else if (Collagtype.equals("8"))
                Setcollagepos8(position);
            else if (Collagtype.equals("9"))
                Setcollagepos9(position);
    }

    /**
     * Maps thumbnail index 0 to 7 onto Collage_9_1 through Collage_9_8. Each case creates that
     * fragment, gives it the shared Bundle, adds it under a tag equal to its class name, and
     * stores the tag in selectedFragment.
     */
    private void Setcollagepos9(int position)
    {
        switch (position)
        {
            case 0:
            {
                Collage_9_1 collage_9_1 = new Collage_9_1();
                // Arguments are set before the add, because a fragment's arguments can only be set
                // before it is attached to a manager.
                collage_9_1.setArguments(bundle);
                // Uses add, not replace; the previous fragment was already scheduled for removal
                // in SetCollage before this runs.
                getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, collage_9_1, "Collage_9_1").commit();
                // From here on the sliders drive this fragment, because their listeners read this
                // field on each change.
                selectedFragment = "Collage_9_1";
            }
            break;
            case 1:
            {
                // Index 1 gives Collage_9_2; the class suffix is always the index plus one.
                Collage_9_2 collage_9_2 = new Collage_9_2();
                collage_9_2.setArguments(bundle);
                getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, collage_9_2, "Collage_9_2").commit();
                selectedFragment = "Collage_9_2";
            }
            break;
            case 2:
            {
                Collage_9_3 collage_9_3 = new Collage_9_3();
                collage_9_3.setArguments(bundle);
                getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, collage_9_3, "Collage_9_3").commit();
                selectedFragment = "Collage_9_3";
            }break;
            case 3:
            {
                Collage_9_4 collage_9_4 = new Collage_9_4();
                collage_9_4.setArguments(bundle);
                getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, collage_9_4, "Collage_9_4").commit();
                selectedFragment = "Collage_9_4";
            }break;
            case 4:
            {
                Collage_9_5 collage_9_5 = new Collage_9_5();
                collage_9_5.setArguments(bundle);
                getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, collage_9_5, "Collage_9_5").commit();
                selectedFragment = "Collage_9_5";
            }break;
            case 5:
            {
                Collage_9_6 collage_9_6 = new Collage_9_6();
                collage_9_6.setArguments(bundle);
                getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, collage_9_6, "Collage_9_6").commit();
                selectedFragment = "Collage_9_6";
            }break;
            case 6:
            {
                Collage_9_7 collage_9_7 = new Collage_9_7();
                collage_9_7.setArguments(bundle);
                getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, collage_9_7, "Collage_9_7").commit();
                selectedFragment = "Collage_9_7";
            }break;
            case 7:
            {
                // Index 7 is the last thumbnail for nine images and gives Collage_9_8.
                Collage_9_8 collage_9_8 = new Collage_9_8();
                collage_9_8.setArguments(bundle);
                getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, collage_9_8, "Collage_9_8").commit();
                selectedFragment = "Collage_9_8";
            }
            break;
            // Index 8 or more, or a negative index, ends here. This method then adds nothing and
            // selectedFragment keeps its previous tag.
            default:
            {
            }
            break;
        }
    }

    /**
     * Same steps for eight-image layouts: index 0 to 7 becomes Collage_8_1 through Collage_8_8,
     * with the shared Bundle and a tag equal to the class name.
     */
    private void Setcollagepos8(int position)
    {
        switch (position)
        {
            case 0:
            {
                Collage_8_1 collage_8_1 = new Collage_8_1();
                collage_8_1.setArguments(bundle);
                getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, collage_8_1, "Collage_8_1").commit();
                selectedFragment = "Collage_8_1";
            }
            break;
            case 1:
            {
                Collage_8_2 collage_8_2 = new Collage_8_2();
                collage_8_2.setArguments(bundle);
                getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, collage_8_2, "Collage_8_2").commit();
                selectedFragment = "Collage_8_2";
            }
            break;
            case 2:
            {
                Collage_8_3 collage_8_3 = new Collage_8_3();
                collage_8_3.setArguments(bundle);
                getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, collage_8_3, "Collage_8_3").commit();
                selectedFragment = "Collage_8_3";
            }break;
            case 3:
            {
                Collage_8_4 collage_8_4 = new Collage_8_4();
                collage_8_4.setArguments(bundle);
                getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, collage_8_4, "Collage_8_4").commit();
                selectedFragment = "Collage_8_4";
            }break;
            case 4:
            {
                // Example: index 4 adds Collage_8_5 under the tag 'Collage_8_5', and the sliders
                // then look up that same tag.
                Collage_8_5 collage_8_5 = new Collage_8_5();
                collage_8_5.setArguments(bundle);
                getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, collage_8_5, "Collage_8_5").commit();
                selectedFragment = "Collage_8_5";
            }break;
            case 5:
            {
                Collage_8_6 collage_8_6 = new Collage_8_6();
                collage_8_6.setArguments(bundle);
                getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, collage_8_6, "Collage_8_6").commit();
                selectedFragment = "Collage_8_6";
            }break;
            case 6:
            {
                Collage_8_7 collage_8_7 = new Collage_8_7();
                collage_8_7.setArguments(bundle);
                getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, collage_8_7, "Collage_8_7").commit();
                selectedFragment = "Collage_8_7";
            }break;
            case 7:
            {
                Collage_8_8 collage_8_8 = new Collage_8_8();
                collage_8_8.setArguments(bundle);
                getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, collage_8_8, "Collage_8_8").commit();
                selectedFragment = "Collage_8_8";
            }
            break;
            // Any index outside 0 to 7 adds nothing here.
            default:
            {
            }
            break;
        }
    }

    /**
     * Seven-image layouts: index 0 to 7 becomes Collage_7_1 through Collage_7_8, each added with
     * the shared Bundle and recorded in selectedFragment.
     */
    private void Setcollagepos7(int position)
    {
        switch (position)
        {
            case 0:
            {
                Collage_7_1 collage_7_1 = new Collage_7_1();
                collage_7_1.setArguments(bundle);
                getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, collage_7_1, "Collage_7_1").commit();
                selectedFragment = "Collage_7_1";
            }
            break;
            case 1:
            {
                Collage_7_2 collage_7_2 = new Collage_7_2();
                collage_7_2.setArguments(bundle);
                getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, collage_7_2, "Collage_7_2").commit();
                selectedFragment = "Collage_7_2";
            }
            break;
            case 2:
            {
                Collage_7_3 collage_7_3 = new Collage_7_3();
                collage_7_3.setArguments(bundle);
                getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, collage_7_3, "Collage_7_3").commit();
                selectedFragment = "Collage_7_3";
            }
            break;
            case 3:
            {
                Collage_7_4 collage_7_4 = new Collage_7_4();
                collage_7_4.setArguments(bundle);
                getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, collage_7_4, "Collage_7_4").commit();
                selectedFragment = "Collage_7_4";
            }
            break;
            case 4:
            {
                // Example: index 4 adds Collage_7_5.
                Collage_7_5 collage_7_5 = new Collage_7_5();
                collage_7_5.setArguments(bundle);
                getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, collage_7_5, "Collage_7_5").commit();
                selectedFragment = "Collage_7_5";
            }break;
            case 5:
            {
                Collage_7_6 collage_7_6 = new Collage_7_6();
                collage_7_6.setArguments(bundle);
                getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, collage_7_6, "Collage_7_6").commit();
                selectedFragment = "Collage_7_6";
            }break;
            case 6:
            {
                Collage_7_7 collage_7_7 = new Collage_7_7();
                collage_7_7.setArguments(bundle);
                getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, collage_7_7, "Collage_7_7").commit();
                selectedFragment = "Collage_7_7";
            }break;
            case 7:
            {
                Collage_7_8 collage_7_8 = new Collage_7_8();
                collage_7_8.setArguments(bundle);
                getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, collage_7_8, "Collage_7_8").commit();
                selectedFragment = "Collage_7_8";
            }
            break;
            // Indices outside 0 to 7 match nothing and leave selectedFragment as it was.
            default:
            {
            }
            break;
        }
    }

    /**
     * Six-image layouts: eighteen cases, index 0 to 17, mapping to Collage_6_1 through
     * Collage_6_18 with the same add-and-record steps.
     */
    private void Setcollagepos6(int position)
    {
        switch (position)
        {
            case 0:
            {
                Collage_6_1 collage_6_1 = new Collage_6_1();
                collage_6_1.setArguments(bundle);
                getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, collage_6_1, "Collage_6_1").commit();
                selectedFragment = "Collage_6_1";
            }
            break;
            case 1:
            {
                Collage_6_2 collage_6_2 = new Collage_6_2();
                collage_6_2.setArguments(bundle);
                getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, collage_6_2, "Collage_6_2").commit();
                selectedFragment = "Collage_6_2";
            }
            break;
            case 2:
            {
                Collage_6_3 collage_6_3 = new Collage_6_3();
                collage_6_3.setArguments(bundle);
                getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, collage_6_3, "Collage_6_3").commit();
                selectedFragment = "Collage_6_3";
            }
            break;
            case 3:
            {
                Collage_6_4 collage_6_4 = new Collage_6_4();
                collage_6_4.setArguments(bundle);
                getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, collage_6_4, "Collage_6_4").commit();
                selectedFragment = "Collage_6_4";
            }
            break;
            case 4:
            {
                Collage_6_5 collage_6_5 = new Collage_6_5();
                collage_6_5.setArguments(bundle);
                getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, collage_6_5, "Collage_6_5").commit();
                selectedFragment = "Collage_6_5";
            }
            break;
            case 5:
            {
                Collage_6_6 collage_6_6 = new Collage_6_6();
                collage_6_6.setArguments(bundle);
                getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, collage_6_6, "Collage_6_6").commit();
                selectedFragment = "Collage_6_6";
            }
            break;
            case 6:
            {
                Collage_6_7 collage_6_7 = new Collage_6_7();
                collage_6_7.setArguments(bundle);
                getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, collage_6_7, "Collage_6_7").commit();
                selectedFragment = "Collage_6_7";
            }
            break;
            case 7:
            {
                Collage_6_8 collage_6_8 = new Collage_6_8();
                collage_6_8.setArguments(bundle);
                getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, collage_6_8, "Collage_6_8").commit();
                selectedFragment = "Collage_6_8";
            }
            break;
            case 8:
            {
                Collage_6_9 collage_6_9 = new Collage_6_9();
                collage_6_9.setArguments(bundle);
                getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, collage_6_9, "Collage_6_9").commit();
                selectedFragment = "Collage_6_9";
            }
            break;
            case 9:
            {
                // Index 9 gives the first two-digit layout, Collage_6_10. Its tag is written out
                // in full in each slider switch as well.
                Collage_6_10 collage_6_10 = new Collage_6_10();
                collage_6_10.setArguments(bundle);
                getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, collage_6_10, "Collage_6_10").commit();
                selectedFragment = "Collage_6_10";
            }
            break;
            case 10:
            {
                Collage_6_11 collage_6_11 = new Collage_6_11();
                collage_6_11.setArguments(bundle);
                getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, collage_6_11, "Collage_6_11").commit();
                selectedFragment = "Collage_6_11";
            }
            break;
            case 11:
            {
                Collage_6_12 collage_6_12 = new Collage_6_12();
                collage_6_12.setArguments(bundle);
                getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, collage_6_12, "Collage_6_12").commit();
                selectedFragment = "Collage_6_12";
            }
            break;
            case 12:
            {
                Collage_6_13 collage_6_13 = new Collage_6_13();
                collage_6_13.setArguments(bundle);
                getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, collage_6_13, "Collage_6_13").commit();
                selectedFragment = "Collage_6_13";
            }
            break;
            case 13:
            {
                Collage_6_14 collage_6_14 = new Collage_6_14();
                collage_6_14.setArguments(bundle);
                getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, collage_6_14, "Collage_6_14").commit();
                selectedFragment = "Collage_6_14";
            }
            break;
            case 14:
            {
                Collage_6_15 collage_6_15 = new Collage_6_15();
                collage_6_15.setArguments(bundle);
                getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, collage_6_15, "Collage_6_15").commit();
                selectedFragment = "Collage_6_15";
            }
            break;
            case 15:
            {
                Collage_6_16 collage_6_16 = new Collage_6_16();
                collage_6_16.setArguments(bundle);
                getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, collage_6_16, "Collage_6_16").commit();
                selectedFragment = "Collage_6_16";
            }
            break;
            case 16:
            {
                Collage_6_17 collage_6_17 = new Collage_6_17();
                collage_6_17.setArguments(bundle);
                getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, collage_6_17, "Collage_6_17").commit();
                selectedFragment = "Collage_6_17";
            }
            break;
            case 17:
            {
                // Index 17, the last six-image thumbnail, gives Collage_6_18.
                Collage_6_18 collage_6_18 = new Collage_6_18();
                collage_6_18.setArguments(bundle);
                getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, collage_6_18, "Collage_6_18").commit();
                selectedFragment = "Collage_6_18";
            }
            break;
            // Index 18 or more matches nothing, so no fragment is added here.
            default:
            {
            }
            break;
        }
    }

    // Adds the collage fragment for a chosen layout from the 5-layout and 4-layout sets,
    // and records the fragment's tag.
    private void Setcollagepos5(int position) {
        // Unlike Setcollagepos6 to 9, this switch has no default branch. An index outside 0 to 15
        // matches no case, with the same outcome: nothing is added and the tag is unchanged.
        switch (position) {
            case 0: {
                // Index 0 is the layout CheckSetCollage already shows for five images, so tapping
                // the first thumbnail adds a fresh Collage_5_1.
                Collage_5_1 collage_5_1 = new Collage_5_1();
                collage_5_1.setArguments(bundle);
                getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, collage_5_1, "Collage_5_1").commit();
                selectedFragment = "Collage_5_1";
                break;
            }
            case 1: {
                Collage_5_2 collage_5_2 = new Collage_5_2();
                collage_5_2.setArguments(bundle);
                getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, collage_5_2, "Collage_5_2").commit();
                selectedFragment = "Collage_5_2";
                break;
            }
            case 2: {
                Collage_5_3 collage_5_3 = new Collage_5_3();
                collage_5_3.setArguments(bundle);
                getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, collage_5_3, "Collage_5_3").commit();
                selectedFragment = "Collage_5_3";
                break;
            }
            case 3: {
                Collage_5_4 collage_5_4 = new Collage_5_4();
                collage_5_4.setArguments(bundle);
                getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, collage_5_4, "Collage_5_4").commit();
                selectedFragment = "Collage_5_4";
                break;
            }
            case 4: {
                Collage_5_5 collage_5_5 = new Collage_5_5();
                collage_5_5.setArguments(bundle);
                getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, collage_5_5, "Collage_5_5").commit();
                selectedFragment = "Collage_5_5";
                break;

            }
            case 5: {
                Collage_5_6 collage_5_6 = new Collage_5_6();
                collage_5_6.setArguments(bundle);
                getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, collage_5_6, "Collage_5_6").commit();
                selectedFragment = "Collage_5_6";
                break;

            }
            case 6: {
                Collage_5_7 collage_5_7 = new Collage_5_7();
                collage_5_7.setArguments(bundle);
                getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, collage_5_7, "Collage_5_7").commit();
                selectedFragment = "Collage_5_7";
                break;

            }
            case 7: {
                Collage_5_8 collage_5_8 = new Collage_5_8();
                collage_5_8.setArguments(bundle);
                getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, collage_5_8, "Collage_5_8").commit();
                selectedFragment = "Collage_5_8";
                break;

            }
            case 8: {
                Collage_5_9 collage_5_9 = new Collage_5_9();
                collage_5_9.setArguments(bundle);
                getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, collage_5_9, "Collage_5_9").commit();
                selectedFragment = "Collage_5_9";
                break;

            }
            // Example: index 9 gives Collage_5_10, the first two-digit five-image layout.
            case 9: {
                Collage_5_10 collage_5_10 = new Collage_5_10();
                collage_5_10.setArguments(bundle);
                getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, collage_5_10, "Collage_5_10").commit();
                selectedFragment = "Collage_5_10";
                break;

            }
            case 10: {
                Collage_5_11 collage_5_11 = new Collage_5_11();
                collage_5_11.setArguments(bundle);
                getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, collage_5_11, "Collage_5_11").commit();
                selectedFragment = "Collage_5_11";
                break;

            }
            case 11: {
                Collage_5_12 collage_5_12 = new Collage_5_12();
                collage_5_12.setArguments(bundle);
                getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, collage_5_12, "Collage_5_12").commit();
                selectedFragment = "Collage_5_12";
                break;

            }
            case 12: {
                Collage_5_13 collage_5_13 = new Collage_5_13();
                collage_5_13.setArguments(bundle);
                getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, collage_5_13, "Collage_5_13").commit();
                selectedFragment = "Collage_5_13";
                break;

            }
            case 13: {
                Collage_5_14 collage_5_14 = new Collage_5_14();
                collage_5_14.setArguments(bundle);
                getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, collage_5_14, "Collage_5_14").commit();
                selectedFragment = "Collage_5_14";
                break;

            }
            case 14: {
                Collage_5_15 collage_5_15 = new Collage_5_15();
                collage_5_15.setArguments(bundle);
                getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, collage_5_15, "Collage_5_15").commit();
                selectedFragment = "Collage_5_15";
                break;

            }
            case 15: {
                // Index 15 is the last five-image case and gives Collage_5_16.
                Collage_5_16 collage_5_16 = new Collage_5_16();
                collage_5_16.setArguments(bundle);
                getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, collage_5_16, "Collage_5_16").commit();
                selectedFragment = "Collage_5_16";
                break;

            }

        }
    }

    /**
     * Four-image layouts: twenty-eight cases, index 0 to 27, mapping to Collage_4_1 through
     * Collage_4_28. Each case does the same add-and-record steps, and there is no default branch.
     */
    private void Setcollagepos4(int position) {
        switch (position) {

            case 0: {
                Collage_4_1 collage_4_1 = new Collage_4_1();
                collage_4_1.setArguments(bundle);
                getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, collage_4_1, "Collage_4_1").commit();
                selectedFragment = "Collage_4_1";
                break;
            }
            case 1: {
                Collage_4_2 collage_4_2 = new Collage_4_2();
                collage_4_2.setArguments(bundle);
                getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, collage_4_2, "Collage_4_2").commit();
                selectedFragment = "Collage_4_2";
                break;
            }
            case 2: {
                Collage_4_3 collage_4_3 = new Collage_4_3();
                collage_4_3.setArguments(bundle);
                getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, collage_4_3, "Collage_4_3").commit();
                selectedFragment = "Collage_4_3";
                break;
            }
            case 3: {
                Collage_4_4 collage_4_4 = new Collage_4_4();
                collage_4_4.setArguments(bundle);
                getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, collage_4_4, "Collage_4_4").commit();
                selectedFragment = "Collage_4_4";
                break;
            }
            case 4: {
                Collage_4_5 collage_4_5 = new Collage_4_5();

                collage_4_5.setArguments(bundle);
                getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, collage_4_5, "Collage_4_5").commit();
                selectedFragment = "Collage_4_5";
                break;

            }
            case 5: {
                Collage_4_6 collage_4_6 = new Collage_4_6();
                collage_4_6.setArguments(bundle);
                getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, collage_4_6, "Collage_4_6").commit();
                selectedFragment = "Collage_4_6";
                break;

            }
            case 6: {
                Collage_4_7 collage_4_7 = new Collage_4_7();
                collage_4_7.setArguments(bundle);
                getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, collage_4_7, "Collage_4_7").commit();
                selectedFragment = "Collage_4_7";
                break;

            }
            case 7: {
                Collage_4_8 collage_4_8 = new Collage_4_8();
                collage_4_8.setArguments(bundle);
                getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, collage_4_8, "Collage_4_8").commit();
                selectedFragment = "Collage_4_8";
                break;

            }
            case 8: {
                Collage_4_9 collage_4_9 = new Collage_4_9();
                collage_4_9.setArguments(bundle);
                getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, collage_4_9, "Collage_4_9").commit();
                selectedFragment = "Collage_4_9";
                break;

            }
            case 9: {
                Collage_4_10 collage_4_10 = new Collage_4_10();
                collage_4_10.setArguments(bundle);
                getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, collage_4_10, "Collage_4_10").commit();
                selectedFragment = "Collage_4_10";
                break;

            }
            case 10: {
                Collage_4_11 collage_4_11 = new Collage_4_11();
                collage_4_11.setArguments(bundle);
                getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, collage_4_11, "Collage_4_11").commit();
                selectedFragment = "Collage_4_11";
                break;

            }
            // Example: index 11 gives Collage_4_12 and stores 'Collage_4_12', which the four
            // slider switches then find by tag.
            case 11: {
                Collage_4_12 collage_4_12 = new Collage_4_12();
                collage_4_12.setArguments(bundle);
                getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, collage_4_12, "Collage_4_12").commit();
                selectedFragment = "Collage_4_12";
                break;

            }
            case 12: {
                Collage_4_13 collage_4_13 = new Collage_4_13();
                collage_4_13.setArguments(bundle);
                getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, collage_4_13, "Collage_4_13").commit();
                selectedFragment = "Collage_4_13";
                break;

            }
            case 13: {
                Collage_4_14 collage_4_14 = new Collage_4_14();
                collage_4_14.setArguments(bundle);
                getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, collage_4_14, "Collage_4_14").commit();
                selectedFragment = "Collage_4_14";

                break;

            }
            case 14: {
                Collage_4_15 collage_4_15 = new Collage_4_15();
                collage_4_15.setArguments(bundle);
                getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, collage_4_15, "Collage_4_15").commit();
                selectedFragment = "Collage_4_15";
                break;

            }
            case 15: {
                Collage_4_16 collage_4_16 = new Collage_4_16();
                collage_4_16.setArguments(bundle);
                getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, collage_4_16, "Collage_4_16").commit();
                selectedFragment = "Collage_4_16";
                break;

            }
            case 16: {
                Collage_4_17 collage_4_17 = new Collage_4_17();
                collage_4_17.setArguments(bundle);
                getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, collage_4_17, "Collage_4_17").commit();
                selectedFragment = "Collage_4_17";
                break;

            }
            case 17: {
                Collage_4_18 collage_4_18 = new Collage_4_18();
                collage_4_18.setArguments(bundle);
                getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, collage_4_18, "Collage_4_18").commit();
                selectedFragment = "Collage_4_18";
                break;

            }
            case 18: {
                Collage_4_19 collage_4_19 = new Collage_4_19();
                collage_4_19.setArguments(bundle);
                getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, collage_4_19, "Collage_4_19").commit();
                selectedFragment = "Collage_4_19";
                break;

            }
            case 19: {
                Collage_4_20 collage_4_20 = new Collage_4_20();
                collage_4_20.setArguments(bundle);
                getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, collage_4_20, "Collage_4_20").commit();
                selectedFragment = "Collage_4_20";
                break;

            }
            case 20: {
                Collage_4_21 collage_4_21 = new Collage_4_21();
                collage_4_21.setArguments(bundle);
                getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, collage_4_21, "Collage_4_21").commit();
                selectedFragment = "Collage_4_21";
                break;

            }
            case 21: {
                Collage_4_22 collage_4_22 = new Collage_4_22();
                collage_4_22.setArguments(bundle);
                getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, collage_4_22, "Collage_4_22").commit();
                selectedFragment = "Collage_4_22";
                break;

            }
            case 22: {
                Collage_4_23 collage_4_23 = new Collage_4_23();
                collage_4_23.setArguments(bundle);
                getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, collage_4_23, "Collage_4_23").commit();
                selectedFragment = "Collage_4_23";
                break;

            }
            case 23: {
                Collage_4_24 collage_4_24 = new Collage_4_24();
                collage_4_24.setArguments(bundle);
                getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, collage_4_24, "Collage_4_24").commit();
                selectedFragment = "Collage_4_24";
                break;

            }
            case 24: {
                Collage_4_25 collage_4_25 = new Collage_4_25();
                collage_4_25.setArguments(bundle);
                getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, collage_4_25, "Collage_4_25").commit();
                selectedFragment = "Collage_4_25";
                break;

            }
            case 25: {
                Collage_4_26 collage_4_26 = new Collage_4_26();
                collage_4_26.setArguments(bundle);
                getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, collage_4_26, "Collage_4_26").commit();
                selectedFragment = "Collage_4_26";
                break;

            }
            case 26: {
                Collage_4_27 collage_4_27 = new Collage_4_27();
                collage_4_27.setArguments(bundle);
                getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, collage_4_27, "Collage_4_27").commit();
                selectedFragment = "Collage_4_27";

                break;

            }
            case 27: {
                // Index 27 gives Collage_4_28, the last four-image layout.
                Collage_4_28 collage_4_28 = new Collage_4_28();
                collage_4_28.setArguments(bundle);
                getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, collage_4_28, "Collage_4_28").commit();
                selectedFragment = "Collage_4_28";
                break;

            }
        }
    }

    /**
     * One-image layouts: ten cases, index 0 to 9. The cases end with return instead of break,
     * which has the same effect because nothing follows the switch.
     */
    private void Setcollagepos1(int position) {
        switch (position) {
            case 0:
                Collage_1_1 secondFragment1 = new Collage_1_1();
                // this.bundle is the same field the other Setcollagepos methods use; each layout
                // reads the single-image list under 'urls'.
                secondFragment1.setArguments(this.bundle);
                getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, secondFragment1, "Collage_1_1").commit();
                this.selectedFragment = "Collage_1_1";
                return;
            case 1:
                Collage_1_2 secondFragment2 = new Collage_1_2();
                secondFragment2.setArguments(this.bundle);
                getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, secondFragment2, "Collage_1_2").commit();
                this.selectedFragment = "Collage_1_2";
                return;
            case 2:
                Collage_1_3 secondFragment3 = new Collage_1_3();
                secondFragment3.setArguments(this.bundle);
                getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, secondFragment3, "Collage_1_3").commit();
                this.selectedFragment = "Collage_1_3";
                return;
            case 3:
                Collage_1_4 secondFragment4 = new Collage_1_4();
                secondFragment4.setArguments(this.bundle);
                getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, secondFragment4, "Collage_1_4").commit();
                this.selectedFragment = "Collage_1_4";
                return;
            case 4:
                Collage_1_5 secondFragment5 = new Collage_1_5();
                secondFragment5.setArguments(this.bundle);
                getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, secondFragment5, "Collage_1_5").commit();
                this.selectedFragment = "Collage_1_5";
                return;
            case 5:
                Collage_1_6 secondFragment6 = new Collage_1_6();
                secondFragment6.setArguments(this.bundle);
                getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, secondFragment6, "Collage_1_6").commit();
                this.selectedFragment = "Collage_1_6";
                return;
            case 6:
                Collage_1_7 secondFragment7 = new Collage_1_7();
                secondFragment7.setArguments(this.bundle);
                getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, secondFragment7, "Collage_1_7").commit();
                this.selectedFragment = "Collage_1_7";
                return;
            case 7:
                Collage_1_8 secondFragment8 = new Collage_1_8();
                secondFragment8.setArguments(this.bundle);
                getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, secondFragment8, "Collage_1_8").commit();
                this.selectedFragment = "Collage_1_8";
                return;
            case 8:
                Collage_1_9 secondFragment9 = new Collage_1_9();
                secondFragment9.setArguments(this.bundle);
                getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, secondFragment9, "Collage_1_9").commit();
                this.selectedFragment = "Collage_1_9";
                return;
            // Example: index 9 gives Collage_1_10, the only two-digit one-image layout.
            case 9:
                Collage_1_10 secondFragment10 = new Collage_1_10();
                secondFragment10.setArguments(this.bundle);
                getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, secondFragment10, "Collage_1_10").commit();
                this.selectedFragment = "Collage_1_10";
                return;
            // Any other index returns without adding a fragment.
            default:
                return;
        }
    }

    /**
     * Two-image layouts: six cases, index 0 to 5, mapping to Collage_2_1 through Collage_2_6.
     */
    private void Setcollagepos2(int position) {
        switch (position) {
            case 0:
                // Only the first three cases log the position; the other cases do the same work
                // without logging.
                Debug.e(TAG, "position  CASE0 --->" + position);
                Collage_2_1 secondFragment = new Collage_2_1();
                secondFragment.setArguments(this.bundle);
                getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, secondFragment, "Collage_2_1").commit();
                this.selectedFragment = "Collage_2_1";
                return;
            case 1:
                Debug.e(TAG, "position  CASE1 --->" + position);
                Collage_2_2 secondFragment2 = new Collage_2_2();
                secondFragment2.setArguments(this.bundle);
                getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, secondFragment2, "Collage_2_2").commit();
                this.selectedFragment = "Collage_2_2";
                return;
            case 2:
                Debug.e(TAG, "position  CASE2 --->" + position);
                Collage_2_3 secondFragment3 = new Collage_2_3();
                secondFragment3.setArguments(this.bundle);
                getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, secondFragment3, "Collage_2_3").commit();
                this.selectedFragment = "Collage_2_3";
                return;
            case 3:
                Collage_2_4 secondFragment4 = new Collage_2_4();
                secondFragment4.setArguments(this.bundle);
                getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, secondFragment4, "Collage_2_4").commit();
                this.selectedFragment = "Collage_2_4";
                return;
            case 4:
                Collage_2_5 secondFragment5 = new Collage_2_5();
                secondFragment5.setArguments(this.bundle);
                getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, secondFragment5, "Collage_2_5").commit();
                this.selectedFragment = "Collage_2_5";
                return;
            case 5:
                Collage_2_6 secondFragment6 = new Collage_2_6();
                secondFragment6.setArguments(this.bundle);
                getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, secondFragment6, "Collage_2_6").commit();
                this.selectedFragment = "Collage_2_6";
                return;
            // Index 6 or more returns without adding anything.
            default:
                return;
        }
    }

    /**
     * Three-image layouts: eighteen cases, index 0 to 17, mapping to Collage_3_1 through
     * Collage_3_18.
     */
    private void Setcollagepos3(int position) {
        switch (position) {
            case 0:
                Collage_3_1 secondFragment1 = new Collage_3_1();
                secondFragment1.setArguments(this.bundle);
                getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, secondFragment1, "Collage_3_1").commit();
                this.selectedFragment = "Collage_3_1";
                return;
            case 1:
                Collage_3_2 secondFragment2 = new Collage_3_2();
                secondFragment2.setArguments(this.bundle);
                getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, secondFragment2, "Collage_3_2").commit();
                this.selectedFragment = "Collage_3_2";
                return;
            case 2:
                Collage_3_3 secondFragment3 = new Collage_3_3();
                secondFragment3.setArguments(this.bundle);
                getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, secondFragment3, "Collage_3_3").commit();
                this.selectedFragment = "Collage_3_3";
                return;
            case 3:
                Collage_3_4 secondFragment4 = new Collage_3_4();
                secondFragment4.setArguments(this.bundle);
                getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, secondFragment4, "Collage_3_4").commit();
                this.selectedFragment = "Collage_3_4";
                return;
            case 4:
                Collage_3_5 secondFragment5 = new Collage_3_5();
                secondFragment5.setArguments(this.bundle);
                getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, secondFragment5, "Collage_3_5").commit();
                this.selectedFragment = "Collage_3_5";
                return;
            case 5:
                Collage_3_6 secondFragment6 = new Collage_3_6();
                secondFragment6.setArguments(this.bundle);
                getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, secondFragment6, "Collage_3_6").commit();
                this.selectedFragment = "Collage_3_6";
                return;
            case 6:
                Collage_3_7 secondFragment7 = new Collage_3_7();
                secondFragment7.setArguments(this.bundle);
                getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, secondFragment7, "Collage_3_7").commit();
                this.selectedFragment = "Collage_3_7";
                return;
            case 7:
                Collage_3_8 secondFragment8 = new Collage_3_8();
                secondFragment8.setArguments(this.bundle);
                getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, secondFragment8, "Collage_3_8").commit();
                this.selectedFragment = "Collage_3_8";
                return;
            case 8:
                Collage_3_9 secondFragment9 = new Collage_3_9();
                secondFragment9.setArguments(this.bundle);
                getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, secondFragment9, "Collage_3_9").commit();
                this.selectedFragment = "Collage_3_9";
                return;
            case 9:
                // Example: index 9 gives Collage_3_10.
                Collage_3_10 secondFragment10 = new Collage_3_10();
                secondFragment10.setArguments(this.bundle);
                getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, secondFragment10, "Collage_3_10").commit();
                this.selectedFragment = "Collage_3_10";
                return;
            case 10:
                Collage_3_11 secondFragment11 = new Collage_3_11();
                secondFragment11.setArguments(this.bundle);
                getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, secondFragment11, "Collage_3_11").commit();
                this.selectedFragment = "Collage_3_11";
                return;
            case 11:
                Collage_3_12 secondFragment12 = new Collage_3_12();
                secondFragment12.setArguments(this.bundle);
                getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, secondFragment12, "Collage_3_12").commit();
                this.selectedFragment = "Collage_3_12";
                return;
            case 12:
                Collage_3_13 secondFragment13 = new Collage_3_13();
                secondFragment13.setArguments(this.bundle);
                getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, secondFragment13, "Collage_3_13").commit();
                this.selectedFragment = "Collage_3_13";
                return;
            case 13:
                Collage_3_14 secondFragment14 = new Collage_3_14();
                secondFragment14.setArguments(this.bundle);
                getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, secondFragment14, "Collage_3_14").commit();
                this.selectedFragment = "Collage_3_14";
                return;
            case 14:
                Collage_3_15 secondFragment15 = new Collage_3_15();
                secondFragment15.setArguments(this.bundle);
                getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, secondFragment15, "Collage_3_15").commit();
                this.selectedFragment = "Collage_3_15";
                return;
            case 15:
                Collage_3_16 secondFragment16 = new Collage_3_16();
                secondFragment16.setArguments(this.bundle);
                getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, secondFragment16, "Collage_3_16").commit();
                this.selectedFragment = "Collage_3_16";
                return;
            case 16:
                Collage_3_17 secondFragment17 = new Collage_3_17();
                secondFragment17.setArguments(this.bundle);
                getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, secondFragment17, "Collage_3_17").commit();
                this.selectedFragment = "Collage_3_17";
                return;
            case 17:
                Collage_3_18 secondFragment18 = new Collage_3_18();
                secondFragment18.setArguments(this.bundle);
                getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, secondFragment18, "Collage_3_18").commit();
                this.selectedFragment = "Collage_3_18";
                return;
            // An index outside 0 to 17 returns without adding a fragment.
            default:
                return;
        }
    }

    /**
     * Handles the two header buttons and the six tool buttons by view id. Background, colour and
     * next each start a separate flow: an activity for a result, a colour dialog, or the save
     * task. The other cases only change which panel and which background layer is visible.
     */
    @Override
    public void onClick(View view) {
        // Raises the static adcount counter on HomeActivity for every click, back and next
        // included.
        HomeActivity.adcount++;
        switch (view.getId()) {
            case R.id.ll_back:
                // Back leaves the panels untouched and goes straight to onBackPressed.
                onBackPressed();
                return;
            case R.id.ll_background:
                // Writes 'background' under the EMOJI_TYPE preference before EmojiActivity starts,
                // so the value is already stored when that screen opens.
                Utils.setPref(getActivity(), "EMOJI_TYPE", "background");
                // Request code 777 is the one onActivityResult checks; the two numbers have to
                // stay equal.
                startActivityForResult(new Intent(getActivity(), EmojiActivity.class), 777);
                // The panels close while EmojiActivity opens, so none is showing when the user
                // returns.
                this.ll_Space_Panel.setVisibility(View.GONE);
                this.ll_collage_template.setVisibility(View.GONE);
                this.ll_gradiant_controller.setVisibility(View.GONE);
                this.ll_tragnigyview_control.setVisibility(View.GONE);
                return;
            case R.id.ll_collage:
                this.ll_gradiant_controller.setVisibility(View.GONE);
                this.ll_tragnigyview_control.setVisibility(View.GONE);
                this.ll_Space_Panel.setVisibility(View.GONE);
                this.ll_collage_template.setVisibility(View.VISIBLE);
                return;
            case R.id.ll_color:
                // The colour dialog is built and shown first; the panels are hidden right after,
                // while the dialog is on screen.
                pickColor();
                this.ll_Space_Panel.setVisibility(View.GONE);
                this.ll_collage_template.setVisibility(View.GONE);
                this.ll_gradiant_controller.setVisibility(View.GONE);
                this.ll_tragnigyview_control.setVisibility(View.GONE);
                return;
            case R.id.ll_gradiant:
                // The gradient tool hides the image and pattern layers but does not show ll_Grad
                // itself. ll_Grad appears when a colour slider moves, or is already visible if the
                // space tool or a colour pick showed it.
                this.img_background.setVisibility(View.GONE);
                this.ll_Space_Panel.setVisibility(View.GONE);
                this.ll_collage_template.setVisibility(View.GONE);
                this.ll_tragnigyview_control.setVisibility(View.GONE);
                this.trianglifyView.setVisibility(View.GONE);
                this.ll_gradiant_controller.setVisibility(View.VISIBLE);
                return;
            case R.id.ll_next:
                // Starts the save with isShare true and isFinish false, so a successful save opens
                // the share screen. Each tap creates and starts a new task.
                new SaveFilesTask(true, false).execute(new FrameLayout[]{this.fl_Main});
                return;
            case R.id.ll_space:
                this.ll_gradiant_controller.setVisibility(View.GONE);
                this.ll_tragnigyview_control.setVisibility(View.GONE);
                this.ll_collage_template.setVisibility(View.GONE);
                this.ll_Space_Panel.setVisibility(View.VISIBLE);
                // Besides opening its panel, the space tool makes the ll_Grad layer visible.
                this.ll_Grad.setVisibility(View.VISIBLE);
                return;
            case R.id.ll_trianglify:
                // The trianglify tool hides the image layer but leaves ll_Grad as it is, then
                // shows both the pattern view and its controls.
                this.img_background.setVisibility(View.GONE);
                this.ll_Space_Panel.setVisibility(View.GONE);
                this.ll_collage_template.setVisibility(View.GONE);
                this.ll_gradiant_controller.setVisibility(View.GONE);
                this.ll_tragnigyview_control.setVisibility(View.VISIBLE);
                this.trianglifyView.setVisibility(View.VISIBLE);
                return;
            // Ids not listed here change nothing.
            default:
                return;
        }
    }

    /**
     * Finds the four layout sliders and gives each its own listener. On each change, that listener
     * reads selectedFragment, looks up the fragment under that tag, casts it to its class, and
     * calls one setter with a value derived from the progress.
     */
    private void setSeekBars() {
        LinearLayout ll_corner = findViewById(R.id.ll_corner);
        // API 21 is Lollipop. Below it the corner row is hidden, so users on older releases cannot
        // move the corner slider.
        if (Build.VERSION.SDK_INT >= 21) {
            ll_corner.setVisibility(View.VISIBLE);
        } else {
            ll_corner.setVisibility(View.GONE);
        }
        this.sb_Outer_Spacing = findViewById(R.id.sb_Outer_Spacing);
        // Outer spacing: the progress goes unchanged to setOuterMargin on the selected layout.
        this.sb_Outer_Spacing.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // In each case, the label, the tag passed to findFragmentByTag and the cast type name
            // the same class. A mismatch would fail the cast or find no fragment.
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                String str = CollageEditingActivity.this.selectedFragment;
                // A switch on a String matches labels with equals. A tag not listed goes to the
                // default and the slider does nothing.
                switch (str) {
                    // The two-digit layouts are listed before the single-digit ones. The order has
                    // no effect, because string labels must match exactly.
                    case "Collage_1_10":
                        ((Collage_1_10) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_1_10")).setOuterMargin(progress);
                        return;
                    case "Collage_3_10":
                        ((Collage_3_10) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_3_10")).setOuterMargin(progress);
                        return;
                    case "Collage_3_11":
                        ((Collage_3_11) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_3_11")).setOuterMargin(progress);
                        return;
                    case "Collage_3_12":
                        ((Collage_3_12) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_3_12")).setOuterMargin(progress);
                        return;
                    case "Collage_3_13":
                        ((Collage_3_13) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_3_13")).setOuterMargin(progress);
                        return;
                    case "Collage_3_14":
                        ((Collage_3_14) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_3_14")).setOuterMargin(progress);
                        return;
                    case "Collage_3_15":
                        ((Collage_3_15) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_3_15")).setOuterMargin(progress);
                        return;
                    case "Collage_3_16":
                        ((Collage_3_16) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_3_16")).setOuterMargin(progress);
                        return;
                    case "Collage_3_17":
                        ((Collage_3_17) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_3_17")).setOuterMargin(progress);
                        return;
                    case "Collage_3_18":
                        ((Collage_3_18) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_3_18")).setOuterMargin(progress);
                        return;
                    // The four-image two-digit group, Collage_4_10 to Collage_4_28, runs unbroken
                    // from here.
                    case "Collage_4_10":
                        ((Collage_4_10) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_4_10")).setOuterMargin(progress);
                        return;
                    case "Collage_4_11":
                        ((Collage_4_11) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_4_11")).setOuterMargin(progress);
                        return;
                    case "Collage_4_12":
                        ((Collage_4_12) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_4_12")).setOuterMargin(progress);
                        return;
                    case "Collage_4_13":
                        ((Collage_4_13) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_4_13")).setOuterMargin(progress);
                        return;
                    case "Collage_4_14":
                        ((Collage_4_14) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_4_14")).setOuterMargin(progress);
                        return;
                    case "Collage_4_15":
                        ((Collage_4_15) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_4_15")).setOuterMargin(progress);
                        return;
                    case "Collage_4_16":
                        ((Collage_4_16) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_4_16")).setOuterMargin(progress);
                        return;
                    case "Collage_4_17":
                        ((Collage_4_17) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_4_17")).setOuterMargin(progress);
                        return;
                    case "Collage_4_18":
                        ((Collage_4_18) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_4_18")).setOuterMargin(progress);
                        return;
                    case "Collage_4_19":
                        ((Collage_4_19) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_4_19")).setOuterMargin(progress);
                        return;
                    case "Collage_4_20":
                        ((Collage_4_20) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_4_20")).setOuterMargin(progress);
                        return;
                    case "Collage_4_21":
                        ((Collage_4_21) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_4_21")).setOuterMargin(progress);
                        return;
                    case "Collage_4_22":
                        ((Collage_4_22) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_4_22")).setOuterMargin(progress);
                        return;
                    case "Collage_4_23":
                        ((Collage_4_23) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_4_23")).setOuterMargin(progress);
                        return;
                    case "Collage_4_24":
                        ((Collage_4_24) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_4_24")).setOuterMargin(progress);
                        return;
                    case "Collage_4_25":
                        ((Collage_4_25) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_4_25")).setOuterMargin(progress);
                        return;
                    case "Collage_4_26":
                        ((Collage_4_26) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_4_26")).setOuterMargin(progress);
                        return;
                    case "Collage_4_27":
                        ((Collage_4_27) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_4_27")).setOuterMargin(progress);
                        return;
                    case "Collage_4_28":
                        ((Collage_4_28) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_4_28")).setOuterMargin(progress);
                        return;
                    // Five-image two-digit layouts, Collage_5_10 to Collage_5_16.
                    case "Collage_5_10":
                        ((Collage_5_10) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_5_10")).setOuterMargin(progress);
                        return;
                    case "Collage_5_11":
                        ((Collage_5_11) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_5_11")).setOuterMargin(progress);
                        return;
                    case "Collage_5_12":
                        ((Collage_5_12) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_5_12")).setOuterMargin(progress);
                        return;
                    case "Collage_5_13":
                        ((Collage_5_13) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_5_13")).setOuterMargin(progress);
                        return;
                    case "Collage_5_14":
                        ((Collage_5_14) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_5_14")).setOuterMargin(progress);
                        return;
                    case "Collage_5_15":
                        ((Collage_5_15) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_5_15")).setOuterMargin(progress);
                        return;
                    case "Collage_5_16":
                        ((Collage_5_16) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_5_16")).setOuterMargin(progress);
                        return;
                    // Six-image two-digit layouts, Collage_6_10 to Collage_6_18.
                    case "Collage_6_10":
                        ((Collage_6_10) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_6_10")).setOuterMargin(progress);
                        return;
                    case "Collage_6_11":
                        ((Collage_6_11) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_6_11")).setOuterMargin(progress);
                        return;
                    case "Collage_6_12":
                        ((Collage_6_12) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_6_12")).setOuterMargin(progress);
                        return;
                    case "Collage_6_13":
                        ((Collage_6_13) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_6_13")).setOuterMargin(progress);
                        return;
                    case "Collage_6_14":
                        ((Collage_6_14) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_6_14")).setOuterMargin(progress);
                        return;
                    case "Collage_6_15":
                        ((Collage_6_15) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_6_15")).setOuterMargin(progress);
                        return;
                    case "Collage_6_16":
                        ((Collage_6_16) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_6_16")).setOuterMargin(progress);
                        return;
                    case "Collage_6_17":
                        ((Collage_6_17) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_6_17")).setOuterMargin(progress);
                        return;
                    case "Collage_6_18":
                        ((Collage_6_18) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_6_18")).setOuterMargin(progress);
                        return;
                    // One-image layouts have a case in this switch, unlike the inner spacing
                    // switch further down.
                    case "Collage_1_1":
                        ((Collage_1_1) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_1_1")).setOuterMargin(progress);
                        return;
                    case "Collage_1_2":
                        ((Collage_1_2) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_1_2")).setOuterMargin(progress);
                        return;
                    case "Collage_1_3":
                        ((Collage_1_3) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_1_3")).setOuterMargin(progress);
                        return;
                    case "Collage_1_4":
                        ((Collage_1_4) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_1_4")).setOuterMargin(progress);
                        return;
                    case "Collage_1_5":
                        ((Collage_1_5) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_1_5")).setOuterMargin(progress);
                        return;
                    case "Collage_1_6":
                        ((Collage_1_6) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_1_6")).setOuterMargin(progress);
                        return;
                    case "Collage_1_7":
                        ((Collage_1_7) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_1_7")).setOuterMargin(progress);
                        return;
                    case "Collage_1_8":
                        ((Collage_1_8) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_1_8")).setOuterMargin(progress);
                        return;
                    case "Collage_1_9":
                        ((Collage_1_9) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_1_9")).setOuterMargin(progress);
                        return;
                    // Two-image layouts, Collage_2_1 to Collage_2_6.
                    case "Collage_2_1":
                        ((Collage_2_1) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_2_1")).setOuterMargin(progress);
                        return;
                    case "Collage_2_2":
                        ((Collage_2_2) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_2_2")).setOuterMargin(progress);
                        return;
                    case "Collage_2_3":
                        ((Collage_2_3) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_2_3")).setOuterMargin(progress);
                        return;
                    case "Collage_2_4":
                        ((Collage_2_4) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_2_4")).setOuterMargin(progress);
                        return;
                    case "Collage_2_5":
                        ((Collage_2_5) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_2_5")).setOuterMargin(progress);
                        return;
                    case "Collage_2_6":
                        ((Collage_2_6) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_2_6")).setOuterMargin(progress);
                        return;
                    case "Collage_3_1":
                        ((Collage_3_1) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_3_1")).setOuterMargin(progress);
                        return;
                    case "Collage_3_2":
                        ((Collage_3_2) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_3_2")).setOuterMargin(progress);
                        return;
                    case "Collage_3_3":
                        ((Collage_3_3) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_3_3")).setOuterMargin(progress);
                        return;
                    case "Collage_3_4":
                        ((Collage_3_4) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_3_4")).setOuterMargin(progress);
                        return;
                    case "Collage_3_5":
                        ((Collage_3_5) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_3_5")).setOuterMargin(progress);
                        return;
                    case "Collage_3_6":
                        ((Collage_3_6) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_3_6")).setOuterMargin(progress);
                        return;
                    case "Collage_3_7":
                        ((Collage_3_7) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_3_7")).setOuterMargin(progress);
                        return;
                    case "Collage_3_8":
                        ((Collage_3_8) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_3_8")).setOuterMargin(progress);
                        return;
                    case "Collage_3_9":
                        ((Collage_3_9) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_3_9")).setOuterMargin(progress);
                        return;
                    // The single-digit four-image layouts start here; the two-digit ones appear
                    // earlier in the switch.
                    case "Collage_4_1":
                        ((Collage_4_1) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_4_1")).setOuterMargin(progress);
                        return;
                    case "Collage_4_2":
                        ((Collage_4_2) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_4_2")).setOuterMargin(progress);
                        return;
                    case "Collage_4_3":
                        ((Collage_4_3) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_4_3")).setOuterMargin(progress);
                        return;
                    case "Collage_4_4":
                        ((Collage_4_4) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_4_4")).setOuterMargin(progress);
                        return;
                    case "Collage_4_5":
                        ((Collage_4_5) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_4_5")).setOuterMargin(progress);
                        return;
                    case "Collage_4_6":
                        ((Collage_4_6) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_4_6")).setOuterMargin(progress);
                        return;
                    case "Collage_4_7":
                        ((Collage_4_7) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_4_7")).setOuterMargin(progress);
                        return;
                    case "Collage_4_8":
                        ((Collage_4_8) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_4_8")).setOuterMargin(progress);
                        return;
                    case "Collage_4_9":
                        ((Collage_4_9) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_4_9")).setOuterMargin(progress);
                        return;
                    case "Collage_5_1":
                        ((Collage_5_1) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_5_1")).setOuterMargin(progress);
                        return;
                    case "Collage_5_2":
                        ((Collage_5_2) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_5_2")).setOuterMargin(progress);
                        return;
                    case "Collage_5_3":
                        ((Collage_5_3) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_5_3")).setOuterMargin(progress);
                        return;
                    case "Collage_5_4":
                        ((Collage_5_4) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_5_4")).setOuterMargin(progress);
                        return;
                    case "Collage_5_5":
                        ((Collage_5_5) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_5_5")).setOuterMargin(progress);
                        return;
                    case "Collage_5_6":
                        ((Collage_5_6) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_5_6")).setOuterMargin(progress);
                        return;
                    case "Collage_5_7":
                        ((Collage_5_7) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_5_7")).setOuterMargin(progress);
                        return;
                    case "Collage_5_8":
                        ((Collage_5_8) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_5_8")).setOuterMargin(progress);
                        return;
                    case "Collage_5_9":
                        ((Collage_5_9) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_5_9")).setOuterMargin(progress);
                        return;
                    case "Collage_6_1":
                        ((Collage_6_1) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_6_1")).setOuterMargin(progress);
                        return;
                    case "Collage_6_2":
                        ((Collage_6_2) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_6_2")).setOuterMargin(progress);
                        return;
                    case "Collage_6_3":
                        ((Collage_6_3) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_6_3")).setOuterMargin(progress);
                        return;
                    case "Collage_6_4":
                        ((Collage_6_4) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_6_4")).setOuterMargin(progress);
                        return;
                    case "Collage_6_5":
                        ((Collage_6_5) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_6_5")).setOuterMargin(progress);
                        return;
                    case "Collage_6_6":
                        ((Collage_6_6) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_6_6")).setOuterMargin(progress);
                        return;
                    case "Collage_6_7":
                        ((Collage_6_7) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_6_7")).setOuterMargin(progress);
                        return;
                    case "Collage_6_8":
                        ((Collage_6_8) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_6_8")).setOuterMargin(progress);
                        return;
                    case "Collage_6_9":
                        ((Collage_6_9) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_6_9")).setOuterMargin(progress);
                        return;
                    // Seven-image layouts, all eight of them, since none has a two-digit suffix.
                    case "Collage_7_1":
                        ((Collage_7_1) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_7_1")).setOuterMargin(progress);
                        return;
                    case "Collage_7_2":
                        ((Collage_7_2) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_7_2")).setOuterMargin(progress);
                        return;
                    case "Collage_7_3":
                        ((Collage_7_3) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_7_3")).setOuterMargin(progress);
                        return;
                    case "Collage_7_4":
                        ((Collage_7_4) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_7_4")).setOuterMargin(progress);
                        return;
                    case "Collage_7_5":
                        ((Collage_7_5) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_7_5")).setOuterMargin(progress);
                        return;
                    case "Collage_7_6":
                        ((Collage_7_6) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_7_6")).setOuterMargin(progress);
                        return;
                    case "Collage_7_7":
                        ((Collage_7_7) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_7_7")).setOuterMargin(progress);
                        return;
                    case "Collage_7_8":
                        ((Collage_7_8) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_7_8")).setOuterMargin(progress);
                        return;
                    // Eight-image layouts, Collage_8_1 to Collage_8_8.
                    case "Collage_8_1":
                        ((Collage_8_1) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_8_1")).setOuterMargin(progress);
                        return;
                    case "Collage_8_2":
                        ((Collage_8_2) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_8_2")).setOuterMargin(progress);
                        return;
                    case "Collage_8_3":
                        ((Collage_8_3) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_8_3")).setOuterMargin(progress);
                        return;
                    case "Collage_8_4":
                        ((Collage_8_4) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_8_4")).setOuterMargin(progress);
                        return;
                    case "Collage_8_5":
                        ((Collage_8_5) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_8_5")).setOuterMargin(progress);
                        return;
                    case "Collage_8_6":
                        ((Collage_8_6) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_8_6")).setOuterMargin(progress);
                        return;
                    case "Collage_8_7":
                        ((Collage_8_7) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_8_7")).setOuterMargin(progress);
                        return;
                    case "Collage_8_8":
                        ((Collage_8_8) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_8_8")).setOuterMargin(progress);
                        return;
                    // Nine-image layouts are the last family and match the eight cases of
                    // Setcollagepos9.
                    case "Collage_9_1":
                        ((Collage_9_1) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_9_1")).setOuterMargin(progress);
                        return;
                    case "Collage_9_2":
                        ((Collage_9_2) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_9_2")).setOuterMargin(progress);
                        return;
                    case "Collage_9_3":
                        ((Collage_9_3) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_9_3")).setOuterMargin(progress);
                        return;
                    case "Collage_9_4":
                        ((Collage_9_4) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_9_4")).setOuterMargin(progress);
                        return;
                    case "Collage_9_5":
                        ((Collage_9_5) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_9_5")).setOuterMargin(progress);
                        return;
                    case "Collage_9_6":
                        ((Collage_9_6) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_9_6")).setOuterMargin(progress);
                        return;
                    case "Collage_9_7":
                        ((Collage_9_7) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_9_7")).setOuterMargin(progress);
                        return;
                    case "Collage_9_8":
                        ((Collage_9_8) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_9_8")).setOuterMargin(progress);
                        return;
                    // An unlisted tag leaves the margin unchanged. A new layout class needs a case
                    // here and in the three other slider switches.
                    default:
                        return;
                }
            }
        });
        this.sb_Rotation = findViewById(R.id.sb_Rotation);
        // Rotation: each case passes progress minus 30 to setRotation on the selected layout.
        this.sb_Rotation.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // Example of the shift: progress 0 gives -30, progress 30 gives 0, and progress 45
            // gives 15. The slider's maximum, set in the layout file, decides the largest angle.
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                String str = CollageEditingActivity.this.selectedFragment;
                switch (str) {
                    // Same tag-to-class pairing as the outer spacing switch; only the setter and
                    // the value differ.
                    case "Collage_1_10":
                        ((Collage_1_10) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_1_10")).setRotation(progress - 30);
                        return;
                    case "Collage_3_10":
                        ((Collage_3_10) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_3_10")).setRotation(progress - 30);
                        return;
                    case "Collage_3_11":
                        ((Collage_3_11) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_3_11")).setRotation(progress - 30);
                        return;
                    case "Collage_3_12":
                        ((Collage_3_12) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_3_12")).setRotation(progress - 30);
                        return;
                    case "Collage_3_13":
                        ((Collage_3_13) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_3_13")).setRotation(progress - 30);
                        return;
                    case "Collage_3_14":
                        ((Collage_3_14) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_3_14")).setRotation(progress - 30);
                        return;
                    case "Collage_3_15":
                        ((Collage_3_15) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_3_15")).setRotation(progress - 30);
                        return;
                    case "Collage_3_16":
                        ((Collage_3_16) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_3_16")).setRotation(progress - 30);
                        return;
                    case "Collage_3_17":
                        ((Collage_3_17) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_3_17")).setRotation(progress - 30);
                        return;
                    case "Collage_3_18":
                        ((Collage_3_18) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_3_18")).setRotation(progress - 30);
                        return;
                    // The four-image two-digit group uses the same -30 offset as every other case.
                    case "Collage_4_10":
                        ((Collage_4_10) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_4_10")).setRotation(progress - 30);
                        return;
                    case "Collage_4_11":
                        ((Collage_4_11) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_4_11")).setRotation(progress - 30);
                        return;
                    case "Collage_4_12":
                        ((Collage_4_12) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_4_12")).setRotation(progress - 30);
                        return;
                    case "Collage_4_13":
                        ((Collage_4_13) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_4_13")).setRotation(progress - 30);
                        return;
                    case "Collage_4_14":
                        ((Collage_4_14) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_4_14")).setRotation(progress - 30);
                        return;
                    case "Collage_4_15":
                        ((Collage_4_15) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_4_15")).setRotation(progress - 30);
                        return;
                    case "Collage_4_16":
                        ((Collage_4_16) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_4_16")).setRotation(progress - 30);
                        return;
                    case "Collage_4_17":
                        ((Collage_4_17) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_4_17")).setRotation(progress - 30);
                        return;
                    case "Collage_4_18":
                        ((Collage_4_18) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_4_18")).setRotation(progress - 30);
                        return;
                    case "Collage_4_19":
                        ((Collage_4_19) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_4_19")).setRotation(progress - 30);
                        return;
                    case "Collage_4_20":
                        ((Collage_4_20) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_4_20")).setRotation(progress - 30);
                        return;
                    case "Collage_4_21":
                        ((Collage_4_21) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_4_21")).setRotation(progress - 30);
                        return;
                    case "Collage_4_22":
                        ((Collage_4_22) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_4_22")).setRotation(progress - 30);
                        return;
                    case "Collage_4_23":
                        ((Collage_4_23) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_4_23")).setRotation(progress - 30);
                        return;
                    case "Collage_4_24":
                        ((Collage_4_24) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_4_24")).setRotation(progress - 30);
                        return;
                    case "Collage_4_25":
                        ((Collage_4_25) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_4_25")).setRotation(progress - 30);
                        return;
                    case "Collage_4_26":
                        ((Collage_4_26) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_4_26")).setRotation(progress - 30);
                        return;
                    case "Collage_4_27":
                        ((Collage_4_27) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_4_27")).setRotation(progress - 30);
                        return;
                    case "Collage_4_28":
                        ((Collage_4_28) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_4_28")).setRotation(progress - 30);
                        return;
                    case "Collage_5_10":
                        ((Collage_5_10) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_5_10")).setRotation(progress - 30);
                        return;
                    case "Collage_5_11":
                        ((Collage_5_11) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_5_11")).setRotation(progress - 30);
                        return;
                    case "Collage_5_12":
                        ((Collage_5_12) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_5_12")).setRotation(progress - 30);
                        return;
                    case "Collage_5_13":
                        ((Collage_5_13) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_5_13")).setRotation(progress - 30);
                        return;
                    case "Collage_5_14":
                        ((Collage_5_14) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_5_14")).setRotation(progress - 30);
                        return;
                    case "Collage_5_15":
                        ((Collage_5_15) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_5_15")).setRotation(progress - 30);
                        return;
                    case "Collage_5_16":
                        ((Collage_5_16) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_5_16")).setRotation(progress - 30);
                        return;
                    case "Collage_6_10":
                        ((Collage_6_10) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_6_10")).setRotation(progress - 30);
                        return;
                    case "Collage_6_11":
                        ((Collage_6_11) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_6_11")).setRotation(progress - 30);
                        return;
                    case "Collage_6_12":
                        ((Collage_6_12) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_6_12")).setRotation(progress - 30);
                        return;
                    case "Collage_6_13":
                        ((Collage_6_13) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_6_13")).setRotation(progress - 30);
                        return;
                    case "Collage_6_14":
                        ((Collage_6_14) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_6_14")).setRotation(progress - 30);
                        return;
                    case "Collage_6_15":
                        ((Collage_6_15) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_6_15")).setRotation(progress - 30);
                        return;
                    case "Collage_6_16":
                        ((Collage_6_16) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_6_16")).setRotation(progress - 30);
                        return;
                    case "Collage_6_17":
                        ((Collage_6_17) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_6_17")).setRotation(progress - 30);
                        return;
                    case "Collage_6_18":
                        ((Collage_6_18) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_6_18")).setRotation(progress - 30);
                        return;
                    // One-image layouts take rotation as well.
                    case "Collage_1_1":
                        ((Collage_1_1) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_1_1")).setRotation(progress - 30);
                        return;
                    case "Collage_1_2":
                        ((Collage_1_2) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_1_2")).setRotation(progress - 30);
                        return;
                    case "Collage_1_3":
                        ((Collage_1_3) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_1_3")).setRotation(progress - 30);
                        return;
                    case "Collage_1_4":
                        ((Collage_1_4) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_1_4")).setRotation(progress - 30);
                        return;
                    case "Collage_1_5":
                        ((Collage_1_5) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_1_5")).setRotation(progress - 30);
                        return;
                    case "Collage_1_6":
                        ((Collage_1_6) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_1_6")).setRotation(progress - 30);
                        return;
                    case "Collage_1_7":
                        ((Collage_1_7) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_1_7")).setRotation(progress - 30);
                        return;
                    case "Collage_1_8":
                        ((Collage_1_8) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_1_8")).setRotation(progress - 30);
                        return;
                    case "Collage_1_9":
                        ((Collage_1_9) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_1_9")).setRotation(progress - 30);
                        return;
                    case "Collage_2_1":
                        ((Collage_2_1) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_2_1")).setRotation(progress - 30);
                        return;
                    case "Collage_2_2":
                        ((Collage_2_2) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_2_2")).setRotation(progress - 30);
                        return;
                    case "Collage_2_3":
                        ((Collage_2_3) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_2_3")).setRotation(progress - 30);
                        return;
                    case "Collage_2_4":
                        ((Collage_2_4) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_2_4")).setRotation(progress - 30);
                        return;
                    case "Collage_2_5":
                        ((Collage_2_5) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_2_5")).setRotation(progress - 30);
                        return;
                    case "Collage_2_6":
                        ((Collage_2_6) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_2_6")).setRotation(progress - 30);
                        return;
                    case "Collage_3_1":
                        ((Collage_3_1) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_3_1")).setRotation(progress - 30);
                        return;
                    case "Collage_3_2":
                        ((Collage_3_2) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_3_2")).setRotation(progress - 30);
                        return;
                    case "Collage_3_3":
                        ((Collage_3_3) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_3_3")).setRotation(progress - 30);
                        return;
                    case "Collage_3_4":
                        ((Collage_3_4) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_3_4")).setRotation(progress - 30);
                        return;
                    case "Collage_3_5":
                        ((Collage_3_5) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_3_5")).setRotation(progress - 30);
                        return;
                    case "Collage_3_6":
                        ((Collage_3_6) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_3_6")).setRotation(progress - 30);
                        return;
                    case "Collage_3_7":
                        ((Collage_3_7) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_3_7")).setRotation(progress - 30);
                        return;
                    case "Collage_3_8":
                        ((Collage_3_8) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_3_8")).setRotation(progress - 30);
                        return;
                    case "Collage_3_9":
                        ((Collage_3_9) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_3_9")).setRotation(progress - 30);
                        return;
                    // Single-digit four-image layouts, Collage_4_1 to Collage_4_9.
                    case "Collage_4_1":
                        ((Collage_4_1) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_4_1")).setRotation(progress - 30);
                        return;
                    case "Collage_4_2":
                        ((Collage_4_2) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_4_2")).setRotation(progress - 30);
                        return;
                    case "Collage_4_3":
                        ((Collage_4_3) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_4_3")).setRotation(progress - 30);
                        return;
                    case "Collage_4_4":
                        ((Collage_4_4) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_4_4")).setRotation(progress - 30);
                        return;
                    case "Collage_4_5":
                        ((Collage_4_5) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_4_5")).setRotation(progress - 30);
                        return;
                    case "Collage_4_6":
                        ((Collage_4_6) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_4_6")).setRotation(progress - 30);
                        return;
                    case "Collage_4_7":
                        ((Collage_4_7) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_4_7")).setRotation(progress - 30);
                        return;
                    case "Collage_4_8":
                        ((Collage_4_8) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_4_8")).setRotation(progress - 30);
                        return;
                    case "Collage_4_9":
                        ((Collage_4_9) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_4_9")).setRotation(progress - 30);
                        return;
                    case "Collage_5_1":
                        ((Collage_5_1) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_5_1")).setRotation(progress - 30);
                        return;
                    case "Collage_5_2":
                        ((Collage_5_2) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_5_2")).setRotation(progress - 30);
                        return;
                    case "Collage_5_3":
                        ((Collage_5_3) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_5_3")).setRotation(progress - 30);
                        return;
                    case "Collage_5_4":
                        ((Collage_5_4) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_5_4")).setRotation(progress - 30);
                        return;
                    case "Collage_5_5":
                        ((Collage_5_5) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_5_5")).setRotation(progress - 30);
                        return;
                    case "Collage_5_6":
                        ((Collage_5_6) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_5_6")).setRotation(progress - 30);
                        return;
                    case "Collage_5_7":
                        ((Collage_5_7) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_5_7")).setRotation(progress - 30);
                        return;
                    case "Collage_5_8":
                        ((Collage_5_8) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_5_8")).setRotation(progress - 30);
                        return;
                    case "Collage_5_9":
                        ((Collage_5_9) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_5_9")).setRotation(progress - 30);
                        return;
                    case "Collage_6_1":
                        ((Collage_6_1) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_6_1")).setRotation(progress - 30);
                        return;
                    case "Collage_6_2":
                        ((Collage_6_2) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_6_2")).setRotation(progress - 30);
                        return;
                    case "Collage_6_3":
                        ((Collage_6_3) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_6_3")).setRotation(progress - 30);
                        return;
                    case "Collage_6_4":
                        ((Collage_6_4) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_6_4")).setRotation(progress - 30);
                        return;
                    case "Collage_6_5":
                        ((Collage_6_5) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_6_5")).setRotation(progress - 30);
                        return;
                    case "Collage_6_6":
                        ((Collage_6_6) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_6_6")).setRotation(progress - 30);
                        return;
                    case "Collage_6_7":
                        ((Collage_6_7) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_6_7")).setRotation(progress - 30);
                        return;
                    case "Collage_6_8":
                        ((Collage_6_8) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_6_8")).setRotation(progress - 30);
                        return;
                    case "Collage_6_9":
                        ((Collage_6_9) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_6_9")).setRotation(progress - 30);
                        return;
                    // Seven-image layouts; each passes the shifted progress to its own
                    // setRotation.
                    case "Collage_7_1":
                        ((Collage_7_1) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_7_1")).setRotation(progress - 30);
                        return;
                    case "Collage_7_2":
                        ((Collage_7_2) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_7_2")).setRotation(progress - 30);
                        return;
                    case "Collage_7_3":
                        ((Collage_7_3) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_7_3")).setRotation(progress - 30);
                        return;
                    case "Collage_7_4":
                        ((Collage_7_4) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_7_4")).setRotation(progress - 30);
                        return;
                    case "Collage_7_5":
                        ((Collage_7_5) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_7_5")).setRotation(progress - 30);
                        return;
                    case "Collage_7_6":
                        ((Collage_7_6) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_7_6")).setRotation(progress - 30);
                        return;
                    case "Collage_7_7":
                        ((Collage_7_7) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_7_7")).setRotation(progress - 30);
                        return;
                    case "Collage_7_8":
                        ((Collage_7_8) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_7_8")).setRotation(progress - 30);
                        return;
                    case "Collage_8_1":
                        ((Collage_8_1) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_8_1")).setRotation(progress - 30);
                        return;
                    case "Collage_8_2":
                        ((Collage_8_2) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_8_2")).setRotation(progress - 30);
                        return;
                    case "Collage_8_3":
                        ((Collage_8_3) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_8_3")).setRotation(progress - 30);
                        return;
                    case "Collage_8_4":
                        ((Collage_8_4) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_8_4")).setRotation(progress - 30);
                        return;
                    case "Collage_8_5":
                        ((Collage_8_5) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_8_5")).setRotation(progress - 30);
                        return;
                    case "Collage_8_6":
                        ((Collage_8_6) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_8_6")).setRotation(progress - 30);
                        return;
                    case "Collage_8_7":
                        ((Collage_8_7) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_8_7")).setRotation(progress - 30);
                        return;
                    case "Collage_8_8":
                        ((Collage_8_8) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_8_8")).setRotation(progress - 30);
                        return;
                    // Nine-image layouts, the last group before the default.
                    case "Collage_9_1":
                        ((Collage_9_1) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_9_1")).setRotation(progress - 30);
                        return;
                    case "Collage_9_2":
                        ((Collage_9_2) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_9_2")).setRotation(progress - 30);
                        return;
                    case "Collage_9_3":
                        ((Collage_9_3) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_9_3")).setRotation(progress - 30);
                        return;
                    case "Collage_9_4":
                        ((Collage_9_4) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_9_4")).setRotation(progress - 30);
                        return;
                    case "Collage_9_5":
                        ((Collage_9_5) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_9_5")).setRotation(progress - 30);
                        return;
                    case "Collage_9_6":
                        ((Collage_9_6) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_9_6")).setRotation(progress - 30);
                        return;
                    case "Collage_9_7":
                        ((Collage_9_7) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_9_7")).setRotation(progress - 30);
                        return;
                    case "Collage_9_8":
                        ((Collage_9_8) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_9_8")).setRotation(progress - 30);
                        return;
                    // Unlisted tags leave the rotation as it was.
                    default:
                        return;
                }
            }
        });
        this.sb_Corners = findViewById(R.id.sb_Corners);
        // Corners: each case passes twice the progress to setCorners on the selected layout.
        this.sb_Corners.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // Example of the doubling: progress 5 gives 10 and progress 25 gives 50.
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                String str = CollageEditingActivity.this.selectedFragment;
                switch (str) {
                    // Same tag-to-class pairing as in the other three slider switches; only the
                    // value passed differs.
                    case "Collage_1_10":
                        ((Collage_1_10) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_1_10")).setCorners(progress * 2);
                        return;
                    case "Collage_3_10":
                        ((Collage_3_10) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_3_10")).setCorners(progress * 2);
                        return;
                    case "Collage_3_11":
                        ((Collage_3_11) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_3_11")).setCorners(progress * 2);
                        return;
                    case "Collage_3_12":
                        ((Collage_3_12) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_3_12")).setCorners(progress * 2);
                        return;
                    case "Collage_3_13":
                        ((Collage_3_13) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_3_13")).setCorners(progress * 2);
                        return;
                    case "Collage_3_14":
                        ((Collage_3_14) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_3_14")).setCorners(progress * 2);
                        return;
                    case "Collage_3_15":
                        ((Collage_3_15) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_3_15")).setCorners(progress * 2);
                        return;
                    case "Collage_3_16":
                        ((Collage_3_16) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_3_16")).setCorners(progress * 2);
                        return;
                    case "Collage_3_17":
                        ((Collage_3_17) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_3_17")).setCorners(progress * 2);
                        return;
                    case "Collage_3_18":
                        ((Collage_3_18) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_3_18")).setCorners(progress * 2);
                        return;
                    // Four-image two-digit layouts, Collage_4_10 to Collage_4_28.
                    case "Collage_4_10":
                        ((Collage_4_10) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_4_10")).setCorners(progress * 2);
                        return;
                    case "Collage_4_11":
                        ((Collage_4_11) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_4_11")).setCorners(progress * 2);
                        return;
                    case "Collage_4_12":
                        ((Collage_4_12) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_4_12")).setCorners(progress * 2);
                        return;
                    case "Collage_4_13":
                        ((Collage_4_13) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_4_13")).setCorners(progress * 2);
                        return;
                    case "Collage_4_14":
                        ((Collage_4_14) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_4_14")).setCorners(progress * 2);
                        return;
                    case "Collage_4_15":
                        ((Collage_4_15) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_4_15")).setCorners(progress * 2);
                        return;
                    case "Collage_4_16":
                        ((Collage_4_16) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_4_16")).setCorners(progress * 2);
                        return;
                    case "Collage_4_17":
                        ((Collage_4_17) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_4_17")).setCorners(progress * 2);
                        return;
                    case "Collage_4_18":
                        ((Collage_4_18) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_4_18")).setCorners(progress * 2);
                        return;
                    case "Collage_4_19":
                        ((Collage_4_19) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_4_19")).setCorners(progress * 2);
                        return;
                    case "Collage_4_20":
                        ((Collage_4_20) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_4_20")).setCorners(progress * 2);
                        return;
                    case "Collage_4_21":
                        ((Collage_4_21) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_4_21")).setCorners(progress * 2);
                        return;
                    case "Collage_4_22":
                        ((Collage_4_22) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_4_22")).setCorners(progress * 2);
                        return;
                    case "Collage_4_23":
                        ((Collage_4_23) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_4_23")).setCorners(progress * 2);
                        return;
                    case "Collage_4_24":
                        ((Collage_4_24) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_4_24")).setCorners(progress * 2);
                        return;
                    case "Collage_4_25":
                        ((Collage_4_25) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_4_25")).setCorners(progress * 2);
                        return;
                    case "Collage_4_26":
                        ((Collage_4_26) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_4_26")).setCorners(progress * 2);
                        return;
                    case "Collage_4_27":
                        ((Collage_4_27) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_4_27")).setCorners(progress * 2);
                        return;
                    case "Collage_4_28":
                        ((Collage_4_28) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_4_28")).setCorners(progress * 2);
                        return;
                    case "Collage_5_10":
                        ((Collage_5_10) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_5_10")).setCorners(progress * 2);
                        return;
                    case "Collage_5_11":
                        ((Collage_5_11) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_5_11")).setCorners(progress * 2);
                        return;
                    case "Collage_5_12":
                        ((Collage_5_12) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_5_12")).setCorners(progress * 2);
                        return;
                    case "Collage_5_13":
                        ((Collage_5_13) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_5_13")).setCorners(progress * 2);
                        return;
                    case "Collage_5_14":
                        ((Collage_5_14) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_5_14")).setCorners(progress * 2);
                        return;
                    case "Collage_5_15":
                        ((Collage_5_15) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_5_15")).setCorners(progress * 2);
                        return;
                    case "Collage_5_16":
                        ((Collage_5_16) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_5_16")).setCorners(progress * 2);
                        return;
                    case "Collage_6_10":
                        ((Collage_6_10) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_6_10")).setCorners(progress * 2);
                        return;
                    case "Collage_6_11":
                        ((Collage_6_11) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_6_11")).setCorners(progress * 2);
                        return;
                    case "Collage_6_12":
                        ((Collage_6_12) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_6_12")).setCorners(progress * 2);
                        return;
                    case "Collage_6_13":
                        ((Collage_6_13) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_6_13")).setCorners(progress * 2);
                        return;
                    case "Collage_6_14":
                        ((Collage_6_14) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_6_14")).setCorners(progress * 2);
                        return;
                    case "Collage_6_15":
                        ((Collage_6_15) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_6_15")).setCorners(progress * 2);
                        return;
                    case "Collage_6_16":
                        ((Collage_6_16) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_6_16")).setCorners(progress * 2);
                        return;
                    case "Collage_6_17":
                        ((Collage_6_17) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_6_17")).setCorners(progress * 2);
                        return;
                    case "Collage_6_18":
                        ((Collage_6_18) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_6_18")).setCorners(progress * 2);
                        return;
                    // One-image layouts have corner cases too.
                    case "Collage_1_1":
                        ((Collage_1_1) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_1_1")).setCorners(progress * 2);
                        return;
                    case "Collage_1_2":
                        ((Collage_1_2) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_1_2")).setCorners(progress * 2);
                        return;
                    case "Collage_1_3":
                        ((Collage_1_3) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_1_3")).setCorners(progress * 2);
                        return;
                    case "Collage_1_4":
                        ((Collage_1_4) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_1_4")).setCorners(progress * 2);
                        return;
                    case "Collage_1_5":
                        ((Collage_1_5) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_1_5")).setCorners(progress * 2);
                        return;
                    case "Collage_1_6":
                        ((Collage_1_6) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_1_6")).setCorners(progress * 2);
                        return;
                    case "Collage_1_7":
                        ((Collage_1_7) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_1_7")).setCorners(progress * 2);
                        return;
                    case "Collage_1_8":
                        ((Collage_1_8) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_1_8")).setCorners(progress * 2);
                        return;
                    case "Collage_1_9":
                        ((Collage_1_9) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_1_9")).setCorners(progress * 2);
                        return;
                    case "Collage_2_1":
                        ((Collage_2_1) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_2_1")).setCorners(progress * 2);
                        return;
                    case "Collage_2_2":
                        ((Collage_2_2) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_2_2")).setCorners(progress * 2);
                        return;
                    case "Collage_2_3":
                        ((Collage_2_3) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_2_3")).setCorners(progress * 2);
                        return;
                    case "Collage_2_4":
                        ((Collage_2_4) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_2_4")).setCorners(progress * 2);
                        return;
                    case "Collage_2_5":
                        ((Collage_2_5) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_2_5")).setCorners(progress * 2);
                        return;
                    case "Collage_2_6":
                        ((Collage_2_6) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_2_6")).setCorners(progress * 2);
                        return;
                    case "Collage_3_1":
                        ((Collage_3_1) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_3_1")).setCorners(progress * 2);
                        return;
                    case "Collage_3_2":
                        ((Collage_3_2) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_3_2")).setCorners(progress * 2);
                        return;
                    case "Collage_3_3":
                        ((Collage_3_3) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_3_3")).setCorners(progress * 2);
                        return;
                    case "Collage_3_4":
                        ((Collage_3_4) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_3_4")).setCorners(progress * 2);
                        return;
                    case "Collage_3_5":
                        ((Collage_3_5) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_3_5")).setCorners(progress * 2);
                        return;
                    case "Collage_3_6":
                        ((Collage_3_6) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_3_6")).setCorners(progress * 2);
                        return;
                    case "Collage_3_7":
                        ((Collage_3_7) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_3_7")).setCorners(progress * 2);
                        return;
                    case "Collage_3_8":
                        ((Collage_3_8) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_3_8")).setCorners(progress * 2);
                        return;
                    case "Collage_3_9":
                        ((Collage_3_9) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_3_9")).setCorners(progress * 2);
                        return;
                    // Single-digit four-image layouts.
                    case "Collage_4_1":
                        ((Collage_4_1) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_4_1")).setCorners(progress * 2);
                        return;
                    case "Collage_4_2":
                        ((Collage_4_2) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_4_2")).setCorners(progress * 2);
                        return;
                    case "Collage_4_3":
                        ((Collage_4_3) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_4_3")).setCorners(progress * 2);
                        return;
                    case "Collage_4_4":
                        ((Collage_4_4) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_4_4")).setCorners(progress * 2);
                        return;
                    case "Collage_4_5":
                        ((Collage_4_5) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_4_5")).setCorners(progress * 2);
                        return;
                    case "Collage_4_6":
                        ((Collage_4_6) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_4_6")).setCorners(progress * 2);
                        return;
                    case "Collage_4_7":
                        ((Collage_4_7) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_4_7")).setCorners(progress * 2);
                        return;
                    case "Collage_4_8":
                        ((Collage_4_8) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_4_8")).setCorners(progress * 2);
                        return;
                    case "Collage_4_9":
                        ((Collage_4_9) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_4_9")).setCorners(progress * 2);
                        return;
                    case "Collage_5_1":
                        ((Collage_5_1) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_5_1")).setCorners(progress * 2);
                        return;
                    case "Collage_5_2":
                        ((Collage_5_2) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_5_2")).setCorners(progress * 2);
                        return;
                    case "Collage_5_3":
                        ((Collage_5_3) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_5_3")).setCorners(progress * 2);
                        return;
                    case "Collage_5_4":
                        ((Collage_5_4) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_5_4")).setCorners(progress * 2);
                        return;
                    case "Collage_5_5":
                        ((Collage_5_5) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_5_5")).setCorners(progress * 2);
                        return;
                    case "Collage_5_6":
                        ((Collage_5_6) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_5_6")).setCorners(progress * 2);
                        return;
                    case "Collage_5_7":
                        ((Collage_5_7) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_5_7")).setCorners(progress * 2);
                        return;
                    case "Collage_5_8":
                        ((Collage_5_8) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_5_8")).setCorners(progress * 2);
                        return;
                    case "Collage_5_9":
                        ((Collage_5_9) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_5_9")).setCorners(progress * 2);
                        return;
                    case "Collage_6_1":
                        ((Collage_6_1) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_6_1")).setCorners(progress * 2);
                        return;
                    case "Collage_6_2":
                        ((Collage_6_2) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_6_2")).setCorners(progress * 2);
                        return;
                    case "Collage_6_3":
                        ((Collage_6_3) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_6_3")).setCorners(progress * 2);
                        return;
                    case "Collage_6_4":
                        ((Collage_6_4) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_6_4")).setCorners(progress * 2);
                        return;
                    case "Collage_6_5":
                        ((Collage_6_5) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_6_5")).setCorners(progress * 2);
                        return;
                    case "Collage_6_6":
                        ((Collage_6_6) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_6_6")).setCorners(progress * 2);
                        return;
                    case "Collage_6_7":
                        ((Collage_6_7) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_6_7")).setCorners(progress * 2);
                        return;
                    case "Collage_6_8":
                        ((Collage_6_8) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_6_8")).setCorners(progress * 2);
                        return;
                    case "Collage_6_9":
                        ((Collage_6_9) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_6_9")).setCorners(progress * 2);
                        return;
                    // Seven-image layouts, each receiving the doubled value.
                    case "Collage_7_1":
                        ((Collage_7_1) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_7_1")).setCorners(progress * 2);
                        return;
                    case "Collage_7_2":
                        ((Collage_7_2) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_7_2")).setCorners(progress * 2);
                        return;
                    case "Collage_7_3":
                        ((Collage_7_3) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_7_3")).setCorners(progress * 2);
                        return;
                    case "Collage_7_4":
                        ((Collage_7_4) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_7_4")).setCorners(progress * 2);
                        return;
                    case "Collage_7_5":
                        ((Collage_7_5) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_7_5")).setCorners(progress * 2);
                        return;
                    case "Collage_7_6":
                        ((Collage_7_6) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_7_6")).setCorners(progress * 2);
                        return;
                    case "Collage_7_7":
                        ((Collage_7_7) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_7_7")).setCorners(progress * 2);
                        return;
                    case "Collage_7_8":
                        ((Collage_7_8) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_7_8")).setCorners(progress * 2);
                        return;
                    case "Collage_8_1":
                        ((Collage_8_1) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_8_1")).setCorners(progress * 2);
                        return;
                    case "Collage_8_2":
                        ((Collage_8_2) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_8_2")).setCorners(progress * 2);
                        return;
                    case "Collage_8_3":
                        ((Collage_8_3) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_8_3")).setCorners(progress * 2);
                        return;
                    case "Collage_8_4":
                        ((Collage_8_4) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_8_4")).setCorners(progress * 2);
                        return;
                    case "Collage_8_5":
                        ((Collage_8_5) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_8_5")).setCorners(progress * 2);
                        return;
                    case "Collage_8_6":
                        ((Collage_8_6) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_8_6")).setCorners(progress * 2);
                        return;
                    case "Collage_8_7":
                        ((Collage_8_7) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_8_7")).setCorners(progress * 2);
                        return;
                    case "Collage_8_8":
                        ((Collage_8_8) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_8_8")).setCorners(progress * 2);
                        return;
                    // Nine-image layouts, the last group before the default.
                    case "Collage_9_1":
                        ((Collage_9_1) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_9_1")).setCorners(progress * 2);
                        return;
                    case "Collage_9_2":
                        ((Collage_9_2) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_9_2")).setCorners(progress * 2);
                        return;
                    case "Collage_9_3":
                        ((Collage_9_3) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_9_3")).setCorners(progress * 2);
                        return;
                    case "Collage_9_4":
                        ((Collage_9_4) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_9_4")).setCorners(progress * 2);
                        return;
                    case "Collage_9_5":
                        ((Collage_9_5) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_9_5")).setCorners(progress * 2);
                        return;
                    case "Collage_9_6":
                        ((Collage_9_6) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_9_6")).setCorners(progress * 2);
                        return;
                    case "Collage_9_7":
                        ((Collage_9_7) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_9_7")).setCorners(progress * 2);
                        return;
                    case "Collage_9_8":
                        ((Collage_9_8) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_9_8")).setCorners(progress * 2);
                        return;
                    // An unlisted tag leaves the corners unchanged.
                    default:
                        return;
                }
            }
        });
        this.sb_inner_Spacing = findViewById(R.id.sb_inner_Spacing);
        // Inner spacing: each case passes the progress unchanged to setInnerMargin on the selected
        // layout.
        this.sb_inner_Spacing.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // This switch lists no one-image layouts. With any of Collage_1_1 to Collage_1_10
            // selected, the change falls to the default and does nothing.
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                String str = CollageEditingActivity.this.selectedFragment;
                switch (str) {
                    // The three-image two-digit group comes first here, because the Collage_1_10
                    // case present in the other switches is absent.
                    case "Collage_3_10":
                        ((Collage_3_10) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_3_10")).setInnerMargin(progress);
                        return;
                    case "Collage_3_11":
                        ((Collage_3_11) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_3_11")).setInnerMargin(progress);
                        return;
                    case "Collage_3_12":
                        ((Collage_3_12) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_3_12")).setInnerMargin(progress);
                        return;
                    case "Collage_3_13":
                        ((Collage_3_13) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_3_13")).setInnerMargin(progress);
                        return;
                    case "Collage_3_14":
                        ((Collage_3_14) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_3_14")).setInnerMargin(progress);
                        return;
                    case "Collage_3_15":
                        ((Collage_3_15) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_3_15")).setInnerMargin(progress);
                        return;
                    case "Collage_3_16":
                        ((Collage_3_16) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_3_16")).setInnerMargin(progress);
                        return;
                    case "Collage_3_17":
                        ((Collage_3_17) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_3_17")).setInnerMargin(progress);
                        return;
                    case "Collage_3_18":
                        ((Collage_3_18) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_3_18")).setInnerMargin(progress);
                        return;
                    // Four-image two-digit layouts, Collage_4_10 to Collage_4_28.
                    case "Collage_4_10":
                        ((Collage_4_10) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_4_10")).setInnerMargin(progress);
                        return;
                    case "Collage_4_11":
                        ((Collage_4_11) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_4_11")).setInnerMargin(progress);
                        return;
                    case "Collage_4_12":
                        ((Collage_4_12) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_4_12")).setInnerMargin(progress);
                        return;
                    case "Collage_4_13":
                        ((Collage_4_13) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_4_13")).setInnerMargin(progress);
                        return;
                    case "Collage_4_14":
                        ((Collage_4_14) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_4_14")).setInnerMargin(progress);
                        return;
                    case "Collage_4_15":
                        ((Collage_4_15) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_4_15")).setInnerMargin(progress);
                        return;
                    case "Collage_4_16":
                        ((Collage_4_16) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_4_16")).setInnerMargin(progress);
                        return;
                    case "Collage_4_17":
                        ((Collage_4_17) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_4_17")).setInnerMargin(progress);
                        return;
                    case "Collage_4_18":
                        ((Collage_4_18) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_4_18")).setInnerMargin(progress);
                        return;
                    case "Collage_4_19":
                        ((Collage_4_19) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_4_19")).setInnerMargin(progress);
                        return;
                    case "Collage_4_20":
                        ((Collage_4_20) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_4_20")).setInnerMargin(progress);
                        return;
                    case "Collage_4_21":
                        ((Collage_4_21) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_4_21")).setInnerMargin(progress);
                        return;
                    case "Collage_4_22":
                        ((Collage_4_22) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_4_22")).setInnerMargin(progress);
                        return;
                    case "Collage_4_23":
                        ((Collage_4_23) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_4_23")).setInnerMargin(progress);
                        return;
                    case "Collage_4_24":
                        ((Collage_4_24) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_4_24")).setInnerMargin(progress);
                        return;
                    case "Collage_4_25":
                        ((Collage_4_25) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_4_25")).setInnerMargin(progress);
                        return;
                    case "Collage_4_26":
                        ((Collage_4_26) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_4_26")).setInnerMargin(progress);
                        return;
                    case "Collage_4_27":
                        ((Collage_4_27) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_4_27")).setInnerMargin(progress);
                        return;
                    case "Collage_4_28":
                        ((Collage_4_28) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_4_28")).setInnerMargin(progress);
                        return;
                    case "Collage_5_10":
                        ((Collage_5_10) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_5_10")).setInnerMargin(progress);
                        return;
                    case "Collage_5_11":
                        ((Collage_5_11) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_5_11")).setInnerMargin(progress);
                        return;
                    case "Collage_5_12":
                        ((Collage_5_12) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_5_12")).setInnerMargin(progress);
                        return;
                    case "Collage_5_13":
                        ((Collage_5_13) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_5_13")).setInnerMargin(progress);
                        return;
                    case "Collage_5_14":
                        ((Collage_5_14) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_5_14")).setInnerMargin(progress);
                        return;
                    case "Collage_5_15":
                        ((Collage_5_15) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_5_15")).setInnerMargin(progress);
                        return;
                    case "Collage_5_16":
                        ((Collage_5_16) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_5_16")).setInnerMargin(progress);
                        return;
                    case "Collage_6_10":
                        ((Collage_6_10) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_6_10")).setInnerMargin(progress);
                        return;
                    case "Collage_6_11":
                        ((Collage_6_11) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_6_11")).setInnerMargin(progress);
                        return;
                    case "Collage_6_12":
                        ((Collage_6_12) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_6_12")).setInnerMargin(progress);
                        return;
                    case "Collage_6_13":
                        ((Collage_6_13) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_6_13")).setInnerMargin(progress);
                        return;
                    case "Collage_6_14":
                        ((Collage_6_14) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_6_14")).setInnerMargin(progress);
                        return;
                    case "Collage_6_15":
                        ((Collage_6_15) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_6_15")).setInnerMargin(progress);
                        return;
                    case "Collage_6_16":
                        ((Collage_6_16) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_6_16")).setInnerMargin(progress);
                        return;
                    case "Collage_6_17":
                        ((Collage_6_17) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_6_17")).setInnerMargin(progress);
                        return;
                    case "Collage_6_18":
                        ((Collage_6_18) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_6_18")).setInnerMargin(progress);
                        return;
                    // Two is the smallest image count listed in this switch.
                    case "Collage_2_1":
                        ((Collage_2_1) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_2_1")).setInnerMargin(progress);
                        return;
                    case "Collage_2_2":
                        ((Collage_2_2) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_2_2")).setInnerMargin(progress);
                        return;
                    case "Collage_2_3":
                        ((Collage_2_3) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_2_3")).setInnerMargin(progress);
                        return;
                    case "Collage_2_4":
                        ((Collage_2_4) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_2_4")).setInnerMargin(progress);
                        return;
                    case "Collage_2_5":
                        ((Collage_2_5) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_2_5")).setInnerMargin(progress);
                        return;
                    case "Collage_2_6":
                        ((Collage_2_6) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_2_6")).setInnerMargin(progress);
                        return;
                    case "Collage_3_1":
                        ((Collage_3_1) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_3_1")).setInnerMargin(progress);
                        return;
                    case "Collage_3_2":
                        ((Collage_3_2) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_3_2")).setInnerMargin(progress);
                        return;
                    case "Collage_3_3":
                        ((Collage_3_3) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_3_3")).setInnerMargin(progress);
                        return;
                    case "Collage_3_4":
                        ((Collage_3_4) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_3_4")).setInnerMargin(progress);
                        return;
                    case "Collage_3_5":
                        ((Collage_3_5) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_3_5")).setInnerMargin(progress);
                        return;
                    case "Collage_3_6":
                        ((Collage_3_6) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_3_6")).setInnerMargin(progress);
                        return;
                    case "Collage_3_7":
                        ((Collage_3_7) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_3_7")).setInnerMargin(progress);
                        return;
                    case "Collage_3_8":
                        ((Collage_3_8) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_3_8")).setInnerMargin(progress);
                        return;
                    case "Collage_3_9":
                        ((Collage_3_9) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_3_9")).setInnerMargin(progress);
                        return;
                    // Single-digit four-image layouts.
                    case "Collage_4_1":
                        ((Collage_4_1) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_4_1")).setInnerMargin(progress);
                        return;
                    case "Collage_4_2":
                        ((Collage_4_2) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_4_2")).setInnerMargin(progress);
                        return;
                    case "Collage_4_3":
                        ((Collage_4_3) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_4_3")).setInnerMargin(progress);
                        return;
                    case "Collage_4_4":
                        ((Collage_4_4) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_4_4")).setInnerMargin(progress);
                        return;
                    case "Collage_4_5":
                        ((Collage_4_5) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_4_5")).setInnerMargin(progress);
                        return;
                    case "Collage_4_6":
                        ((Collage_4_6) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_4_6")).setInnerMargin(progress);
                        return;
                    case "Collage_4_7":
                        ((Collage_4_7) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_4_7")).setInnerMargin(progress);
                        return;
                    case "Collage_4_8":
                        ((Collage_4_8) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_4_8")).setInnerMargin(progress);
                        return;
                    case "Collage_4_9":
                        ((Collage_4_9) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_4_9")).setInnerMargin(progress);
                        return;
                    case "Collage_5_1":
                        ((Collage_5_1) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_5_1")).setInnerMargin(progress);
                        return;
                    case "Collage_5_2":
                        ((Collage_5_2) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_5_2")).setInnerMargin(progress);
                        return;
                    case "Collage_5_3":
                        ((Collage_5_3) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_5_3")).setInnerMargin(progress);
                        return;
                    case "Collage_5_4":
                        ((Collage_5_4) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_5_4")).setInnerMargin(progress);
                        return;
                    case "Collage_5_5":
                        ((Collage_5_5) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_5_5")).setInnerMargin(progress);
                        return;
                    case "Collage_5_6":
                        ((Collage_5_6) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_5_6")).setInnerMargin(progress);
                        return;
                    case "Collage_5_7":
                        ((Collage_5_7) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_5_7")).setInnerMargin(progress);
                        return;
                    case "Collage_5_8":
                        ((Collage_5_8) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_5_8")).setInnerMargin(progress);
                        return;
                    case "Collage_5_9":
                        ((Collage_5_9) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_5_9")).setInnerMargin(progress);
                        return;
                    case "Collage_6_1":
                        ((Collage_6_1) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_6_1")).setInnerMargin(progress);
                        return;
                    case "Collage_6_2":
                        ((Collage_6_2) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_6_2")).setInnerMargin(progress);
                        return;
                    case "Collage_6_3":
                        ((Collage_6_3) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_6_3")).setInnerMargin(progress);
                        return;
                    case "Collage_6_4":
                        ((Collage_6_4) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_6_4")).setInnerMargin(progress);
                        return;
                    case "Collage_6_5":
                        ((Collage_6_5) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_6_5")).setInnerMargin(progress);
                        return;
                    case "Collage_6_6":
                        ((Collage_6_6) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_6_6")).setInnerMargin(progress);
                        return;
                    case "Collage_6_7":
                        ((Collage_6_7) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_6_7")).setInnerMargin(progress);
                        return;
                    case "Collage_6_8":
                        ((Collage_6_8) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_6_8")).setInnerMargin(progress);
                        return;
                    case "Collage_6_9":
                        ((Collage_6_9) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_6_9")).setInnerMargin(progress);
                        return;
                    // Seven-image layouts.
                    case "Collage_7_1":
                        ((Collage_7_1) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_7_1")).setInnerMargin(progress);
                        return;
                    case "Collage_7_2":
                        ((Collage_7_2) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_7_2")).setInnerMargin(progress);
                        return;
                    case "Collage_7_3":
                        ((Collage_7_3) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_7_3")).setInnerMargin(progress);
                        return;
                    case "Collage_7_4":
                        ((Collage_7_4) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_7_4")).setInnerMargin(progress);
                        return;
                    case "Collage_7_5":
                        ((Collage_7_5) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_7_5")).setInnerMargin(progress);
                        return;
                    case "Collage_7_6":
                        ((Collage_7_6) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_7_6")).setInnerMargin(progress);
                        return;
                    case "Collage_7_7":
                        ((Collage_7_7) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_7_7")).setInnerMargin(progress);
                        return;
                    case "Collage_7_8":
                        ((Collage_7_8) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_7_8")).setInnerMargin(progress);
                        return;
                    case "Collage_8_1":
                        ((Collage_8_1) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_8_1")).setInnerMargin(progress);
                        return;
                    case "Collage_8_2":
                        ((Collage_8_2) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_8_2")).setInnerMargin(progress);
                        return;
                    case "Collage_8_3":
                        ((Collage_8_3) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_8_3")).setInnerMargin(progress);
                        return;
                    case "Collage_8_4":
                        ((Collage_8_4) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_8_4")).setInnerMargin(progress);
                        return;
                    case "Collage_8_5":
                        ((Collage_8_5) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_8_5")).setInnerMargin(progress);
                        return;
                    case "Collage_8_6":
                        ((Collage_8_6) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_8_6")).setInnerMargin(progress);
                        return;
                    case "Collage_8_7":
                        ((Collage_8_7) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_8_7")).setInnerMargin(progress);
                        return;
                    case "Collage_8_8":
                        ((Collage_8_8) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_8_8")).setInnerMargin(progress);
                        return;
                    // Nine-image layouts, the last group.
                    case "Collage_9_1":
                        ((Collage_9_1) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_9_1")).setInnerMargin(progress);
                        return;
                    case "Collage_9_2":
                        ((Collage_9_2) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_9_2")).setInnerMargin(progress);
                        return;
                    case "Collage_9_3":
                        ((Collage_9_3) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_9_3")).setInnerMargin(progress);
                        return;
                    case "Collage_9_4":
                        ((Collage_9_4) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_9_4")).setInnerMargin(progress);
                        return;
                    case "Collage_9_5":
                        ((Collage_9_5) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_9_5")).setInnerMargin(progress);
                        return;
                    case "Collage_9_6":
                        ((Collage_9_6) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_9_6")).setInnerMargin(progress);
                        return;
                    case "Collage_9_7":
                        ((Collage_9_7) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_9_7")).setInnerMargin(progress);
                        return;
                    case "Collage_9_8":
                        ((Collage_9_8) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_9_8")).setInnerMargin(progress);
                        return;
                    // One-image tags and any other unlisted tag arrive here and change nothing.
                    default:
                        return;
                }
            }
        });
    }

    /**
     * Opens a flower-style colour wheel dialog. Only the positive button applies anything, through
     * setFontColor; choosing on the wheel and pressing cancel both leave the screen unchanged.
     */
    private void pickColor() {
        ColorPickerDialogBuilder
                .with(getActivity())
                .setTitle("Choose color")
                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                .density(12)
                .setOnColorSelectedListener(new OnColorSelectedListener() {
                    // Live selection on the wheel is ignored; a colour takes effect only when ok
                    // is pressed.
                    @Override
                    public void onColorSelected(int selectedColor) {

                    }
                })
                .setPositiveButton("ok", new ColorPickerClickListener() {
                    // The int argument is the colour the dialog reports to its positive button,
                    // and it is applied as a solid background.
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i, Integer[] integers) {
                        setFontColor(i);
                    }
                })
                .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    // Cancel closes the dialog without applying anything.
                    public void onClick(DialogInterface dialog, int id) {

                    }
                })
                .build()
                .show();
    }


    /**
     * Sets the given colour as a solid background: it fills ll_Grad with that colour, hides the
     * pattern and image layers, and shows ll_Grad. A later move of any gradient slider replaces
     * the colour with a gradient.
     */
    private void setFontColor(int font) {
        // setBackgroundColor replaces any gradient drawable that UpdateGradiant put on the layer.
        ll_Grad.setBackgroundColor(font);
        trianglifyView.setVisibility(View.GONE);
        img_background.setVisibility(View.GONE);
        ll_Grad.setVisibility(View.VISIBLE);
    }

    /**
     * Receives changes from the six colour sliders only, because the layout and trianglify sliders
     * have their own listeners. fromUser is not checked, so changes set from code rebuild the
     * gradient too.
     */
    @Override
    public void onProgressChanged(final SeekBar seekBar, int i, boolean b) {UpdateGradiant();}

    /**
     * Nothing happens when a drag starts; the gradient is rebuilt on each progress step instead.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Rebuilds the top-to-bottom background gradient from all six sliders and shows ll_Grad. Each
     * colour is packed into an opaque ARGB int by hand, one channel at a time.
     */
    private void UpdateGradiant(){
        ll_Grad.setVisibility(View.VISIBLE);
        // All six values are read again, so moving one slider keeps the other five at their
        // current positions.
        SR = seekr.getProgress();
        SG = seekg.getProgress();
        SB = seekb.getProgress();

        ER = seek_er.getProgress();
        EG = seek_eg.getProgress();
        EB = seek_eb.getProgress();

        // Logs all six channel values in one line through Debug.
        Debug.e(TAG, "SR:"+SR+",SG:"+SG+",SB:"+SB+",ER:"+ER+",EG:"+EG+",EB:"+EB);

        // Multiplying by 65536 moves red into bits 16 to 23, and multiplying by 256 moves green
        // into bits 8 to 15; blue stays in bits 0 to 7. Each progress must stay within 0 to 255 or
        // it spills into the next channel: green at 256 would add one to red.
        int sR=(SR*65536);
        int sG=(SG*256);
        int sB=(SB);
        int eR=(ER*65536);
        int eG=(EG*256);
        int eB=(EB);
        // 0xFF000000 is full alpha. As an int it is negative, but the sums below still give the
        // right bit pattern because int addition wraps.
        int sALPHA=0xFF000000;
        int eALPHA=0xFF000000;
        // Worked example with the field defaults 255, 126 and 75: 0xFF000000 + 0xFF0000 + 0x7E00 +
        // 0x4B = 0xFFFF7E4B. Adding works like OR here only because the four parts occupy separate
        // bits.
        int mSColor=sALPHA+sR+sG+sB;
        int mEColor=eALPHA+eR+eG+eB;

        // TOP_BOTTOM puts the start colour at the top edge and the end colour at the bottom.
        GradientDrawable gradient=new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{mSColor,mEColor});
        // A radius of zero keeps the corners square.
        gradient.setCornerRadius(0f);
        // setBackground exists from API 16. This branch uses it from API 21 and the older
        // setBackgroundDrawable below that.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            ll_Grad.setBackground(gradient);
        }else{
            ll_Grad.setBackgroundDrawable(gradient);
        }
    }

    /**
     * Handles the picture chosen after the background tool. It acts only on request code 777 with
     * RESULT_OK and a non-empty 'emoji_path' extra; anything else is ignored, so a cancelled pick
     * leaves the current background.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The checks run in order: data, then its extras, then the key. Each call is made only
        // after the one before it has produced a value that is not null.
        if(requestCode== 777 && resultCode==RESULT_OK && data != null && data.getExtras() != null && data.getExtras().containsKey("emoji_path")){
            String Emojis_path=data.getStringExtra("emoji_path");
            // An empty path is treated like a missing one and changes nothing.
            if(Emojis_path == null || Emojis_path.length() == 0)return;
            Debug.e(TAG, "Result Emojis_path::"+Emojis_path);
            // Glide loads the path asynchronously into img_background. The visibility changes
            // below happen at once, before the image has necessarily arrived.
            Glide.with(getActivity()).load(Emojis_path).into(img_background);

            // Hides the gradient and pattern layers so that the picked image is the only
            // background shown.
            trianglifyView.setVisibility(View.GONE);
            ll_Grad.setVisibility(View.GONE);
            img_background.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Applies the cell size only when the drag ends, not on each step, so the drawable changes
     * once per gesture. The latest progress is kept in progr between the two callbacks.
     */
    private void initCellSizeControl() {
        cellSizeControl.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Per-listener record of the latest progress. It starts at 0, so a release before any
            // move does nothing because of the check below.
            int progr = 0;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                progr = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Zero is skipped, since it would give a cell size of 0. Example: progress 7 gives
                // setCellSize(70).
                if (progr > 0) {
                    // The drawing cache is turned off before the drawable changes and turned on
                    // again after. Every trianglify control in this class uses the same order.
                    trianglifyView.setDrawingCacheEnabled(false);

                    trianglifyView.getDrawable()
                            .setCellSize(progr * 10);
                    trianglifyView.setDrawingCacheEnabled(true);
                }
            }
        });

    }

    /**
     * Applies the variance on release as progress plus two, with no lower guard, so progress 0
     * still sets variance 2.
     */
    private void initVarianceControl() {
        varianceControl.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Starts at 0, so a release before any change sets variance 2.
            int progr = 0;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                progr = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                {

                    trianglifyView.setDrawingCacheEnabled(false);

                    // Example: progress 10 gives setVariance(12).
                    trianglifyView.getDrawable()
                            .setVariance(progr + 2);

                    trianglifyView.setDrawingCacheEnabled(true);
                }
            }
        });

    }

    /**
     * Fills the palette spinner with the name of every ColorBrewer constant. Picking one applies
     * that palette through a new BrewerColorGenerator, and the spinner index maps straight back to
     * the enum constant.
     */
    private void initColorControl() {
        final List<String> list = new ArrayList<>(ColorBrewer.values().length);
        // values() returns the constants in declaration order on every call, so list position i
        // and colors[i] always name the same palette.
        final ColorBrewer[] colors = ColorBrewer.values();
        for (ColorBrewer e : colors) {
            list.add(e.name());
        }

        // simple_list_item_1 draws the closed spinner's text. The drop-down rows use the spinner
        // drop-down layout set on the next line.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, list);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        colorControl.setAdapter(adapter);
        colorControl.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Same cache off, change, cache on order as the sliders.
                trianglifyView.setDrawingCacheEnabled(false);
                // Builds a new BrewerColorGenerator for every selection.
                trianglifyView.getDrawable()
                        .setColorGenerator(new BrewerColorGenerator(colors[i]));
                trianglifyView.setDrawingCacheEnabled(true);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Fills the point spinner with each PointGeneratorFactory.Type as text. On selection it builds
     * the generator from that same text.
     */
    private void initPointsControl() {
        final List<String> list = new ArrayList<>(PointGeneratorFactory.Type.values().length);
        final PointGeneratorFactory.Type[] types = PointGeneratorFactory.Type.values();
        for (PointGeneratorFactory.Type type : types) {
            // The string added here is exactly what PointGeneratorFactory.from receives when this
            // item is picked, so from must accept the enum's toString output.
            list.add(type.toString());
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, list);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        pointsControl.setAdapter(adapter);
        pointsControl.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                trianglifyView.setDrawingCacheEnabled(false);
                trianglifyView.getDrawable()
                        .setPointGenerator(PointGeneratorFactory.from(list.get(i)));
                trianglifyView.setDrawingCacheEnabled(true);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Turns a FrameLayout into a saved picture off the main thread. Back on the main thread it
     * then finishes the screen, opens the share screen, or shows a failure toast. The two flags
     * are fixed per task; onClick creates it with isShare true and isFinish false.
     */
    private class SaveFilesTask extends AsyncTask<FrameLayout, Void, String> {
        /**
         * Set once in the constructor and read only in onPostExecute.
         */
        final boolean isShare;
        final boolean isFinish;
        public SaveFilesTask(boolean isShare, boolean isFinish){
            this.isShare=isShare;
            this.isFinish=isFinish;
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Uses only params[0], the frame passed to execute. A null bitmap or any exception leaves
         * the path null, and onPostExecute reports that as a failed save.
         */
        @Override
        protected String doInBackground(FrameLayout... params) {
            String picturePath = null;
            try {
                // Saving is attempted only when Utils.getCacheBitMap returns a bitmap for the
                // frame. Utils.savePicture returns the path used afterwards and receives
                // file_name, image_quality and photo_type.
                Bitmap cache_bitmap = Utils.getCacheBitMap(params[0]);
                if (cache_bitmap != null) {picturePath = Utils.savePicture(getActivity(), cache_bitmap, file_name, image_quality, photo_type);}
            } catch (Exception e) {
                // The exception is logged with a label and swallowed, so the task still returns a
                // null path.
                Debug.printStackTrace(getActivity(), "SaveFilesTask", e);
            }
            return picturePath;
        }

        /**
         * Runs on the main thread with the path returned by doInBackground.
         */
        @Override
        protected void onPostExecute(String picturePath) {
            super.onPostExecute(picturePath);
            try {
                // With no path, a failure message is shown. isFinish takes precedence over
                // isShare, and if both are false the screen stays open after saving.
                if (picturePath != null && picturePath.length() != 0) {
                    if(isFinish){
                        getActivity().finish();
                    }else if(isShare){
                        // SharePhoto receives the saved path under the extra 'image_uri'. The
                        // editor then finishes, so going back from the share screen does not
                        // return here.
                        Intent imgshare = new Intent(getApplicationContext(), SharePhoto.class);
                        imgshare.putExtra("image_uri", picturePath);
                        startActivity(imgshare);
                        finish();
                    }
                } else {
                    // Shown when the path is null or empty.
                    Toast.makeText(getActivity(), R.string.failed_to_save, Toast.LENGTH_SHORT).show();
                }
            }catch (Exception e){
                // Any exception while leaving the screen also ends in the failure toast, and it is
                // logged through Debug.
                Toast.makeText(getActivity(), R.string.failed_to_save, Toast.LENGTH_SHORT).show();
                Debug.PrintException(e);
            }
        }
    }
}
