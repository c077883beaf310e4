/*
 * Fills each form row with the name and value of an ItemLookAnswerBean, using the
 * item_look_answer_apply layout; BaseQuickAdapter calls convert once per row it binds.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.ItemLookAnswerBean;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * 问答的报名表单适配器
 */
public class LookAnswerApplyItemAdapter extends BaseQuickAdapter<ItemLookAnswerBean, BaseViewHolder> {
    /**
     * The annotation allows a null list, and BaseQuickAdapter then starts with an empty one.
     */
    public LookAnswerApplyItemAdapter(@Nullable List<ItemLookAnswerBean> data) {
        super(R.layout.item_look_answer_apply, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemLookAnswerBean item) {
        //条目复用解决
        helper.setIsRecyclable(false);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvValue = helper.getView(R.id.tv_value);

        tvName.setText(item.getName());
        tvValue.setText(item.getValue());


    }
}
