/*
 * Collects an archive-download request for one activity and sends it to the server. The activity
 * id arrives as the "huodongId" extra. It is used in the request, and it is also passed as
 * "eventId" when the right title opens SetDownloadRecordHistoryActivity. detailList is the shared
 * state: initData builds it, onActivityResult replaces it with the list returned from
 * SetDownloadRecordDetailsActivity, and submitApply turns its selected items into a comma-joined
 * value string. A submission only goes out after the phone and email fields are non-empty and the
 * user confirms a dialog.
 */
package com.renmevik.oswn_android.ui.activity.event;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.net.MSHttpException;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.DownloadRecordDetailBean;
import com.renmevik.oswn_android.bean.request.DownloadEventRequestBean;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.widget.DialogUtils;
import com.renmevik.oswn_android.ui.widget.DrawableTextView;
import com.renmevik.oswn_android.ui.widget.ToastUtils;

import androidx.annotation.NonNull;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 下载活动档案申请
 */
public class SetDownloadEventRecordActivity extends BaseTitleActivity {

    @BindView(R.id.rl_manuscript_audit)
    RelativeLayout rlManuscriptAudit;
    @BindView(R.id.drawable_manuscript_audit)
    DrawableTextView drawableManuscriptAudit;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.et_remark)
    EditText etRemark;

    private String activityId;// 活动ID
    /**
     * Request code for the detail picker. onActivityResult compares against this same field, so
     * both sides always agree.
     */
    private int detailRequestCode = 2000;
    /**
     * Ordered list of selectable items. Its order sets the order of values in the submitted
     * content string.
     */
    private List<DownloadRecordDetailBean> detailList;

    @Override
    protected int getTitleRes() {
        return R.string.download_event_record;
    }

    @Override
    protected int getLeftTitleRes() {
        return 0;
    }

    @Override
    protected int getLeftIconRes() {
        return R.mipmap.fanhui;
    }

    @Override
    protected int getRightTitleRes() {
        return R.string.download_event_record_right;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_set_download_event_record;
    }

    @Override
    protected void initData() {
        super.initData();
        // Null if the launching intent has no "huodongId"; the value is then passed on unchanged
        // to the request and the history screen.
        activityId = getIntent().getStringExtra("huodongId");
        // 初始化默认选择
        initDefaultRecords();
    }

    /**
     * 初始化默认数据
     */
    private void initDefaultRecords() {
        // Each item's value is the code sent to the server. The first four items start selected
        // and the last three unselected, so a submission with no changes sends content "1,2,3,4".
        detailList = new ArrayList<>();
        DownloadRecordDetailBean bean0 = new DownloadRecordDetailBean();
        bean0.setName("文稿表单");
        bean0.setValue("1");
        bean0.setDesc("含报名、评分信息、可穿透到文稿详情超链接");
        bean0.setSelect(true);
        DownloadRecordDetailBean bean1 = new DownloadRecordDetailBean();
        bean1.setName("评委表单");
        bean1.setValue("2");
        bean1.setDesc("");
        bean1.setSelect(true);
        DownloadRecordDetailBean bean2 = new DownloadRecordDetailBean();
        bean2.setName("报名表单");
        bean2.setValue("3");
        bean2.setDesc("");
        bean2.setSelect(true);
        DownloadRecordDetailBean bean3 = new DownloadRecordDetailBean();
        bean3.setName("全部文稿");
        bean3.setValue("4");
        bean3.setDesc("");
        bean3.setSelect(true);
        DownloadRecordDetailBean bean4 = new DownloadRecordDetailBean();
        bean4.setName("全部图片");
        bean4.setValue("5");
        bean4.setDesc("");
        bean4.setSelect(false);
        DownloadRecordDetailBean bean5 = new DownloadRecordDetailBean();
        bean5.setName("证书（带公章）");
        bean5.setValue("6");
        bean5.setDesc("");
        bean5.setSelect(false);
        DownloadRecordDetailBean bean6 = new DownloadRecordDetailBean();
        bean6.setName("证书（不带公章）");
        bean6.setValue("7");
        bean6.setDesc("");
        bean6.setSelect(false);

        detailList.add(bean0);
        detailList.add(bean1);
        detailList.add(bean2);
        detailList.add(bean3);
        detailList.add(bean4);
        detailList.add(bean5);
        detailList.add(bean6);
    }

    /**
     * 下载活动存档申请
     */
    private void submitApply(String tel, String mail) {

        // 拼接选择的文件
        String content = "";
        // Prefixes a comma before each selected value. For example, selecting items with values 1,
        // 3 and 5 builds ",1,3,5".
        for (int i = 0; i < detailList.size(); i++) {
            boolean select = detailList.get(i).isSelect();
            String value = detailList.get(i).getValue();
            if (select) {
                content = content + "," + value;
            }
        }
        // Drops the one leading comma, so ",1,3,5" becomes "1,3,5". When nothing is selected,
        // content stays empty and is sent empty.
        if (!content.isEmpty()) {
            content = content.substring(1);
        }
        // The remark is optional and is not checked; an empty field sends an empty string.
        String remark = etRemark.getText().toString().trim();

        DownloadEventRequestBean requestBean = new DownloadEventRequestBean();
        requestBean.setActId(activityId);
        requestBean.setTel(tel);
        requestBean.setMail(mail);
        requestBean.setContent(content);
        requestBean.setRemark(remark);

        // setShowLoading(true) asks for a loading indicator while the request runs. execute()
        // starts the request, and the callback below decides what happens next.
        ApiRequests2.downloadActiArchive(requestBean)
                .setShowLoading(true)
                .setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object result) {
                        super.onSuccess(request, result);
                        ToastUtils.showToast("提交申请成功");
                        // The screen closes only on success. On failure it stays open with the
                        // typed input, so the user can submit again.
                        SetDownloadEventRecordActivity.this.finish();
                    }

                    @Override
                    public void onFailure(HttpRequest request, MSHttpException e, @NonNull Object result) {
                        // Failure handling is left entirely to the base callback; no extra action
                        // is taken here.
                        super.onFailure(request, e, result);
                    }
                }).execute();
    }

    @OnClick({R.id.rl_manuscript_audit, R.id.tv_right_title, R.id.btn_submit, R.id.iv_left_icon})
    void click(View view) {
        switch (view.getId()) {
            case R.id.rl_manuscript_audit:
                Intent intent = new Intent(this, SetDownloadRecordDetailsActivity.class);
                // The list goes out as a Serializable extra. Changes made on the picker screen
                // come back only through the list read in onActivityResult.
                intent.putExtra("detailList", (Serializable) detailList);
                startActivityForResult(intent, detailRequestCode);
                break;
            case R.id.tv_right_title:
                Intent intent2 = new Intent(SetDownloadEventRecordActivity.this, SetDownloadRecordHistoryActivity.class);
                intent2.putExtra("eventId", activityId);
                startActivity(intent2);
                break;
            case R.id.btn_submit:// 提交存档申请
                // Both values are trimmed, so input made only of spaces counts as empty and is
                // rejected with a toast.
                final String phone = etPhone.getText().toString().trim();
                final String email = etEmail.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToast("电话为必填项，请填写");
                    return;
                }
                if (TextUtils.isEmpty(email)) {
                    ToastUtils.showToast("邮箱为必填项，请填写");
                    return;
                }
                // The confirm listener captures the trimmed phone and email, and submitApply runs
                // only from that listener. No listener is passed for the cancel button.
                DialogUtils.buildConfirmCancelDialog(this, "确定提交下载活动档案申请？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 提交申请
                        submitApply(phone, email);
                    }
                }, null).show();
                break;
            case R.id.iv_left_icon:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result code of 200 for this request code replaces detailList. Any other result,
        // such as the picker closing another way, keeps the current selection.
        if (requestCode == detailRequestCode && resultCode == 200) {
            detailList = (List<DownloadRecordDetailBean>) data.getSerializableExtra("detailList");
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
