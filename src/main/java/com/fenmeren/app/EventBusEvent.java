/*
 * A plain carrier for events passed between modules: an int identifier plus optional int, long and
 * Object payloads, each constructor filling the identifier and at most one payload. Equality and
 * hashing cover all four fields, so two events match only when identifier and every payload agree.
 */
package com.fenmeren.app;

/**
 * <p/>
 * Description：事件源，基础数据，用于以统一事件模式进行模块间内部通信，携带参数有int、long、Object，具体使用时自己扩展
 * <p/>
 */
public class EventBusEvent {
    public static final int EVENT_NONE = 0;

    public int       what; //事件源标识符
    public Object    objArg;
    public int       intArg;
    public long      longArg;

    public EventBusEvent() {
    }

    public EventBusEvent(int what) {
        this.what = what;
    }

    public EventBusEvent(int what, int arg1) {
        this.what = what;
        this.intArg = arg1;
    }

    public EventBusEvent(int what, long arg1) {
        this.what = what;
        this.longArg = arg1;
    }

    public EventBusEvent(int what, Object obj) {
        this.what = what;
        this.objArg = obj;
    }

    /**
     * The payload object is not duplicated: the copy holds the same objArg reference as the
     * source, so changes to that object show through both events.
     */
    @Override protected Object clone() throws CloneNotSupportedException {
        EventBusEvent evt = (EventBusEvent) super.clone();
        evt.what = this.what;
        evt.objArg = this.objArg;
        evt.intArg = this.intArg;
        evt.longArg = this.longArg;

        return evt;
    }

    @Override public boolean equals(Object object) {
        if (object == null) return false;
        // Comparing exact classes means a FoundationEvents never equals a base EventBusEvent, even
        // with identical field values.
        if (getClass() != object.getClass()) return false;

        EventBusEvent evt = (EventBusEvent) object;
        if (this.what != evt.what) return false;
        if (this.intArg != evt.intArg) return false;
        if (this.longArg != evt.longArg) return false;

        // Two null payloads count as equal; one null and one non-null never do.
        if (objArg == null || evt.objArg == null)
            return (objArg == null && evt.objArg == null);
        return this.objArg.equals(evt.objArg);
    }

    @Override public int hashCode() {
        int result = what;
        result = 31 * result + intArg;
        // Folds the long's high and low 32 bits together with XOR, so both halves affect the hash.
        result = 31 * result + (int) (longArg ^ (longArg >>> 32));
        result = 31 * result + (objArg != null ? objArg.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return String.format("%s,what=%d,obj=%s,arg1=%d,arg2=%d",
                getClass().getSimpleName(),
                what,
                (objArg != null) ? objArg.toString() : "null",
                intArg, longArg);
    }
}
