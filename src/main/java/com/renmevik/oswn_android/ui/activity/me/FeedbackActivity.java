/*
 * Collects a complaint about either a project or a member, with a chosen type and free text, and
 * posts it to the server. The target arrives as a FeedbackEvent on the EventBus and fills itemId,
 * itemType and a preview row. The type comes back from a picker activity through onActivityResult
 * into selectedTag. Submit checks that both are set, asks for confirmation, then sends a
 * FeedbackEntity and closes on success. The activity listens on the EventBus from onCreate until
 * onDestroy.
 */
package com.renmevik.oswn_android.ui.activity.me;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenmeren.app.ActivityRouter;
import com.fenmeren.app.Message2;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.utils.DensityUtils;
import com.fenmeren.widget.CircleImageView;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.ProjectMembersInfo;
import com.renmevik.oswn_android.bean.UserBaseInfoTagEntity;
import com.renmevik.oswn_android.bean.request.FeedbackEntity;
import com.renmevik.oswn_android.bean.response.HotProjEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.widget.DialogUtils;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.utils.ImageLoader;

import androidx.annotation.Nullable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class FeedbackActivity extends BaseTitleActivity {
    /**
     * Request code for the type picker, checked again in onActivityResult.
     */
    public static final int INTENT_RESULT_CODE_TYPE = 245;
    /**
     * Id of the object being complained about; it stays null until an event arrives, and submit
     * refuses to proceed while it is empty.
     */
    private String itemId;
    /**
     * "0" for a project and "1" for a member, always set together with itemId.
     */
    private String itemType;
    private UserBaseInfoTagEntity selectedTag;

    @BindView(R.id.ll_container)
    LinearLayout mLlContainer;
    @BindView(R.id.tv_search)
    TextView mTvSearch;
    @BindView(R.id.tv_feedback_type)
    TextView mType;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.view_line)
    View mLine;

    /**
     * Indexed by the numeric value of the picked type, so that value must be 0, 1 or 2.
     */
    private int[] typeNames = new int[]{ R.string.me_079, R.string.me_080, R.string.me_081 };

    private void submitFeedback() {
        FeedbackEntity mFeedbackEntity = new FeedbackEntity();
        mFeedbackEntity.setItemId(itemId);
        mFeedbackEntity.setContent(mEtContent.getText().toString().trim());
        // selectedTag is non-null here because the bt_submit branch checks it before showing the
        // confirmation.
        mFeedbackEntity.setType(selectedTag.getValue());
        mFeedbackEntity.setItemType(itemType);
        HttpRequest request = ApiRequests2.submitComplaint(mFeedbackEntity);
        // Only success is handled: the server's "message" field is shown as a toast and the screen
        // closes, so on a failed request the screen stays open.
        request.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object jsonResult) {
                JSONObject jsonObject=(JSONObject)jsonResult;
                ToastUtils.showToast(jsonObject.optString("message"));
                finish();
            }
        });
        request.execute();
    }

    @OnClick({R.id.tv_search, R.id.bt_submit, R.id.iv_left_icon, R.id.rl_feedback_type})
    void click(View v) {
        switch (v.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.rl_feedback_type:
                Intent intent = new Intent();
                // The current selection is stored as mType's tag, so reopening the picker passes
                // it back in; the first time, an empty entity is sent.
                UserBaseInfoTagEntity typeEntity = mType.getTag() == null ? new UserBaseInfoTagEntity() : (UserBaseInfoTagEntity) mType.getTag();
                intent.putExtra("tagEntity", typeEntity);
                // The picker must return result code 1 with a "tagEntity" extra, as
                // onActivityResult requires.
                ActivityRouter.getInstance().startActivityForResult(".ui.fragment.me.FeedbackType",
                        intent, INTENT_RESULT_CODE_TYPE);
                break;
            case R.id.tv_search:
                ActivityRouter.getInstance().startActivity(".ui.activity.me.FeedbackSearch");
                break;
            case R.id.bt_submit:
                // The target is checked before the type, so only one error toast shows at a time.
                if (TextUtils.isEmpty(itemId)) {
                    // 没有选择反馈对象
                    ToastUtils.showToastRes(R.string.error_tip_026);
                    return;
                }
                if (null == selectedTag || TextUtils.isEmpty(selectedTag.getValue())) {
                    // 没有选择类型
                    ToastUtils.showToastRes(R.string.error_tip_027);
                    return;
                }
                // submitFeedback runs only from this dialog's confirm button.
                DialogUtils.buildAlertDialog(this, getString(R.string.warning), getString(R.string.confirm),
                         getString(R.string.common_cancel), getString(R.string.me_082), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // 确定提交
                        submitFeedback();
                    }
                }).show();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getFeedbackContent(FeedbackEvent event) {
        if (event.what == FeedbackEvent.WHAT_HOT_DOC) {
            HotProjEntity colloectBookDocEntity = (HotProjEntity) event.objArg;
            itemId = colloectBookDocEntity.getId();
            itemType = "0";
            mLlContainer.removeAllViews();
            TextView view = new TextView(this);
            // 12dp horizontal and 10dp vertical padding, converted to pixels for the current
            // screen density.
            view.setPadding(DensityUtils.dpToPx(12.0F), DensityUtils.dpToPx(10.0F), DensityUtils.dpToPx(12.0F), DensityUtils.dpToPx(10.0F));
            view.setText(getString(R.string.project_018,colloectBookDocEntity.getProjectName()));
            view.setGravity(Gravity.LEFT);
            view.setTextColor(getResources().getColor(R.color.text_color_333));
            mLlContainer.addView(view);
            mLine.setVisibility(View.VISIBLE);
        } else if (event.what == FeedbackEvent.WHAT_MEMBER) {
            ProjectMembersInfo p = (ProjectMembersInfo) event.objArg;
            itemId = p.getId();
            itemType = "1";
            mLlContainer.removeAllViews();
            // Inflated with attachToRoot false so the parent's layout params apply; the view is
            // then added explicitly below.
            View v = LayoutInflater.from(this).inflate(R.layout.item_my_follower_list, mLlContainer, false);
            // The follower row layout is reused as a plain preview, so its follow button and
            // divider are hidden.
            v.findViewById(R.id.iv_add_follow).setVisibility(View.GONE);
            v.findViewById(R.id.view_line).setVisibility(View.GONE);
            CircleImageView headImage = v.findViewById(R.id.iv_member_header);
            TextView name = v.findViewById(R.id.tv_member_name);
            TextView intro = v.findViewById(R.id.tv_intro);
            ImageLoader.load(p.getAvatar(), "", headImage);
            // The intro is made visible only when there is text; otherwise it keeps the layout's
            // default visibility.
            if (!TextUtils.isEmpty(p.getIntro())){
                intro.setVisibility(View.VISIBLE);
                intro.setText(p.getIntro());
            }
            name.setText(p.getNickname());
            mLlContainer.addView(v);
            mLine.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // The divider under the target preview stays hidden until an event fills the container.
        mLine.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other result, such as a cancelled picker returning RESULT_CANCELED, is ignored and
        // leaves the previous selection.
        if (resultCode == 1 && requestCode == INTENT_RESULT_CODE_TYPE) {
            selectedTag = (UserBaseInfoTagEntity) data.getSerializableExtra("tagEntity");
            // The type value is parsed as an index into typeNames; for example, value "1" shows
            // me_080.
            mType.setText(typeNames[Integer.valueOf(selectedTag.getValue())]);
            mType.setTag(selectedTag);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Registers before the base onCreate runs; the check avoids the exception EventBus throws
        // when an object is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Unregistering here stops events from reaching a destroyed activity and its views.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected int getTitleRes() {
        return R.string.me_068;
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
        return 0;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_feedback;
    }

    /**
     * Carries the complaint target. WHAT_HOT_DOC comes with a HotProjEntity as objArg, and
     * WHAT_MEMBER with a ProjectMembersInfo. getFeedbackContent ignores any other what value.
     */
    public static class FeedbackEvent extends Message2 {

        public static final int WHAT_HOT_DOC = 1;
        public static final int WHAT_MEMBER = 2;

        @Retention(RetentionPolicy.SOURCE)
        public @interface Marker {
        }

        public FeedbackEvent(int what, Object objArg) {
            super(what, objArg);
        }
    }
}
