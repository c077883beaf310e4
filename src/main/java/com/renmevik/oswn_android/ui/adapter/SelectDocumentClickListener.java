/*
 * Click handler for a document row's action button. A row not yet contributed starts contribution
 * through the adapter. A contributed row either asks for confirmation before withdrawal or, when
 * the event charges a submission cost, only shows a notice.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.view.View;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.response.SelectDocEntity;
import com.renmevik.oswn_android.ui.widget.DialogUtils;
import com.renmevik.oswn_android.ui.widget.ToastUtils;

import android.content.Context;

class SelectDocumentClickListener implements View.OnClickListener{

    final SelectDocumentsAdapter adapter;
    final int position;
    final SelectDocEntity entity;

    SelectDocumentClickListener(SelectDocumentsAdapter adapter, SelectDocEntity entity, int position){
        this.adapter = adapter;
        this.entity = entity;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // ifContributed of 0 means not contributed; any other value takes the withdraw branch.
        if(entity.getIfContributed() == 0){//投稿
            adapter.startContribute(entity,position);
        }else {//已经投稿,撤回
            if(!adapter.isEventSubmitCash){//弹窗确认撤稿
                Context context = adapter.context;
                // Confirming hands this listener to ConfirmWithdrawListener, which reads adapter,
                // entity and position from it when the button is pressed.
                DialogUtils.buildAlertDialog(context,context.getString(R.string.warning),
                        adapter.context.getString(R.string.common_confirm),adapter.context.getString(R.string.common_cancel),
                        adapter.context.getString(R.string.event_029), new ConfirmWithdrawListener(this)).show();
            }else {//有投稿费用时仅提示
                ToastUtils.showToast(adapter.context.getString(R.string.event_029_1));
            }
        }
    }
}
