/*
 * Binds AttentionsFragment's mLeft to the required R.id.iv_left_icon view and forwards its clicks
 * through a DebouncingOnClickListener to target.onClick. unbind reverses both.
 */
package com.renmevik.oswn_android.ui.fragment.attentions;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class AttentionsFragment_ViewBinding implements Unbinder {
	private AttentionsFragment target;

	/**
	 * Kept so unbind can still remove the click listener after target.mLeft has been set to null.
	 */
	private View clickableView;

	@UiThread
	public AttentionsFragment_ViewBinding(final AttentionsFragment target, View source) {
		this.target = target;

		View view;
		clickableView = view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'mLeft' and method 'onClick'");
		target.mLeft = Utils.castView(view, R.id.iv_left_icon, "field 'mLeft'", ImageView.class);
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClick(clicked);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		AttentionsFragment target = this.target;
		// A second unbind throws, because the first one cleared target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mLeft = null;

		clickableView.setOnClickListener(null);
		clickableView = null;
	}
}
