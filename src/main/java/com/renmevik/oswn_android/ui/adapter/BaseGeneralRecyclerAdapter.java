/*
 * Base for list adapters whose subclasses only create and bind data rows. The BaseListAdapter item
 * hooks forward to two abstract methods. The context and inflater are kept in protected fields for
 * subclasses to use.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 通用列表适配器：子类只需创建和绑定数据行，头部、底部状态由父类处理
 */
public abstract class BaseGeneralRecyclerAdapter<T> extends BaseListAdapter<T> {

    protected Context mContext;
    protected LayoutInflater mInflater;
    /**
     * 头部视图，使用 MODE_HEADER / MODE_BOTH 时由子类的 ExtraViewHolderFactory 包装
     */
    protected View mHeaderView;

    /**
     * The callback is also the BaseListAdapter host, because Callback extends AdapterHost. mode is
     * passed through to the base unchanged.
     */
    public BaseGeneralRecyclerAdapter(Callback callback, int mode) {
        super(callback, mode);
        mContext = context;
        mInflater = inflater;
    }

    /**
     * Both overrides only delegate. Subclasses implement onCreateDefaultViewHolder and
     * onBindDefaultViewHolder instead of the base hooks.
     */
    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return onCreateDefaultViewHolder(parent, viewType);
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, T entity, int position) {
        onBindDefaultViewHolder(holder, entity, position);
    }

    protected abstract RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, T item, int position);

    /**
     * 列表宿主：提供 Context、图片加载和系统时间
     */
    public interface Callback extends AdapterHost {
    }
}
