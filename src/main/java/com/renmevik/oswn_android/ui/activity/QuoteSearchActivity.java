/*
 * Search screen built on SearchActivity that is opened for a result and searches two kinds of
 * quote content. It adds an article-search page and an activity-search page to the pager. It also
 * replaces the query listener so that only a submitted query runs a search. An emptied query hides
 * the tabs, pager and real-time results.
 */
package com.renmevik.oswn_android.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.core.util.Pair;

import com.fenmeren.app.ActivityRouter;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.fragment.discovery.QuoteActivitySearchFragment;
import com.renmevik.oswn_android.ui.fragment.discovery.QuoteArticleSearchFragment;

import java.util.ArrayList;

public class QuoteSearchActivity extends SearchActivity {


    /**
     * Asks for the multiple search type and opens the screen by route with startActivityForResult,
     * so the chosen item is returned under requestCode.
     */
    public static void startQuoteSearch(int requestCode) {
        Intent intent = new Intent();
        intent.putExtra("INTENT_KEY_SEARCH_TYPE", SEARCH_TYPE_MULTIPLE);
        ActivityRouter.getInstance().startActivityForResult(".ui.activity.QuoteSearch", intent, requestCode);
    }

    @Override
    protected void initKeyBoard() {

    }
    @Override
    protected void initData(){
        super.initData();
        // Starts with the base list cleared and hidden; results appear only in the pager pages.
        mAdapter.clearData();
        mRecyclerView.setVisibility(View.GONE);
        mViewSearch.setQueryHint(getString(R.string.common_search));
        mViewSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                // Clearing the text hides the results area, but typing alone never starts a
                // search.
                if(TextUtils.isEmpty(newText)){
                    mLayoutTab.setVisibility(View.GONE);
                    mViewPager.setVisibility(View.GONE);
                    mLlRealTimeSearch.setVisibility(View.GONE);
                }
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                mViewSearch.clearFocus();
                // Focus is cleared first so the keyboard closes; doSearch's result tells the view
                // whether the submit was handled.
                return doSearch(query,true);
            }
        });

    }

    @Override
    protected void initWindow() {
        super.initWindow();
        if(mPagerItems == null) {
            mPagerItems = new ArrayList<>();
        }
        // Clearing first leaves exactly two pages even if the base class already filled the list.
        mPagerItems.clear();
        mPagerItems.add(new Pair(getString(R.string.user_037),
                QuoteArticleSearchFragment.newInstance()));
        mPagerItems.add(new Pair(getString(R.string.event_005),
                QuoteActivitySearchFragment.newInstance()));
    }
}
