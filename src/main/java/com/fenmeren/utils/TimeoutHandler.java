/*
 * Named one-shot timers on the main looper. Each tag maps to a token used both to post its
 * runnable and to cancel it, so adding a tag again replaces its pending runnable, and removing the
 * tag cancels it. One lock guards the tag map and the handler together.
 */
package com.fenmeren.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class TimeoutHandler {
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Maps each tag to its handler token; an entry stays after its runnable fires until it is
     * removed.
     */
    private HashMap<String,String> mTags = new HashMap<>(20);


    @Override
    protected void finalize() throws Throwable {
        removeAllHandler();
        super.finalize();
    }

    /**
     * 添加Handler
     * @param tag 必须要给一个唯一的字符串
     * @param second 多少秒后触发
     */
    @MainThread
    public boolean addHandler(@NonNull String tag,float second,@NonNull Runnable handler){
        // A non-positive delay, an empty tag or a null runnable is rejected with false.
        if(second <= 0 || TextUtils.isEmpty(tag) || handler == null){
            return false;
        }
        synchronized (mHandler){
            String token = mTags.get(tag);
            // Reusing the first stored string keeps the token the same object, and the handler
            // matches tokens by identity.
            if(token == null){
                token = tag;
                mTags.put(tag,token);
            }
            // Cancels anything pending under the same token first, e.g. adding "x" for 2 s and
            // again for 5 s leaves only the 5 s run.
            mHandler.removeCallbacksAndMessages(token);
            // Fractions are truncated to milliseconds, e.g. 1.5 gives 1500.
            mHandler.postAtTime(handler, token, SystemClock.uptimeMillis() + (long)(second * 1000));
            return true;
        }
    }

    /**
     * 取消之前添加的Handler
     */
    public void removeHandler(@NonNull String tag){
        synchronized (mHandler){
            String token = mTags.remove(tag);
            if(token != null){
                mHandler.removeCallbacksAndMessages(token);
            }
        }
    }

    /**
     * 取消所有添加的Handler
     */
    public void removeAllHandler(){
        synchronized (mHandler){
            final Set<Map.Entry<String,String>> set = mTags.entrySet();
            for(Map.Entry<String,String> entry : set){
                mHandler.removeCallbacksAndMessages(entry.getValue());

            }
            mTags.clear();
        }
    }
}
