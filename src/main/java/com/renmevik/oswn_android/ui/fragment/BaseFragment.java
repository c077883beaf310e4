/*
 * Base fragment that inflates its layout once, reuses that view, binds views and runs subclass
 * hooks in a fixed order. It caches the context between attach and detach, and the argument bundle
 * between create and destroy. While resumed it reports page start and end to StartupHelper and
 * listens for network changes to keep isNetConnected current. The find, show, hide, text and image
 * helpers all work on the cached root view.
 */
package com.renmevik.oswn_android.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.renmevik.oswn_android.ui.widget.headerViewPager.HeaderViewPager;
import com.renmevik.oswn_android.utils.StartupHelper;
import com.renmevik.oswn_android.utils.net.NetStateListener;
import com.renmevik.oswn_android.utils.net.NetStateReceiver;
import com.renmevik.oswn_android.utils.net.NetType;

import androidx.annotation.Nullable;

import java.io.Serializable;

/**
 * 说明：Fragment 基类
 */
public abstract class BaseFragment extends Fragment implements HeaderViewPager.ScrollableView, NetStateListener {

	/**
	 * Set in onAttach and cleared in onDetach, so it is null outside that window.
	 */
	protected Context context;
	protected LayoutInflater layoutInflater;
	protected View rootView;
	private RequestManager imgLoader;
	protected Bundle arguments;

	/**
	 * Starts true and changes only through the net listener callbacks. Those are registered only
	 * between onResume and onPause, so outside that span the last value stays.
	 */
	protected boolean isNetConnected = true;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		this.context = context;
	}

	/**
	 * Null by default; the list subclass returns its recycler view here.
	 */
	@Override
	public View getScrollableView() {
		return null;
	}

	@SuppressWarnings("unchecked")
	protected <T extends Serializable> T getSerializableArg(String key) {
		if (arguments == null) return null;
		return (T) arguments.getSerializable(key);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Cached here and cleared in onDestroy; the hook runs only for a non-null bundle.
		arguments = getArguments();
		if (arguments != null) {
			readArguments(arguments);
		}
	}

	protected void readArguments(Bundle arguments) {
	}

	/**
	 * Created on first use; onDestroy clears it, so the next call builds a new one.
	 */
	public synchronized RequestManager getImgLoader() {
		if (imgLoader == null) {
			imgLoader = Glide.with(this);
		}
		return imgLoader;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// A view kept from an earlier creation is detached from its old parent and returned as is,
		// so none of the init hooks below run again.
		if (rootView != null) {
			//复用已填充的View时，先从原父布局中移除
			ViewGroup vp = (ViewGroup) rootView.getParent();
			if (vp != null) vp.removeView(rootView);
		} else {
			// Hook order is preInitView before binding, then restoreState only when saved state
			// exists, then initView and initData, so initView can use bound fields.
			rootView = inflater.inflate(getLayoutId(), container, false);
			layoutInflater = inflater;
			preInitView(rootView);
			ButterKnife.bind(this, rootView);
			if (savedInstanceState != null) {
				restoreState(savedInstanceState);
			}
			initView(rootView);
			initData();
		}

		return rootView;
	}

	protected void preInitView(View rootView) {
	}

	protected void restoreState(Bundle savedInstanceState) {
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		imgLoader = null;
		arguments = null;
	}

	@SuppressWarnings("unchecked")
	protected <T extends View> T findView(int id) {
		// Works only after onCreateView has set rootView; before that, rootView is null and the
		// call throws.
		return (T) rootView.findViewById(id);
	}

	@SuppressWarnings("unchecked")
	protected <T extends View> T showView(int id) {
		View view = findView(id);
		view.setVisibility(View.VISIBLE);
		return (T) view;
	}

	@SuppressWarnings("unchecked")
	protected <T extends View> T hideView(int id) {
		View view = findView(id);
		view.setVisibility(View.GONE);
		return (T) view;
	}

	protected void hideViewInvisible(int id) {
		findView(id).setVisibility(View.INVISIBLE);
	}

	/**
	 * An empty or null value hides the view; a non-empty value sets the text but does not make a
	 * hidden view visible again.
	 */
	protected void setTextOrGone(int viewId, String value) {
		TextView textView = findView(viewId);
		if (TextUtils.isEmpty(value)) {
			textView.setVisibility(View.GONE);
		} else {
			textView.setText(value);
		}
	}

	protected void setTextOrDefault(int viewId, String value, String defaultValue) {
		TextView textView = findView(viewId);
		if (TextUtils.isEmpty(value)) {
			textView.setText(defaultValue);
		} else {
			textView.setText(value);
		}
	}

	/**
	 * Leaves the previous text in place when the value is empty or null.
	 */
	protected void setTextIfNotEmpty(int viewId, String value) {
		TextView textView = findView(viewId);
		if (TextUtils.isEmpty(value)) {
			return;
		}
		textView.setText(value);
	}

	/**
	 * Every image helper ends in loadImageWithPlaceholder, with placeholder 0 unless one is given.
	 */
	protected void setImageUrl(int viewId, String url) {
		loadImage(viewId, url, 0);
	}

	protected void loadImage(int viewId, String url, int placeholder) {
		loadImageWithPlaceholder(findView(viewId), url, placeholder);
	}

	protected void loadImageInto(ImageView imageView, String url) {
		loadImageWithPlaceholder(imageView, url, 0);
	}

	protected void loadImageWithPlaceholder(ImageView imageView, String url, int placeholder) {
	}

	@Override
	public void onDetach() {
		super.onDetach();
		context = null;
	}

	@Override
	public void onPause() {
		// Reports page end and removes the listener before super, mirroring onResume, so the
		// fragment gets no network callbacks while paused.
		StartupHelper.onPageEnd(context);
		NetStateReceiver.removeListener(this);
		super.onPause();
	}

	@Override
	public void onResume() {
		// Registers before super, pairing with the removal in onPause.
		StartupHelper.onPageStart(context);
		NetStateReceiver.addListener(this);
		super.onResume();
	}

	@Override
	public void onNetConnected(NetType type) {
		isNetConnected = true;
	}

	@Override
	public void onNetDisconnected() {
		isNetConnected = false;
	}


	protected abstract int getLayoutId();

	/**
	 * 初始化UI数据
	 */
	protected void initData() {

	}

	/**
	 * 初始化试图
	 *
	 * @param view 视图
	 */
	protected void initView(View view) {
	}

}
