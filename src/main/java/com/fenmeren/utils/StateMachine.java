/*
 * Abstract state machine that keeps a parameter map which callers change through editors. begin
 * returns an editor, put collects values, and commit merges them into the map, building JSON
 * snapshots of all values, of the changed values and of their previous values. The subclass's
 * onCommit receives those snapshots and the requested state, and may call changeState while it
 * runs; only then does the state change. A state change posts the listener on the executor with
 * the snapshots captured at that moment. The snapshots are cleared once onCommit returns.
 */
package com.fenmeren.utils;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;

import com.fenmeren.thread.AppExecutors;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class StateMachine{
    /**
     * Passed to onCommit when commit is called without a state; any requested state below it is
     * raised to it.
     */
    public final static int NONE_REQUEST_STATE = -1;

    public interface OnStateChangedListener{
        @MainThread
        void OnStateChanged(StateMachine machine,int newState,int oldState, JSONObject allValues, JSONObject changedValues,JSONObject oldValues);
    }

    /**
     * Merged parameter values in insertion order; no code here removes a key.
     */
    private LinkedHashMap<String,Object> mParameter = new LinkedHashMap<>();
    private OnStateChangedListener mListener;
    private int mState = 0;
    private String mTag;
    /**
     * True only while onCommit runs, which is the only time changeState takes effect.
     */
    private boolean mInOnCommit = false;
    public StateMachine(@Nullable OnStateChangedListener listener){
        this(listener,null);
    }

    public StateMachine(@Nullable OnStateChangedListener listener,@Nullable String tag){
        mTag = tag;
        mListener = listener;
    }

    public final StateMachine setListener(@Nullable OnStateChangedListener listener){
        mListener = listener;
        return this;
    }

    public final int getState(){
        return mState;
    }

    public final @Nullable String getTag(){
        return mTag;
    }

    public final StateMachineEditor begin(){
        return new StateMachineEditor();
    }

    public class StateMachineEditor{
        /**
         * Each editor keeps its own values; calling commit again sends the same values again.
         */
        private LinkedHashMap<String,Object> mNewParameter = new LinkedHashMap<>();

        private StateMachineEditor(){

        }

        public final StateMachineEditor put(String key,Object value){
            mNewParameter.put(key,value);
            return this;
        }

        public final void commit(){
            commit(NONE_REQUEST_STATE);
        }

        public final void commit(int newState){
            StateMachine.this.commit(newState,mNewParameter);
        }
    }

    /**
     * Synchronized so that concurrent commits merge one after another.
     */
    private synchronized void commit(int newState,LinkedHashMap<String,Object> parameter){
        changedValues = new JSONObject();
        oldValues = new JSONObject();
        final Set<Map.Entry<String,Object>> entrySet = parameter.entrySet();
        for(Map.Entry<String,Object> entry : entrySet){
            final String key = entry.getKey();
            final Object value = entry.getValue();
            if(mParameter.containsKey(key)){
                final Object v = mParameter.get(key);
                boolean equal = false;
                // Values of the same Comparable class are compared with compareTo, e.g. Integer 5
                // against Integer 5 counts as unchanged; other values use equals, and a null on
                // either side always counts as a change.
                if(value instanceof Comparable && v != null && value.getClass() == v.getClass()){
                    try {
                        equal = ((Comparable)value).compareTo(v) == 0;
                    } catch (Throwable e) {
                    }
                }else{
                    if(v != null && value != null){
                        equal = value.equals(v);
                    }
                }
                if(!equal){
                    try {
                        mParameter.put(key,value);
                        changedValues.put(key, value);
                        // Only keys that already existed get an old value; new keys are absent
                        // from oldValues.
                        oldValues.put(key,v);
                    } catch (JSONException e) {
                    }
                }
            }else{
                try {
                    mParameter.put(key,value);
                    changedValues.put(key, value);
                } catch (JSONException e) {
                }
            }
        }
        // allValues is rebuilt from the whole merged map after the changes are applied.
        allValues = new JSONObject();
        final Set<Map.Entry<String,Object>> parameterSet = mParameter.entrySet();
        for(Map.Entry<String,Object> entry : parameterSet){
            try {
                allValues.put(entry.getKey(), entry.getValue());
            } catch (JSONException e) {
            }
        }
        //begin onCommit
        try {
            if(newState < NONE_REQUEST_STATE){
                newState = NONE_REQUEST_STATE;
            }
            mInOnCommit = true;
            onCommit(newState, allValues, changedValues, oldValues);
        }finally {
            mInOnCommit = false;
            // Clearing the fields leaves changeState with no snapshots outside onCommit.
            allValues = null;
            changedValues = null;
            oldValues = null;
        }
    }
    //不允许在onCommit之外的地方调用，不要在线程中调用
    protected final synchronized void changeState(int newState){
        // Negative states and calls made outside onCommit are ignored; the listener is notified
        // only when the state actually differs.
        if(newState >= 0 && mInOnCommit){
            final int oldState = mState;
            mState = newState;
            final JSONObject _changedValues = changedValues;
            final JSONObject _oldValues = oldValues;
            final JSONObject _allValues = allValues;
            if(mListener != null && oldState != newState){
                // The snapshots are copied into locals because the fields are nulled when onCommit
                // returns.
                AppExecutors.getInstance().post(new Runnable(){
                    @Override
                    public void run(){
                        if(mListener != null){
                            mListener.OnStateChanged(StateMachine.this,newState,oldState,_allValues,_changedValues,_oldValues);
                        }
                    }
                });
            }
        }
    }

    /**
     * Snapshots of the commit in progress; they are non-null only during commit.
     */
    JSONObject changedValues;
    JSONObject oldValues;
    JSONObject allValues;

    /**
     * Called inside commit with the lock held; newState is NONE_REQUEST_STATE or greater.
     */
    protected abstract void onCommit(int newState,JSONObject allValues, JSONObject changedValues,JSONObject oldValues);
}
