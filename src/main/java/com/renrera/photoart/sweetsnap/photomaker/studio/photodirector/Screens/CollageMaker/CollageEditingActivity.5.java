package com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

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
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.LocalActivity;

/**
 * Collage editing screen. The four seek bars (outer spacing, rotation,
 * corners and inner spacing) forward each slider value to the matching
 * setter on the collage fragment that is currently selected.
 */
public class CollageEditingActivity extends LocalActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    /**
     * These fields stay null until setSeekBars assigns them, so nothing may use them before that
     * method has run.
     */
    SeekBar sb_Corners;
    SeekBar sb_Outer_Spacing;
    SeekBar sb_Rotation;
    SeekBar sb_inner_Spacing;

    /**
     * Holds the tag of the collage fragment that the sliders drive, for example "Collage_4_12".
     * The same string is a switch label and a fragment-manager tag, so it must match both exactly,
     * including case. All four listeners read it at the moment of each change, so assigning a new
     * value sends every slider to the new fragment without re-registering anything. It must not be
     * null once a slider can fire, because a switch on a null String throws NullPointerException.
     */
    private String selectedFragment;

    /**
     * Binds the four seek bars to whichever collage fragment is selected. Call it only after the
     * content view that holds these ids has been set. findViewById returns null for an id it
     * cannot find, and the casts and listener calls below would then fail. Each listener looks the
     * fragment up again on every change instead of keeping a reference. So a fragment that is
     * replaced under the same tag is picked up without touching the listeners.
     */
    private void setSeekBars() {
        // Only this container's visibility depends on the API level. The corner seek bar below
        // gets its listener on every version.
        LinearLayout ll_corner = (LinearLayout) findViewById(R.id.ll_corner);
        // The corner row is shown only on API level 21 and above. Below that it is set to GONE
        // rather than INVISIBLE, so it takes no space in the layout.
        if (Build.VERSION.SDK_INT >= 21) {
            ll_corner.setVisibility(View.VISIBLE);
        } else {
            ll_corner.setVisibility(View.GONE);
        }
        // Outer spacing passes the raw progress with no offset or scale, so progress 12 reaches
        // setOuterMargin as 12.
        this.sb_Outer_Spacing = (SeekBar) findViewById(R.id.sb_Outer_Spacing);
        // Only onProgressChanged does any work. Start and end of a drag are ignored, so the
        // fragment is updated on every step of the drag, not once when the finger lifts.
        this.sb_Outer_Spacing.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // fromUser is not checked, so a setProgress call made from code also pushes its value
            // into the selected fragment, just as a drag would.
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The field is read inside the callback, so the slider always follows the current
                // selection rather than the one at registration time.
                String str = CollageEditingActivity.this.selectedFragment;
                // Every case follows one pattern: the label, the tag passed to findFragmentByTag
                // and the cast type are all the same name. Changing only one of the three breaks
                // that case. A tag with no fragment makes findFragmentByTag return null and the
                // setter call throws. A fragment of another class under the tag throws
                // ClassCastException.
                switch (str) {
                    // This switch covers 120 layouts: Collage_1_1 to 1_10, 2_1 to 2_6, 3_1 to
                    // 3_18, 4_1 to 4_28, 5_1 to 5_16, 6_1 to 6_18, and 7_1 to 7_8, 8_1 to 8_8 and
                    // 9_1 to 9_8. Collage_1_10 is listed apart from 1_1 to 1_9, which come further
                    // down.
                    case "Collage_1_10":
                        ((Collage_1_10) CollageEditingActivity.this.getFragmentManager().findFragmentByTag("Collage_1_10")).setOuterMargin(progress);
                        // Each case returns right after its single call, so no case falls through
                        // into the next.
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
                    // Collage_4 has the most variants, 4_1 to 4_28. The two-digit ones, 4_10 to
                    // 4_28, sit here, and 4_1 to 4_9 come later in the switch.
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
                    // From here the single-digit suffixes follow the two-digit ones. A String
                    // switch matches by equality, so label order has no effect on which case runs.
                    // A duplicated label would not compile, so each new layout needs exactly one
                    // new label.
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
                    // A tag with no case here, including an empty string, leaves every fragment
                    // untouched and raises no error.
                    default:
                        return;
                }
            }
        });
        // The rotation slider needs the same set of cases as outer spacing. A layout added to one
        // switch but not the other gets a slider that silently does nothing.
        this.sb_Rotation = (SeekBar) findViewById(R.id.sb_Rotation);
        // As with outer spacing, only progress changes matter; touch start and stop are empty.
        this.sb_Rotation.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // Rotation is centred on progress 30: setRotation receives progress - 30. Progress 0
            // gives -30, progress 30 gives 0 and progress 50 gives 20. The upper end of the range
            // comes from the seek bar's max, which this method leaves unchanged.
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                String str = CollageEditingActivity.this.selectedFragment;
                // Same 120 tags as the outer-spacing switch. The label, tag and cast must stay
                // identical, just as they are there.
                switch (str) {
                    // Collage_1_10 appears first here as well. The other Collage_1 cases come
                    // after Collage_6_18.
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
                    // The Collage_4 two-digit cases 4_10 to 4_28 sit here, and 4_1 to 4_9 follow
                    // later.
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
                    // Single-digit suffixes start here. Their position has no effect on matching.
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
                    // An unknown tag does nothing, so the slider can move while no fragment
                    // changes.
                    default:
                        return;
                }
            }
        });
        // This bar is wired on every API level, even when its row above is hidden.
        this.sb_Corners = (SeekBar) findViewById(R.id.sb_Corners);
        // Start and stop of a drag are ignored here too; each step calls the setter.
        this.sb_Corners.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // Corner values are doubled, so progress 15 reaches setCorners as 30. Only even values
            // are ever passed, and each slider step moves the value by two.
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                String str = CollageEditingActivity.this.selectedFragment;
                // Same 120 tags as the outer-spacing and rotation switches.
                switch (str) {
                    // Collage_1_10 again precedes 1_1 to 1_9, which appear after Collage_6_18.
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
                    // Collage_4 two-digit cases 4_10 to 4_28 are grouped here. 4_1 to 4_9 follow
                    // further down.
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
                    // Single-digit suffixes start here. Label order has no effect on matching.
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
                    // An unmatched tag leaves the corners unchanged without error.
                    default:
                        return;
                }
            }
        });
        // Inner spacing is the only one of the four whose switch does not cover every layout; see
        // the note on its switch.
        this.sb_inner_Spacing = (SeekBar) findViewById(R.id.sb_inner_Spacing);
        // As with the other bars, only progress changes are handled.
        this.sb_inner_Spacing.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // Inner spacing passes the raw progress, so progress 8 reaches setInnerMargin as 8.
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                String str = CollageEditingActivity.this.selectedFragment;
                // Unlike the other three switches, this one has no Collage_1 cases. For
                // Collage_1_1 to Collage_1_10 the inner-spacing slider falls to default and
                // changes nothing. The remaining 110 tags are covered: 2_1 to 2_6, 3_1 to 3_18,
                // 4_1 to 4_28, 5_1 to 5_16, 6_1 to 6_18, and 7, 8 and 9 each from 1 to 8.
                switch (str) {
                    // This list starts at Collage_3_10 rather than Collage_1_10.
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
                    // Collage_4 two-digit cases 4_10 to 4_28 sit here, and 4_1 to 4_9 come later.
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
                    // Collage_2 cases follow Collage_6_18 directly, with no Collage_1 labels in
                    // between.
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
                    // This branch is also taken for every Collage_1 tag, so those layouts ignore
                    // this slider.
                    default:
                        return;
                }
            }
        });
    }

}
