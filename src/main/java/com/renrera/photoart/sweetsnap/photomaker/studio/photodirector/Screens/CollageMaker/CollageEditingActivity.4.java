package com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.R;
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
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.EmojiActivity;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.HomeActivity;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.LocalActivity;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility.Debug;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility.Tragnify.trianglify.TrianglifyView;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility.Utils;

/**
 * Screen that hosts one collage layout fragment and the tool panels around it. The click handler
 * keeps the four panels (space, template, gradient, trianglify) so that at most one is showing
 * after any tool click.
 */
public class CollageEditingActivity extends LocalActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    /**
     * The same Bundle instance is given to every collage fragment as its arguments, so all layouts
     * receive identical inputs.
     */
    Bundle bundle;
    private FrameLayout fl_Main;
    ImageView img_background;
    LinearLayout ll_Grad;
    LinearLayout ll_Space_Panel;
    LinearLayout ll_collage_template;
    LinearLayout ll_gradiant_controller;
    LinearLayout ll_tragnigyview_control;
    /**
     * Name of the last layout fragment added. It stays null until a Setcollagepos method gets a
     * position it recognises.
     */
    private String selectedFragment;
    TrianglifyView trianglifyView;

    /**
     * Adds the layout at the given index (0 to 9) of the first collage group to
     * fl_Collage_Fragment. Any other index adds nothing and leaves selectedFragment as it was.
     */
    private void Setcollagepos1(int position) {
        switch (position) {
            case 0:
                Collage_1_1 secondFragment1 = new Collage_1_1();
                secondFragment1.setArguments(this.bundle);
                // The fragment is added under a tag equal to its class name. That tag is also what
                // gets stored in selectedFragment, so the stored name can be passed to
                // findFragmentByTag. The two strings must be changed together.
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
            case 9:
                Collage_1_10 secondFragment10 = new Collage_1_10();
                secondFragment10.setArguments(this.bundle);
                getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, secondFragment10, "Collage_1_10").commit();
                this.selectedFragment = "Collage_1_10";
                return;
            // An index outside 0 to 9 is silently ignored, with no fragment and no error.
            default:
                return;
        }
    }

    /**
     * Adds the layout at the given index (0 to 5) of the second collage group. The tag rule and
     * the out-of-range behaviour are the same as in Setcollagepos1.
     */
    private void Setcollagepos2(int position) {
        switch (position) {
            case 0:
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
            default:
                return;
        }
    }

    /**
     * Adds the layout at the given index (0 to 17) of the third collage group. As in the other
     * groups, index n maps to Collage_3_(n+1), and unknown indexes are ignored.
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
            // An index outside 0 to 17 adds nothing, so selectedFragment keeps its previous value.
            default:
                return;
        }
    }

    /**
     * Handles every tool button on this screen. A case that opens a panel first hides the other
     * panels.
     */
    @Override
    public void onClick(View view) {
        // The counter goes up before the switch, so it counts every click that reaches this
        // handler. That includes back and ids the switch does not handle.
        HomeActivity.adcount++;
        switch (view.getId()) {
            case R.id.ll_back:
                onBackPressed();
                return;
            // Background picker. The EMOJI_TYPE preference is written before EmojiActivity is
            // launched, so the value is already stored when that activity starts. All four panels
            // are closed because the picker takes over the screen.
            case R.id.ll_background:
                Utils.setPref(getActivity(), "EMOJI_TYPE", "background");
                // The result from the picker comes back with request code 777, and
                // onActivityResult has to test for that same number.
                startActivityForResult(new Intent(getActivity(), EmojiActivity.class), 777);
                this.ll_Space_Panel.setVisibility(View.GONE);
                this.ll_collage_template.setVisibility(View.GONE);
                this.ll_gradiant_controller.setVisibility(View.GONE);
                this.ll_tragnigyview_control.setVisibility(View.GONE);
                return;
            // Shows only the template list. img_background and trianglifyView are left as they
            // are, so the current background stays on screen.
            case R.id.ll_collage:
                this.ll_gradiant_controller.setVisibility(View.GONE);
                this.ll_tragnigyview_control.setVisibility(View.GONE);
                this.ll_Space_Panel.setVisibility(View.GONE);
                this.ll_collage_template.setVisibility(View.VISIBLE);
                return;
            // pickColor runs first, and then the panels are closed. Like the background picker,
            // this leaves no panel open.
            case R.id.ll_color:
                pickColor();
                this.ll_Space_Panel.setVisibility(View.GONE);
                this.ll_collage_template.setVisibility(View.GONE);
                this.ll_gradiant_controller.setVisibility(View.GONE);
                this.ll_tragnigyview_control.setVisibility(View.GONE);
                return;
            // Gradient mode hides both img_background and trianglifyView, so neither an image nor
            // a trianglify background covers the gradient. Only the gradient controller stays
            // open.
            case R.id.ll_gradiant:
                this.img_background.setVisibility(View.GONE);
                this.ll_Space_Panel.setVisibility(View.GONE);
                this.ll_collage_template.setVisibility(View.GONE);
                this.ll_tragnigyview_control.setVisibility(View.GONE);
                this.trianglifyView.setVisibility(View.GONE);
                this.ll_gradiant_controller.setVisibility(View.VISIBLE);
                return;
            // Save and continue. The task is given fl_Main as its only input, so whatever is
            // visible inside that frame at this moment is what it works with.
            case R.id.ll_next:
                new SaveFilesTask(true, false).execute(new FrameLayout[]{this.fl_Main});
                return;
            // Along with the space panel, this also shows ll_Grad. ll_Grad is never hidden
            // anywhere in this handler, so it stays visible once shown.
            case R.id.ll_space:
                this.ll_gradiant_controller.setVisibility(View.GONE);
                this.ll_tragnigyview_control.setVisibility(View.GONE);
                this.ll_collage_template.setVisibility(View.GONE);
                this.ll_Space_Panel.setVisibility(View.VISIBLE);
                this.ll_Grad.setVisibility(View.VISIBLE);
                return;
            // Trianglify mode is the counterpart of gradient mode. It hides img_background and the
            // other panels, then shows the trianglify controls together with the view itself.
            // Without that last step, the controls would act on a view that is not shown.
            case R.id.ll_trianglify:
                this.img_background.setVisibility(View.GONE);
                this.ll_Space_Panel.setVisibility(View.GONE);
                this.ll_collage_template.setVisibility(View.GONE);
                this.ll_gradiant_controller.setVisibility(View.GONE);
                this.ll_tragnigyview_control.setVisibility(View.VISIBLE);
                this.trianglifyView.setVisibility(View.VISIBLE);
                return;
            // Ids not listed above still raise the counter but change nothing else.
            default:
                return;
        }
    }
}
