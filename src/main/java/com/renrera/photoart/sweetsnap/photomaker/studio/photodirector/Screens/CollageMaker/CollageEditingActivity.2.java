package com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.CollageMaker;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.R;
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
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility.Debug;

/**
 * Hosts a collage layout fragment chosen by two values: the Collagtype string and a zero-based
 * position within that type. It also receives click and seek bar callbacks.
 */
public class CollageEditingActivity extends LocalActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener
{

    /**
     * The frame that SetCollage empties before each new layout fragment is added.
     */
    private FrameLayout fl_Fragment;

    /**
     * Every layout fragment is handed this same Bundle as its arguments. If it is still null at
     * that point, the fragment gets no arguments.
     */
    Bundle bundle;
    /**
     * Holds the tag of the last fragment added, which is also its class name. It stays null until
     * a position within range has been shown. An out-of-range position leaves the old tag here.
     */
    private String selectedFragment;
    /**
     * Kept as a string and compared with equals, so "6" selects a branch but " 6" or "06" does
     * not. The starting value "0" matches no branch in SetCollage, so nothing is shown until this
     * is set to "1" to "9".
     */
    private String Collagtype = "0";
    /**
     * Clears the frame's views and then adds the layout fragment for the current Collagtype and
     * the given position. If Collagtype matches no branch, the frame is still cleared but nothing
     * is added, so the screen stays empty.
     */
    private void SetCollage(int position)
    {
        // This runs before the type check, so a type or position that adds nothing still leaves an
        // empty frame behind.
        fl_Fragment.removeAllViews();
        Debug.e(TAG, "position---->" + position);
            // Each type has its own position table, and the tables differ in size. Type 6 accepts
            // 0 to 17, while types 7, 8 and 9 accept 0 to 7. The same position can be valid for
            // one type and ignored by another.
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
     * Maps position 0 to 7 onto Collage_9_1 to Collage_9_8, always position plus one. For example,
     * position 4 adds Collage_9_5 with the tag "Collage_9_5".
     */
    private void Setcollagepos9(int position)
    {
        switch (position)
        {
            case 0:
            {
                Collage_9_1 collage_9_1 = new Collage_9_1();
                // Arguments are set before the transaction is built, so the fragment already has
                // them when the manager attaches it.
                collage_9_1.setArguments(bundle);
                // commit() only schedules the transaction, so the fragment is not yet attached
                // when this method returns. commit() also throws IllegalStateException once the
                // activity has saved its instance state, so this must run before that point.
                getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, collage_9_1, "Collage_9_1").commit();
                // Must stay equal to the tag passed to add() above. A fragment looked up by
                // selectedFragment will only be found if the two strings match.
                selectedFragment = "Collage_9_1";
            }
            break;
            case 1:
            {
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
                Collage_9_8 collage_9_8 = new Collage_9_8();
                collage_9_8.setArguments(bundle);
                getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, collage_9_8, "Collage_9_8").commit();
                selectedFragment = "Collage_9_8";
            }
            break;
            // A position outside 0 to 7 adds nothing and leaves selectedFragment unchanged.
            // Because SetCollage has already cleared the frame, the frame stays empty.
            default:
            {
            }
            break;
        }
    }

    /**
     * Maps position 0 to 7 onto Collage_8_1 to Collage_8_8 by adding one. For example, position 7
     * adds Collage_8_8, and position 8 falls to the default case.
     */
    private void Setcollagepos8(int position)
    {
        switch (position)
        {
            case 0:
            {
                Collage_8_1 collage_8_1 = new Collage_8_1();
                collage_8_1.setArguments(bundle);
                // Same rule as for the other types: the tag given here and the string saved below
                // must match.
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
            // A position outside 0 to 7 adds nothing, and selectedFragment keeps the tag of
            // whatever was shown before.
            default:
            {
            }
            break;
        }
    }

    /**
     * Maps position 0 to 7 onto Collage_7_1 to Collage_7_8 by adding one. For example, position 2
     * adds Collage_7_3.
     */
    private void Setcollagepos7(int position)
    {
        switch (position)
        {
            case 0:
            {
                Collage_7_1 collage_7_1 = new Collage_7_1();
                collage_7_1.setArguments(bundle);
                // Every fragment is added into R.id.fl_Collage_Fragment with add(), not replace(),
                // so no earlier fragment is removed by this call.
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
            // A position outside 0 to 7 adds nothing here.
            default:
            {
            }
            break;
        }
    }

    /**
     * This is the largest table, covering positions 0 to 17 and Collage_6_1 to Collage_6_18 by
     * adding one. For example, position 9 adds Collage_6_10 with the tag "Collage_6_10". Any new
     * layout for this type needs a new case, a matching tag and a matching selectedFragment value.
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
            // From here on the class suffix has two digits, but the plus-one rule still holds:
            // position 8 is Collage_6_9 and position 17 is Collage_6_18.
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
                Collage_6_18 collage_6_18 = new Collage_6_18();
                collage_6_18.setArguments(bundle);
                getFragmentManager().beginTransaction().add(R.id.fl_Collage_Fragment, collage_6_18, "Collage_6_18").commit();
                selectedFragment = "Collage_6_18";
            }
            break;
            // A position outside 0 to 17, including a negative one, adds nothing and leaves
            // selectedFragment unchanged.
            default:
            {
            }
            break;
        }
    }
}
