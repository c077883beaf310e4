/*
 * Static front for logging that forwards every call to the one g_2 held in b, which starts as an
 * f_2. f and g swap in a new f_2 and return its i_2 settings for the tag. i, j and k return a g_2
 * for a tag and method count, and the other methods pass messages, throwables, JSON or XML
 * through. After a clears b and sets it to null, only f or g make the other methods usable again.
 */
package com.orhanobut.logger;

/**
 * <p>日志打印</p>
 */
public final class e_2 {

    private static final String a = "PRETTYLOGGER";
    private static g_2 b = new f_2();

    private e_2() {
        // no instance
    }

    public static i_2 f() {
        return g(a);
    }

    public static i_2 g(String tag) {
        // Each call starts from a fresh f_2, so settings changed through the i_2 from an earlier
        // call no longer apply.
        b = new f_2();
        return b.d(tag);
    }

    public static g_2 i(int methodCount) {
        return b.j(null, methodCount);
    }

    public static g_2 j(String tag) {
        // Changes only the tag; the method count is read from the current settings.
        return b.j(tag, b.b().c());
    }

    public static g_2 k(String tag, int methodCount) {
        return b.j(tag, methodCount);
    }

    public static void b(String message, Object... args) {
        b.c(message, args);
    }

    public static void c(String message, Object... args) {
        b.m(null, message, args);
    }

    public static void d(Throwable throwable, String message, Object... args) {
        b.m(throwable, message, args);
    }

    public static void e(String message, Object... args) {
        b.l(message, args);
    }

    public static void l(String message, Object... args) {
        b.e(message, args);
    }

    public static void m(String message, Object... args) {
        b.h(message, args);
    }

    public static void n(String message, Object... args) {
        b.i(message, args);
    }

    public static void h(String json) {
        b.k(json);
    }

    public static void o(String xml) {
        b.g(xml);
    }

    public static void a() {
        b.clear();
        b = null;
    }
}
