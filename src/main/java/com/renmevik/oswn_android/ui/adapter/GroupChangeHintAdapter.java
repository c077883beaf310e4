/*
 * Shows change requests as rows, each built from one response bean: the applicant's avatar, name
 * and request time, the request content, the pass and fail vote counts, the audit status and the
 * deadline. Views are looked up by id in the row on every bind.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.response.group.GroupChangeHintResponseBean;
import com.renmevik.oswn_android.utils.ImageLoader;
import com.renmevik.oswn_android.utils.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class GroupChangeHintAdapter extends BaseQuickAdapter<GroupChangeHintResponseBean, BaseViewHolder> {

    public GroupChangeHintAdapter( @Nullable  List<GroupChangeHintResponseBean> data) {
        super(R.layout.item_group_change, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupChangeHintResponseBean item) {
        //头像
        ImageView iv_apply_avatar=helper.itemView.findViewById(R.id.iv_apply_avatar);
        //姓名
        TextView tv_apply_name=helper.itemView.findViewById(R.id.tv_apply_name);
        //申请时间
        TextView tv_apply_time=helper.itemView.findViewById(R.id.tv_apply_time);
        //申请内容
        TextView tv_apply_content=helper.itemView.findViewById(R.id.tv_apply_content);
        //处理人数
        TextView tv_dispose_poll=helper.itemView.findViewById(R.id.tv_dispose_poll);
        //处理状态
        TextView tv_dispose_state=helper.itemView.findViewById(R.id.tv_dispose_state);
        //处理截止时间
        TextView tv_dispose_time_end=helper.itemView.findViewById(R.id.tv_dispose_time_end);
        // The apply time is converted with Long.valueOf before DateUtils formats it, so a value
        // that cannot be read as a number throws here.
        tv_apply_time.setText(DateUtils.formatTime(mContext, Long.valueOf(item.getApplyTime())));
        tv_apply_name.setText(item.getApplyUserName());
        ImageLoader.load(item.getAvatar(), "", iv_apply_avatar);
        // The formatted project string with the item name comes first and the raw apply content is
        // appended after it.
        tv_apply_content.setText(mContext.getString(R.string.project_018, item.getItemName()) + item.getApplyContent());
        // Four format arguments are passed in order: passed count, total, failed count, total
        // again.
        tv_dispose_poll.setText(mContext.getString(R.string.todo_dispose_poll,item.getPassNum(),item.getTotalNum(),item.getUnPassNum(),item.getTotalNum()));
        // Status 1 maps to approved and 2 to rejected; any other value, for example 0 or 3, shows
        // as under review.
        String state = item.getAuditStatus() == 1 ? "已通过" :  item.getAuditStatus() == 2 ?"未通过" :  "审核中";
        tv_dispose_state.setText(mContext.getString(R.string.todo_dispose_state, state));
        // The deadline is read as epoch milliseconds and shown as year-month-day hour:minute in
        // the device's default time zone; a new formatter is made on each bind.
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(Long.valueOf(item.getDeadline())));
        tv_dispose_time_end.setText(mContext.getString(R.string.todo_dispose_time_end, time));
    }
}
