/*
 * Contract of the logger that e_2 forwards to: b and d hand out i_2 settings, j gives a g_2 for a
 * tag and method count, and the rest take messages, JSON or XML; e_2 calls clear just before
 * dropping its instance.
 */
package com.orhanobut.logger;

public interface g_2 {

    i_2 b();

    i_2 d(final String tag);

    g_2 j(final String tag, final int methodCount);

    void c(final String message, final Object... args);

    void f(final String message, final Object... args);

    void m(final Throwable throwable, final String message, final Object... args);

    void h(final String message, final Object... args);

    void l(final String message, final Object... args);

    void e(final String message, final Object... args);

    void i(final String message, final Object... args);

    void k(final String json);

    void g(final String xml);

    void clear();
}
