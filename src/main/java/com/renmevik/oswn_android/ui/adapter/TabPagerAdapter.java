/*
 * Pages a list of fragments under a list of tab titles. Both setters return the adapter so they
 * can be chained, and both must be called before the pager asks for a count or a page, since the
 * fields start as null. The page count comes from titles while pages come from fragments, so the
 * two lists must be the same length.
 */
package com.renmevik.oswn_android.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.renmevik.oswn_android.ui.fragment.BaseFragment;

import java.util.ArrayList;

public class TabPagerAdapter extends FragmentPagerAdapter {

    private ArrayList<BaseFragment> fragments;

    private ArrayList<String> titles;

    public TabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    public TabPagerAdapter setFragments(ArrayList<BaseFragment> fragments) {
        this.fragments = fragments;
        return this;
    }

    public TabPagerAdapter setTitles(ArrayList<String> titles){
        this.titles = titles;
        return this;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE marks every existing page as no longer present, so on notifyDataSetChanged
        // the pager removes all pages and instantiates them again rather than keeping them in
        // place.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
