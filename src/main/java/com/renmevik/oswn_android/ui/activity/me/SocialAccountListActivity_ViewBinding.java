/*
 * Connects SocialAccountListActivity to its layout. The constructor finds the three platform
 * switches and three status labels by id, stores them in the activity's fields, and routes clicks
 * on the back icon to the activity's click method. unbind reverses this by nulling those fields
 * and removing the click listener, after which the fields stay null until a new binding is made.
 */
package com.renmevik.oswn_android.ui.activity.me;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.widget.SwitchButton;

public class SocialAccountListActivity_ViewBinding implements Unbinder {
    private SocialAccountListActivity target;

    private View backIconView;

    @UiThread
    public SocialAccountListActivity_ViewBinding(SocialAccountListActivity target) {
        // The decor view is the root from which every id below is looked up.
        this(target, target.getWindow().getDecorView());
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is copied into a local and cleared first, so a repeated unbind fails with the
        // exception rather than clearing the fields twice.
        SocialAccountListActivity _target = target;
        if(_target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        _target.mTbQQ = null;
        _target.mTbWeibo = null;
        _target.mTbWechat = null;
        _target.mTvWeiboStatus = null;
        _target.mTvWechatStatus = null;
        _target.mTvQQStatus = null;

        backIconView.setOnClickListener(null);
        backIconView = null;
    }

    @UiThread
    public SocialAccountListActivity_ViewBinding(final SocialAccountListActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not of the given class, naming
        // the field in the message.
        target.mTbQQ = Utils.findRequiredViewAsType(source, R.id.tb_qq, "field 'mTbQQ'", SwitchButton.class);
        target.mTbWeibo = Utils.findRequiredViewAsType(source, R.id.tb_weibo , "field 'mTbWeibo'", SwitchButton.class);
        target.mTbWechat = Utils.findRequiredViewAsType(source, R.id.tb_wechat , "field 'mTbWechat'", SwitchButton.class);
        target.mTvWeiboStatus = Utils.findRequiredViewAsType(source, R.id.tv_weibo_status, "field 'mTvWeiboStatus'", TextView.class);
        target.mTvWechatStatus = Utils.findRequiredViewAsType(source, R.id.tv_weChat_status, "field 'mTvWechatStatus'" , TextView.class);
        target.mTvQQStatus = Utils.findRequiredViewAsType(source, R.id.tv_qq_status, "field 'mTvQQStatus'", TextView.class);

        backIconView = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'click'");
        backIconView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click();
            }
        });
    }
}
