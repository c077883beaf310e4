/*
 * Lists custom sign-up fields as rows the user can drag to reorder, using
 * BaseItemDraggableAdapter. Each row shows only the option's custom name, taken from the list
 * given to the constructor.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.request.CreateEventGroupOptions;

import java.util.ArrayList;
import java.util.List;

public class ApplyMessageRanAdapter extends BaseItemDraggableAdapter<CreateEventGroupOptions, BaseViewHolder> {
    private List<CreateEventGroupOptions> items = new ArrayList<>();

    public ApplyMessageRanAdapter(List<CreateEventGroupOptions> data) {
        // The drag support reorders this data list, so callers read the new order from it.
        super(R.layout.activity_apply_mssage_adapter, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CreateEventGroupOptions item) {
        // Only the name is bound; all other option fields are ignored by this row.
        TextView textView = helper.getView(R.id.tv_apply_message);
        textView.setText(item.getCustomName());
    }

}
