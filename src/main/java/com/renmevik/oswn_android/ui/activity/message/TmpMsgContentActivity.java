/*
 * Shows one personal message. The message passed in the launching intent supplies an id, the
 * message is fetched from the server by that id, and the reply's sender, time, subject and body
 * fill five text views. After filling them, the screen posts a read event on the default EventBus.
 * The left icon closes the screen.
 */
package com.renmevik.oswn_android.ui.activity.message;

import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.BaseResponseEntity;
import com.renmevik.oswn_android.bean.response.MessageListEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.fragment.message.MessageListFragment;

import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;

import json.GsonHelper;

import java.lang.reflect.Type;

@Deprecated
public class TmpMsgContentActivity extends BaseTitleActivity {

    @BindView(R.id.tv_user_name)
    TextView mTvName;

    @BindView(R.id.tv_create_time)
    TextView mTvCreateTime;

    @BindView(R.id.tv_letter_title)
    TextView mTvTitle;

    @BindView(R.id.tv_letter_content)
    TextView mTvContent;

    @BindView(R.id.tv_title)
    TextView mTitle;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_tmp_msg_content;
    }

    @Override
    protected int getTitleRes() {
        return 0;
    }

    @Override
    protected int getLeftIconRes() {
        return R.mipmap.fanhui;
    }

    @Override
    protected int getLeftTitleRes() {
        return 0;
    }

    @Override
    protected int getRightTitleRes() {
        return 0;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // The caller must put a MessageListEntity under the "msg" key, because loadMessage reads
        // its id directly.
        MessageListEntity messageList = (MessageListEntity) intent.getSerializableExtra("msg");
        loadMessage(messageList);
        super.initData();
    }

    private void loadMessage(MessageListEntity msg) {
        // Only the id is taken from the passed message. Every displayed value comes from the
        // server reply.
        HttpRequest request = ApiRequests2.getPersonMessage(msg.getId());
        request.setListener(new HttpCallback() {
            // Only the success callback is overridden, so this code changes the views and posts
            // the read event only after a successful reply.
            @Override
            public void onSuccess(final HttpRequest request, Object result) {
                // The anonymous TypeToken subclass keeps the generic argument, so Gson builds a
                // MessageListEntity for the datas field instead of a generic map.
                Type type = new TypeToken<BaseResponseEntity<MessageListEntity>>() {
                }.getType();
                String  json = result.toString();
                BaseResponseEntity response = GsonHelper.getGson().fromJson(json, type);
                // The sender name fills both the page title and the name line, so it appears
                // twice.
                mTitle.setText(((MessageListEntity) response.getDatas()).getSenderName());
                mTvName.setText(((MessageListEntity) response.getDatas()).getSenderName());
                mTvCreateTime.setText(((MessageListEntity) response.getDatas()).getCreateTime());
                // Subject and body get fixed label prefixes, while the other three values are
                // shown as received.
                mTvTitle.setText("主题："+((MessageListEntity) response.getDatas()).getMessage().getTitle());
                mTvContent.setText("内容："+((MessageListEntity) response.getDatas()).getMessage().getContent());
                //更新未读消息
                EventBus.getDefault().post(new MessageListFragment.ReadedEvent(1));
            }
        });
        request.execute();
    }

    @OnClick(R.id.iv_left_icon)
    void click(){
        finish();
    }
}
