package com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker;
import android.os.Bundle;
import android.view.View;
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
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.LocalActivity;

// Adds the collage fragment for a chosen layout from the 5-layout and 4-layout sets,
// and records the fragment's tag.
public class CollageEditingActivity extends LocalActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Whatever this holds when Setcollagepos5 or Setcollagepos4 runs is what the new fragment
     * receives as arguments. Every layout gets this same instance.
     */
    Bundle bundle;

    /**
     * Tag of the fragment most recently added by either method, such as "Collage_5_3" or
     * "Collage_4_12". It stays null until a position inside a switch's range is handled. It is
     * overwritten without removing the earlier fragment, so once several layouts are stacked it
     * names only the top one.
     */
    private String selectedFragment;

    /**
     * Adds one of the sixteen Collage5 layouts to R.id.fl_Collage_Fragment and records its tag.
     * Each Collage_5_N class goes through getFragmentManager(), so it has to be a framework
     * Fragment rather than a support-library one.
     */
    private void Setcollagepos5(int position) {
        // position is zero-based and maps to the name one higher: position 0 gives Collage_5_1 and
        // position 15 gives Collage_5_16. Any value outside 0 to 15 matches no case, adds nothing
        // and leaves selectedFragment at its previous value.
        switch (position) {
            case 0: {
                Collage_5_1 collage_5_1 = new Collage_5_1();
                // Arguments must be set before the transaction below adds the fragment, because
                // the framework rejects setArguments once a fragment is added and its state saved.
                // Every layout receives the same bundle field, so if bundle was never assigned,
                // each fragment gets null arguments.
                collage_5_1.setArguments(bundle);
                // add() rather than replace() leaves any fragment already in
                // R.id.fl_Collage_Fragment in place. Calling this method a second time stacks a
                // new layout over the old one instead of swapping it. commit() only schedules the
                // transaction, so the fragment is not yet attached when this method returns.
                // commit() also throws IllegalStateException if it runs after the activity has
                // saved its state.
                getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, collage_5_1, "Collage_5_1").commit();
                // This string must match the tag passed to add() on the line above so that the
                // stored tag names the fragment actually added. Change both together when editing
                // or adding a case.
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
            // Highest position this switch accepts. A new layout needs its own case 16 with a new
            // class, a tag and the same string stored in selectedFragment.
            case 15: {
                Collage_5_16 collage_5_16 = new Collage_5_16();
                collage_5_16.setArguments(bundle);
                getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, collage_5_16, "Collage_5_16").commit();
                selectedFragment = "Collage_5_16";
                break;

            }

        }
    }

    /**
     * Adds one of the twenty-eight collage4 layouts to the same container and stores its tag in
     * the same field as Setcollagepos5. Calling one method after the other stacks a collage4
     * fragment over a Collage5 fragment, or the reverse.
     */
    private void Setcollagepos4(int position) {
        // Same zero-based mapping over twenty-eight layouts: position 0 gives Collage_4_1 and
        // position 27 gives Collage_4_28. Values outside 0 to 27 add nothing and leave
        // selectedFragment unchanged.
        switch (position) {

            case 0: {
                Collage_4_1 collage_4_1 = new Collage_4_1();
                // The same bundle instance goes to every collage4 fragment as well, so set it
                // before calling this method.
                collage_4_1.setArguments(bundle);
                // As in Setcollagepos5, add() stacks on whatever the container already holds and
                // commit() only schedules the change. Collage_4_1 is therefore not attached yet
                // when the next line records its tag.
                getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, collage_4_1, "Collage_4_1").commit();
                // Keep this string identical to the tag given to add() above, as in every case of
                // both methods.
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
            // Highest position this switch accepts. A new layout needs its own case 28, with the
            // tag and selectedFragment kept equal as in the other cases.
            case 27: {
                Collage_4_28 collage_4_28 = new Collage_4_28();
                collage_4_28.setArguments(bundle);
                getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, collage_4_28, "Collage_4_28").commit();
                selectedFragment = "Collage_4_28";
                break;

            }
        }
    }

}
