/*
 * Project picker built on DiscoveryHotSearchFragment, which supplies the keyword search and
 * paging; only the tap handling changes. A tapped project becomes a SelectQuoteData of type 1 with
 * its id, first image and project name. That is posted with code 109 on the EventBus, and the host
 * activity is then finished with RESULT_OK.
 */
package com.renmevik.oswn_android.ui.fragment.discovery;

import android.app.Activity;
import android.os.Bundle;

import com.renmevik.oswn_android.bean.SelectQuoteData;
import com.renmevik.oswn_android.bean.response.HotDocEntity;

import event.EventMessage;

import org.greenrobot.eventbus.EventBus;

public class QuoteHotDocFragment extends DiscoveryHotSearchFragment {
    public static QuoteHotDocFragment newInstance5() {
        Bundle args = new Bundle();
        QuoteHotDocFragment fragment = new QuoteHotDocFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onItemClick(int position, long itemId) {
        // super.onItemClick is not called, so the parent's opening of the project group does not
        // happen here.
        HotDocEntity item = mAdapter.getItem(position);
        if (item != null) {
            SelectQuoteData selectQuoteData = new SelectQuoteData();
            selectQuoteData.setId(item.getId()).
                    setImgUrl(item.getFirstImage()).
                    setTitle(item.getProjectName()).
                    setType(1);

            EventBus.getDefault().post(new EventMessage(109, selectQuoteData));

            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();

        }
    }

}
