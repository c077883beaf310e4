/*
 * Shows a user's invite codes, each with a dashed display form, a used or unused status and a copy
 * button. It plugs into the createItemViewHolder and bindItem hooks of LoadMoreRecyclerAdapter and
 * uses that base class's context field.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.OSWNApplication;
import com.renmevik.oswn_android.bean.InviteCodeDetailsBean;

import org.apache.commons.lang3.text.StrBuilder;

public class InviteCodeDetailsAdapter extends LoadMoreRecyclerAdapter<InviteCodeDetailsBean> {
    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_invite_code_details, parent, false));
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, InviteCodeDetailsBean inviteCodeDetailsBean, int position) {
        MyViewHolder viewHolder = (MyViewHolder) holder;
        StrBuilder code =
                new StrBuilder();
        // Inserts a dash before every fourth character after the first group, so ABCDEFGHIJ
        // becomes ABCD-EFGH-IJ. An empty code gives an empty string.
        char[] chars = inviteCodeDetailsBean.getCode().toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (i != 0 && i % 4 == 0) {
                code.append("-");
            }
            code.append(chars[i]);
        }
        viewHolder.mDetailName.setText(context.getString(R.string.invite_details_code, code));
        // Status 0 reads as unused; any other value shows the nickname followed by the used label.
        String status = inviteCodeDetailsBean.getStatus() == 0 ? "未使用" : inviteCodeDetailsBean.getNickname() + "已使用";
        viewHolder.mStatus.setText(status);
        viewHolder.mCopy.setOnClickListener(view -> {
            ClipboardManager cmb = (ClipboardManager) OSWNApplication.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            // Copies the raw code, without the dashes added for display.
            cmb.setText(inviteCodeDetailsBean.getCode());
            Toast.makeText(context, "已复制进入密码", Toast.LENGTH_SHORT).show();
        });
    }

    /**
     * Inner rather than static, so each holder keeps a reference to its adapter. Its fields are
     * filled by InviteCodeDetailsAdapter$MyViewHolder_ViewBinding.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_detail_name)
        TextView mDetailName;
        @BindView(R.id.tv_time)
        TextView mStatus;
        @BindView(R.id.tv_copy)
        TextView mCopy;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public InviteCodeDetailsAdapter(Context context) {
        super(context, 2);
    }

}
