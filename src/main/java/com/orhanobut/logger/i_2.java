/*
 * Mutable logger settings with chained setters that each return this: a method count defaulting to
 * 2, a flag that e turns off, an offset, a c_2 level defaulting to FULL and a LogAdapter.
 */
package com.orhanobut.logger;

public final class i_2 {

    private int a = 2;
    private boolean b = true;
    private int c = 0;
    private c_2 e = c_2.FULL;
    private LogAdapter d;

    public LogAdapter b() {
        // The AndroidLogAdapter is created on first use when none was set, so this never returns null.
        if (d == null) {
            d = new AndroidLogAdapter();
        }
        return d;
    }

    public c_2 a() {
        return e;
    }

    public int c() {
        return a;
    }

    public int d() {
        return c;
    }

    public i_2 e() {
        // No setter turns the flag back on, so once e runs, f returns false for the life of this
        // object.
        b = false;
        return this;
    }

    public boolean f() {
        return b;
    }

    public i_2 g(c_2 logLevel) {
        this.e = logLevel;
        return this;
    }

    public i_2 h(LogAdapter adapter) {
        this.d = adapter;
        return this;
    }

    public i_2 i(int methodCount) {
        // Negative counts are clamped, so i(-3) stores 0 and i(5) stores 5; the deprecated l goes
        // through here too.
        this.a = methodCount < 0 ? 0 : methodCount;
        return this;
    }

    public i_2 j(int offset) {
        c = offset;
        return this;
    }

    @Deprecated
    public i_2 k(c_2 logLevel) {
        return g(logLevel);
    }

    @Deprecated
    public i_2 l(int methodCount) {
        return i(methodCount);
    }

    @Deprecated
    public i_2 m(int offset) {
        return j(offset);
    }
}
