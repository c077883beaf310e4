/*
 * Keeps keyed items in a map and publishes them as a sorted snapshot list. Each change updates the
 * map under its lock, then calls startSort, which copies and sorts either inline or on the
 * executor, waiting first on every fill except the first. The sorted copy replaces mExternalList
 * and goes to the listener, and index lookups binary-search that snapshot, which can lag behind
 * the map.
 */
package com.fenmeren.utils;

import android.os.Looper;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.fenmeren.thread.AppExecutors;
import com.fenmeren.thread.Throttle;
import com.fenmeren.thread.ThreadUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 排序集合
 */

public class OrderSet<K, T extends OrderSetObject<K>> {
    /**
     * Replaced, never edited, on each sort, so a list obtained earlier from getList stays
     * unchanged.
     */
    private ArrayList<T> mExternalList = new ArrayList<>(); // 对外提供的列表
    /**
     * Insertion-ordered; since Collections.sort is stable, equal items keep map order in the
     * snapshot.
     */
    private final LinkedHashMap<K, T> mObjectsMap = new LinkedHashMap<>(2000); // 对象列表
    private final Throttle mSortLock = new Throttle(); // 排序锁
    AppExecutors mThreadQueue; // 工作线程
    /**
     * Wait before each sort after the first fill; zero or negative sorts without waiting.
     */
    private long mDelay = 1000 * 1; // 等待时间间隔

    private OnSnapshotListChangedListener mListener; // 对外列表发生改变监听

    public OrderSet() {
        mThreadQueue = AppExecutors.getInstance();
    }

    public OrderSet(AppExecutors threadQueue) {
        mThreadQueue = threadQueue;
    }

    @Nullable
    public T getObject(K key) {
        synchronized (mObjectsMap) {
            return mObjectsMap.get(key);
        }
    }

    public void remove(String key) {
        synchronized (mObjectsMap) {
            mObjectsMap.remove(key);
            startSort();
        }
    }

    public void remove(T object) {
        synchronized (mObjectsMap) {
            mObjectsMap.remove(object.getObjectKey());
            startSort();
        }
    }

    public void add(T object) {
        synchronized (mObjectsMap) {
            mObjectsMap.put(object.getObjectKey(), object);
            startSort();
        }
    }

    public void reAdd(List<T> objects) {
        synchronized (mObjectsMap) {
            // Map order then follows the given list; a repeated key keeps its first position but
            // its last value.
            mObjectsMap.clear();
            for (int i = 0, size = objects.size(); i < size; i++) {
                T cell = objects.get(i);
                mObjectsMap.put(cell.getObjectKey(), cell);
            }
            startSort();
        }
    }

    public void add(List<T> objects) {
        synchronized (mObjectsMap) {
            for (int i = 0, size = objects.size(); i < size; i++) {
                T cell = objects.get(i);
                mObjectsMap.put(cell.getObjectKey(), cell);
            }
            startSort();
        }
    }

    // 根据object key替换
    public void replace(T object) {
        synchronized (mObjectsMap) {
            K objectKey = object.getObjectKey();
            if (mObjectsMap.containsKey(objectKey)) {
                mObjectsMap.put(objectKey, object);
                startSort();
            }
        }
    }

    public int getIndex(K objectKey) {
        synchronized (mObjectsMap) {
            // Searches the sorted snapshot, so an item added since the last sort may give -1.
            return getIndex(objectKey, mExternalList);
        }
    }

    public int getIndex(T object) {
        synchronized (mObjectsMap) {
            return getIndex(object, mExternalList);
        }
    }

    // 获取对外提供的列表，此列表只读
    public List<T> getList() {
        return mExternalList;
    }

    public int size() {
        return mExternalList.size();
    }

    public void clear() {
        synchronized (mObjectsMap) {
            mObjectsMap.clear();
            startSort();
        }
    }

    public void setDelay(long delay) {
        mDelay = delay;
    }

    public void setOnSnapshotListChangedListener(OnSnapshotListChangedListener listener) {
        mListener = listener;
    }

    // 数据发生改变，开始排序
    private void startSort() {
        // While the throttle is held a sort is already pending; it is released only in the same
        // locked block that copies the map, so that copy still includes this change.
        if (!mSortLock.tryAcquire()) return;
        int externalSize = size();
        int nativeSize = mObjectsMap.size();
        // Nothing to publish when both the snapshot and the map are empty, so the throttle is
        // freed at once.
        if (externalSize == 0 && nativeSize == 0) {
            mSortLock.release();
            return;
        }

        // Example: empty snapshot with five items gives delay 0, so the first fill is immediate; a
        // non-empty snapshot with mDelay 1000 gives 1000.
        final long delay = externalSize != 0 && mDelay > 0 ? mDelay : 0; // 除了第一次同步其他都同步都有延迟
        // The main thread never sorts inline, and a delayed sort sleeps on the executor rather
        // than on the caller.
        if (Looper.getMainLooper() == Looper.myLooper() || delay > 0) {
            mThreadQueue.execute(new Runnable() {
                @Override
                public void run() {
                    if (delay > 0) ThreadUtils.sleep(delay);
                    innerSort();
                    OnSnapshotListChangedListener listener = mListener;
                    if (listener != null) {
                        listener.onListChanged(mExternalList);
                    }
                }
            });
        } else {
            // Runs on the caller's thread, still inside the map lock taken by the public method.
            innerSort();
            OnSnapshotListChangedListener listener = mListener;
            if (listener != null) {
                listener.onListChanged(mExternalList);
            }
        }
    }

    // 做同步
    private void innerSort() {
        ArrayList<T> tmpList;
        synchronized (mObjectsMap) {
            tmpList = new ArrayList<>(mObjectsMap.size());
            Set<Map.Entry<K, T>> set = mObjectsMap.entrySet();
            for (Map.Entry<K, T> entry : set) {
                T val = entry.getValue();
                tmpList.add(val);
            }
            mSortLock.release();
        }

        //升序排序
        Collections.sort(tmpList);

        mExternalList = tmpList;
    }

    // 根据object获取在列表中的下标
    private int getIndex(T object, List<T> list) {
        int left = 0, right = list.size(); // left包含，right不包含
        int index = -1;
        // 不在列表中直接返回-1
        if (right == 0 || mObjectsMap.get(object.getObjectKey()) == null) {
            return index;
        }

        // Each step shrinks the half-open range [left, right); size 4 starts at mid 2, and the
        // loop ends when found or empty.
        while (true) {
            int mid = left + (right - left) / 2;
            T targetCell = list.get(mid);

            int compareResult = object.compareTo(targetCell);
            if (compareResult == 0) {
                index = mid;
                break;
            } else if (compareResult < 0) {
                right = mid;
                if (left >= right) {
                    break;
                }
            } else {
                left = mid + 1;
                if (left >= right) {
                    break;
                }
            }
        }

        return index;
    }

    // 根据object key获取在列表中的下标
    private int getIndex(K objectKey, List<T> list) {
        int left = 0, right = list.size(); // left包含，right不包含
        int index = -1;

        if (right != 0) {
            // Searches with the stored object for the key; a key absent from the map yields -1
            // without searching.
            T object = mObjectsMap.get(objectKey);
            if (object != null) {
                while (true) {
                    int mid = left + (right - left) / 2;
                    T targetCell = list.get(mid);

                    int compareResult = object.compareTo(targetCell);
                    if (compareResult == 0) {
                        index = mid;
                        break;
                    } else if (compareResult < 0) {
                        right = mid;
                        if (left >= right) {
                            break;
                        }
                    } else {
                        left = mid + 1;
                        if (left >= right) {
                            break;
                        }
                    }
                }
            }
        }

        return index;
    }

    /**
     * Receives the new snapshot after each sort, on the executor or on the thread that made the
     * change.
     */
    public interface OnSnapshotListChangedListener<T> {
        @WorkerThread
        void onListChanged(List<T> list);
    }
}
