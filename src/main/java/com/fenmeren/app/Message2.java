/*
 * Holds one event message: an event code in what plus an int, a long and an object argument, all
 * public and set directly or through the constructors. Copies of a message come from clone, and
 * two messages count as equal only when all four fields match, with the object argument compared
 * by its own equals. hashCode is built from those same four fields, so equal messages hash alike
 * and can serve as map or set keys.
 */
package com.fenmeren.app;

/**
 * 消息类
 */
public class Message2 implements Cloneable{
	
	public static final int EVENT_NONE = 0;
	
	public int what;
	public int intArg;
	public long longArg;
	public Object objArg;

    @Override
    protected Object clone() throws CloneNotSupportedException {
        // Object.clone already copies every field shallowly, so the assignments below change
        // nothing and objArg stays shared between original and copy.
        Message2 msg = (Message2)super.clone();
        msg.what = this.what;
        msg.objArg = this.objArg;
        msg.intArg = this.intArg;
        msg.longArg = this.longArg;

        return msg;
    }



	public Message2() {
		
	}
    public Message2(int event) {
        this.what = event;
    }

    public Message2(int event, int arg) {
        this.what = event;
        this.intArg = arg;
    }

    public Message2(int event, long arg) {
        this.what = event;
        this.longArg = arg;
    }

    public Message2(int event, Object obj) {
        this.what = event;
        this.objArg = obj;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        // Exact class comparison means a subclass instance never equals a Message2, even with
        // identical fields.
        if (this.getClass() != obj.getClass()) {
            return false;
        }

        Message2 msg = (Message2) obj;
        if (this.what != msg.what) {
            return false;
        }
        if (this.intArg != msg.intArg) {
            return false;
        }

        if (this.longArg != msg.longArg) {
            return false;
        }

        // When exactly one side has a null objArg, both checks fall through to false.
        if (this.objArg != null && msg.objArg != null) {
            return this.objArg.equals(msg.objArg);
        }

        if (this.objArg == null && msg.objArg == null) {
            return true;
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Built from the same fields that equals() compares.
        int h = this.what;
        h = 31 * h + this.intArg;
        // Folds the 64-bit long into 32 bits by XOR-ing its high half onto its low half, as
        // Long.hashCode does.
        h = 31 * h + (int) (this.longArg ^ (this.longArg >>> 32));
        h = 31 * h + (this.objArg != null ? this.objArg.hashCode() : 0);
        return h;
    }

    @Override
    public String toString() {
        // intArg prints as arg1 and longArg as arg2.
        return String.format("%s,what=%d,obj=%s,arg1=%d,arg2=%d",
                this.getClass().getSimpleName(),
                this.what,
                this.objArg != null ? this.objArg.toString() : "null",
                this.intArg,
                this.longArg);
    }
}
