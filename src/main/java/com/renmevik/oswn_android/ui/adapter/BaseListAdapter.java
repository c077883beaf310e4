/*
 * Base for paged lists: each batch from updateItems is checked against the batch from the call
 * before it. Only items missing from that batch are passed to appendItems, and the number skipped
 * is returned. clearItems resets the check so the next batch is appended whole.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.content.Context;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 列表适配器基类
 * T item bean
 */
public abstract class BaseListAdapter<T> extends LoadMoreRecyclerAdapter<T> {

    protected AdapterHost host;
    /**
     * Holds only the most recent batch given to updateItems, not every item shown, so duplicates
     * are found only against the previous call's list.
     */
    private List<T> items2;

    public BaseListAdapter(AdapterHost host, int mode) {
        super(host.getContext(), mode);
        this.host = host;
        setState(8, true);
    }

    /**
     * @return 重复的数据的个数
     */
    public int updateItems(List<T> newItems){
        // Null or empty input returns 0 without touching items2 or the list.
        if(newItems == null || newItems.isEmpty()){
            return 0;
        }
        List<T> addItems;
        int repeatCount = 0;
        if(items2 != null){
            addItems = new ArrayList<>();
            for(T item : newItems){
                if(!items2.contains(item)){
                    addItems.add(item);
                }else{
                    repeatCount++;
                }
            }
        }else{
            addItems = newItems;
        }
        // Example: previous [a, b], new [b, c] appends [c], returns 1, and [b, c] becomes the list
        // that the next call is compared against.
        items2 = newItems;
        appendItems(addItems);
        return repeatCount;
    }

    public void clearItems(){
        items2 = null;
    }

    public interface AdapterHost{
        Context getContext();
        com.bumptech.glide.RequestManager getImgLoader();
        Date getSystemTime();
    }
}
