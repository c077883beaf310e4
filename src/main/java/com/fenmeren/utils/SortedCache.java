/*
 * Keeps items in a map keyed by each item's own key and publishes a sorted snapshot list of them
 * to a listener. Every mutation runs under the map's lock and calls scheduleNotify, which rebuilds
 * the snapshot inline or on the executor, waiting delayMs first when the list is non-empty.
 * Rebuilds copy the map under the lock, sort outside it, and publish only if no newer rebuild
 * already did, tracked by rebuildSeq and publishedSeq. size, indexOf and indexOfKey read the
 * published snapshot, which can lag the map until the next rebuild.
 */
package com.fenmeren.utils;

import android.os.Looper;

import com.fenmeren.thread.AppExecutors;
import com.fenmeren.thread.Throttle;
import com.fenmeren.thread.ThreadUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SortedCache<K, T extends Keyed<K>> {

    /**
     *  KEY是id,VALUE是item对象
     * 这里需要用 K 即 key作为key，否则相同key的对象会重复放置到集合里面去
     */
    private final LinkedHashMap<K, T> map = new LinkedHashMap<>(2000);

    /**
     * This class replaces the list as a whole on publish and never modifies a published list in
     * place.
     */
    private ArrayList<T> sorted = new ArrayList<>();
    /**
     * rebuildSeq numbers each snapshot as it is taken; publishedSeq is the number of the snapshot
     * currently in sorted.
     */
    private long rebuildSeq;
    private long publishedSeq;
    AppExecutors executor;

    private final Throttle throttle = new Throttle();
    /**
     * Default wait of one second before rebuilding a non-empty list.
     */
    private long delayMs = 1000;
    private Listener2 listener;


    public SortedCache() {
        this(AppExecutors.getInstance());
    }

    public SortedCache(AppExecutors executor) {
        this.executor = executor;
    }

    /**
     * high is exclusive, and list must be in compareTo order. Returns -1 when the item's key is
     * not in the map, even if an older snapshot still holds it. Example: size 4 with the target at
     * index 1: mid 2 compares lower so high becomes 2, then mid 1 matches.
     */
    private int binarySearchItem(T target, List<T> list) {
        if (list.size() == 0) {
            return -1;
        }
        // key in map
        if (map.get(target.getKey()) == null) {
            return -1;
        }
        int low = 0;
        int high = list.size();
        while (true) {
            int mid = low + (high - low) / 2;
            int cmp = target.compareTo(list.get(mid));
            if (cmp == 0) {
                return mid;
            } else if (cmp < 0) {
                // When the range cannot shrink any further, the target is absent.
                if (low >= mid) {
                    return -1;
                }
                high = mid;
            } else {
                if (mid + 1 >= high) {
                    return -1;
                }
                low = mid + 1;
            }
        }
    }

    /**
     * The same search, but it compares using the item stored in the map for that key rather than a
     * passed-in item.
     */
    private int binarySearchKey(K targetKey, List<T> list) {
        if (list.size() == 0) {
            return -1;
        }
        // key in map
        T target;
        if ((target = map.get(targetKey)) == null) {
            return -1;
        }
        int low = 0;
        int high = list.size();
        while (true) {
            int mid = low + (high - low) / 2;
            int cmp = target.compareTo(list.get(mid));
            if (cmp == 0) {
                return mid;
            } else if (cmp < 0) {
                if (low >= mid) {
                    return -1;
                }
                high = mid;
            } else {
                if (mid + 1 >= high) {
                    return -1;
                }
                low = mid + 1;
            }
        }
    }

    private void rebuildSorted() {
        ArrayList<T> arrayList;
        final long seq;
        synchronized (map) {
            seq = ++rebuildSeq;
            arrayList = new ArrayList<>(map.size());
            for (Map.Entry<K, T> item : map.entrySet()) {
                arrayList.add(item.getValue());
            }
            // Released under the lock right after the copy, so a mutation made after this snapshot
            // can schedule its own rebuild.
            throttle.release();
        }
        // Sorting happens outside the lock so that mutators are not blocked while it runs.
        Collections.sort(arrayList);
        synchronized (map) {
            // Rebuilds can overlap, and an older one that finishes last is dropped instead of
            // replacing newer data. Example: rebuild 3 publishes, then rebuild 2 finishes and sees
            // 2 <= 3.
            if (seq > publishedSeq) {
                publishedSeq = seq;
                sorted = arrayList;
            }
        }
    }

    private void scheduleNotify() {
        // Every mutator calls this with the map lock held. When the throttle is not acquired, this
        // change relies on a rebuild that is already pending.
        if (!throttle.tryAcquire()) {
            return;
        }

        int listSize = size();
        int mapSize = map.size();
        // Nothing to publish when both are empty, so the throttle is freed and no notification is
        // sent.
        if (listSize == 0 && mapSize == 0) {
            throttle.release();
            return;
        }
        final long waitMs;
        // An empty snapshot is rebuilt at once, so the first data appears without delay; a delayMs
        // of zero or less turns the wait off.
        if (listSize == 0 || delayMs <= 0) {
            waitMs = 0;
        } else {
            waitMs = delayMs; // 列表非空时延迟重建
        }
        // On the main thread, or when a wait is needed, the work moves to the executor. Otherwise
        // the rebuild runs inline on the caller's thread while it still holds the map lock, which
        // is reentrant.
        if (Looper.getMainLooper() == Looper.myLooper() || waitMs > 0) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    if (waitMs > 0) {
                        ThreadUtils.sleep(waitMs);
                    }
                    rebuildSorted();

                    Listener2 current = listener;
                    if (current != null) {
                        current.onChanged(sorted);
                    }
                }
            });
        } else {
            rebuildSorted();
            Listener2 current = listener;
            if (current != null) {
                current.onChanged(sorted);
            }
        }
    }

    public void put2(T item) {
        synchronized (map) {
            map.put(item.getKey(), item);
            scheduleNotify();
        }
    }

    public void putAll(List<T> list) {
        synchronized (map) {
            int len = list.size();
            for (int i = 0; i < len; ++i) {
                T item = list.get(i);
                map.put(item.getKey(), item);
            }
            scheduleNotify();
        }
    }

    public void clear() {
        synchronized (map) {
            map.clear();
            scheduleNotify();
        }
    }

    /**
     * @return index in sorted list, -1 if not found
     */
    public int indexOf(T key) {
        synchronized (map) {
            return binarySearchItem(key, sorted);
        }
    }

    /**
     * @return index in sorted list, -1 if not found
     */
    public int indexOfKey(K key) {
        synchronized (map) {
            return binarySearchKey(key, sorted);
        }
    }

    @NonNull
    public T get(K key) {
        synchronized (map) {
            return map.get(key);
        }
    }

    public void replaceAll(List<T> list) {
        synchronized (map) {
            map.clear();
            int len = list.size();
            for (int i = 0; i < len; ++i) {
                T item = list.get(i);
                map.put(item.getKey(), item);
            }
            scheduleNotify();
        }
    }

    public void remove(T item) {
        synchronized (map) {
            map.remove(item.getKey());
            scheduleNotify();
        }
    }

    public void removeKey(String key) {
        synchronized (map) {
            map.remove(key);
            scheduleNotify();
        }
    }

    /**
     * Only replaces an item whose key is already present; unknown keys are ignored and trigger no
     * rebuild.
     */
    public void update(T key) {
        synchronized (map) {
            K itemKey = key.getKey();
            if (map.containsKey(itemKey)) {
                map.put(itemKey, key);
                scheduleNotify();
            }
        }
    }

    /**
     * An unsynchronized read of the current snapshot reference, which may not yet reflect the
     * latest mutations.
     */
    public List<T> getSorted() {
        return sorted;
    }

    /**
     * delay notifications by this amount of time while the list is not empty
     */
    public void setDelayMs(long delayMs) {
        this.delayMs = delayMs;
    }

    public void setListener(Listener2 listener) {
        this.listener = listener;
    }



    public int size() {
        return sorted.size();
    }

    public interface Listener2<T> {
        @Keep
        void onChanged(List<T> sorted);
    }

}
