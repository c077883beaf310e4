/*
 * Renders a group notice form as a list of fields, where each bean's item type picks the row: 1 is
 * a free-text field and 2 is a single-choice field drawn as radio buttons. The user's answers are
 * written back into each bean's myValue as they change, so the caller reads the filled form from
 * the same bean list. editable and hideDesc are set through the setters and apply to rows bound
 * afterwards. With hideDesc, field hints are hidden and a choice field shows only its chosen
 * option.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.response.group.GroupNoticeResponseFromBean;

import java.util.List;

/**
 * 群公告表单
 */
public class GroupNoticeFromAdapter extends BaseMultiItemQuickAdapter<GroupNoticeResponseFromBean, BaseViewHolder> {

    //是否可以编辑
    private boolean editable;
    //是否隐藏描述，只显示已选中的值
    private boolean hideDesc;

    /**
     * Each item type is registered with its layout. convert's default case binds nothing for any
     * type other than 1 or 2.
     */
    public GroupNoticeFromAdapter(List<GroupNoticeResponseFromBean> data) {
        super(data);
        addItemType(1, R.layout.item_group_notice_from);
        addItemType(2, R.layout.item_notice_from_single);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final GroupNoticeResponseFromBean item) {
        // Rows are marked not recyclable, so the text watcher and radio buttons added below stay
        // with this row's view instead of a reused view carrying another field's state.
        helper.setIsRecyclable(false);
        switch (helper.getItemViewType()) {
            case 1:
                TextView tvName = (TextView) helper.getView(R.id.tv_from_name);
                EditText edData = helper.getView(R.id.ed_from_data);
                TextView tvHint = helper.getView(R.id.tv_hint);
                ImageView ivMust = helper.getView(R.id.iv_must_text);
                ivMust.setVisibility(item.getMust() == 1 ? View.VISIBLE : View.GONE);
                if (TextUtils.isEmpty(item.getFormItemDesc()) || hideDesc) {
                    tvHint.setVisibility(View.GONE);
                } else {
                    tvHint.setVisibility(View.VISIBLE);
                    tvHint.setText(item.getFormItemDesc());
                }
                tvName.setText(item.getItemName());
                // A null myValue leaves the field as it was inflated. Any other value is shown
                // through String.valueOf, so a non-String value also displays.
                if (item.getMyValue() != null) {
                    edData.setText(String.valueOf(item.getMyValue()));
                }
                edData.setEnabled(editable);
                edData.setFocusable(editable);
                // Every edit is copied back into the bean as a String. This is where the text
                // answers are collected.
                edData.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        item.setMyValue(s.toString());
                    }
                });
                break;
            case 2:
                TextView tvFromName = (TextView) helper.getView(R.id.tv_form_name);
                tvFromName.setText(item.getItemName());
                TextView tvHint1 = helper.getView(R.id.tv_hint);
                ImageView ivMust1 = helper.getView(R.id.iv_must_single);
                ivMust1.setVisibility(item.getMust() == 1 ? View.VISIBLE : View.GONE);
                if (TextUtils.isEmpty(item.getFormItemDesc()) || hideDesc) {
                    tvHint1.setVisibility(View.GONE);
                } else {
                    tvHint1.setVisibility(View.VISIBLE);
                    tvHint1.setText(item.getFormItemDesc());
                }
                RadioGroup radioGroup = (RadioGroup) helper.getView(R.id.rg_notice_single);
                String[] itemValues;
                // The gender field uses two fixed options with ids starting at 1, and stores the
                // chosen index as a number. Other fields split formItemValue on commas, use ids
                // from 100, and store the chosen text. For example, "A,B,C" gives ids 100, 101 and
                // 102, and choosing B stores "B".
                if (item.getItemId().equals("gender")) {
                    itemValues = new String[]{"女", "男"};
                    addRadioButtons(radioGroup, itemValues, item, 1, editable, hideDesc);
                } else {
                    itemValues = item.getFormItemValue().split(",");
                    addRadioButtons(radioGroup, itemValues, item, 100, editable, hideDesc);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Adds one radio button per option to gr. With hideDesc, only the options matching myValue are
     * added, each checked and with no id set. Otherwise every option is added with id startId + i,
     * checked when it matches the stored value, and the group's change listener is set so that a
     * new choice updates the bean.
     */
    private void addRadioButtons(final RadioGroup gr, String[] itemValues, final GroupNoticeResponseFromBean item, int startId, boolean editable, boolean hideDesc) {
        for (int i = 0; i < itemValues.length; i++) {
            if (hideDesc) {
                // && binds tighter than ||, so an option qualifies when either of two tests holds.
                // The first is a gender field (startId 1) whose stored value equals the index i.
                // The second is any field whose stored text equals the option's text.
                if (startId == 1 && item.getMyValue() != null && item.getMyValue().equals(i) || itemValues[i].equals(item.getMyValue())) {
                    RadioButton rb = new RadioButton(mContext);
                    rb.setText(itemValues[i]);
                    rb.setEnabled(editable);
                    rb.setChecked(true);
                    gr.addView(rb);
                }

            } else {
                RadioButton rb = new RadioButton(mContext);
                rb.setText(itemValues[i]);
                // A first option of "女" marks the gender list. Its stored value is compared as an
                // Integer index, while other lists compare the option text.
                if (itemValues[0].equals("女")) {
                    rb.setChecked(item.getMyValue() != null && (i == (Integer) item.getMyValue()));
                } else {
                    rb.setChecked(itemValues[i].equals(item.getMyValue()));
                }
                rb.setEnabled(editable);
                // Ids are offset by startId so that updateSelectedValue can turn a checked id back
                // into an option index.
                rb.setId(startId + i);
                gr.addView(rb);
                gr.setOnCheckedChangeListener((group, checkedId) -> {
                    updateSelectedValue(item, itemValues, startId, group, checkedId);
                });
            }
        }
    }

    private static void updateSelectedValue(GroupNoticeResponseFromBean item, String[] itemValues, int startId, RadioGroup group, int checkedId) {
        // The option index is the checked id minus startId. With ids from 100, a checked id of 102
        // stores itemValues[2]. For gender, with ids from 1, a checked id of 2 stores the number
        // 1.
        int selectIndex = group.getCheckedRadioButtonId();
        if (itemValues[0].equals("女")) {
            item.setMyValue(selectIndex - startId);
        } else {
            item.setMyValue(itemValues[selectIndex - startId]);
        }
    }

    /**
     * The adapter is not notified here, so the new value applies only to rows bound after this
     * call. The same holds for setHideDesc.
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setHideDesc(boolean hideDesc) {
        this.hideDesc = hideDesc;
    }
}
