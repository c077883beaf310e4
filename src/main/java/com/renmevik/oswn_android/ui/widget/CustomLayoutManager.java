/*
 * Behaves as a plain vertical, non-reversed LinearLayoutManager, and the constructor only passes
 * the context on.
 */
package com.renmevik.oswn_android.ui.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * 列表页默认的纵向布局管理器
 */
public class CustomLayoutManager extends LinearLayoutManager {

    public CustomLayoutManager(Context context) {
        super(context);
    }
}
