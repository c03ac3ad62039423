/*
 * Screen that shows saved images in a tabbed pager that holds a single tab. At creation it closes
 * any progress dialog still open through Utils. It then builds a ViewPagerAdapter with one
 * SavedImageList fragment, binds the TabLayout to the pager, sets the header text and wires the
 * back button. Static fields hold the latest context and tag, and each page selection increments a
 * static counter.
 */
package com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.R;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Screens.Fragments.SavedImageList;
import com.renrera.photoart.sweetsnap.photomaker.studio.photodirector.Utility.Utils;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class MyWorkAlbum extends LocalActivity implements ViewPager.OnPageChangeListener {

    /**
     * Assigned in Init, so it points to whichever instance of this screen was created last.
     */
    public static Context context;
    public static ArrayList<Long> list = new ArrayList<>();
    public static String TAG;
    /**
     * Incremented on every page selection and never reset in this class, so it keeps counting
     * across instances for the life of the process.
     */
    public static int adConter=0;
    ViewPagerAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mywork_album);
        mcontext = getActivity();
        LoadContent();
    }


    private void LoadContent() {
        // Closes any progress dialog left open through Utils before the views are built.
        Utils.progressDialogDismiss();
        Init();
    }

    private void Init() {

        TAG = getClass().getName();
        context = getActivity();

        ViewPager viewPager = findViewById(R.id.pager);
        adapter = new ViewPagerAdapter(getSupportFragmentManager());
        // Fragments must be added before setAdapter. Adding one later would need
        // notifyDataSetChanged before the pager would see it.
        adapter.addFragment(new SavedImageList(), "My Album");
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(this);
        TabLayout tabLayout = findViewById(R.id.tabs);
        // setupWithViewPager creates one tab per adapter page and takes its label from
        // getPageTitle, so the tab text is the title passed to addFragment.
        tabLayout.setupWithViewPager(viewPager);

        TextView tv_title=findViewById(R.id.header_name);
        tv_title.setText("My Alubum");

        LinearLayout ll_back=findViewById(R.id.ll_back);
        LinearLayout ll_next=findViewById(R.id.ll_next);
        // INVISIBLE keeps the button's space in the header, which GONE would remove.
        ll_next.setVisibility(View.INVISIBLE);
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        Log.e(TAG, "TAB Position Is ----" + position);

            adConter++;

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Keeps fragments and titles in two parallel lists that addFragment keeps index-aligned, so
     * getItem and getPageTitle return matching entries for the same position. A position outside
     * 0..getCount()-1 throws IndexOutOfBoundsException.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }
}
