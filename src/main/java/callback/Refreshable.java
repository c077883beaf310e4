/*
 * A single hook with no arguments; the page itself decides what reloading means.
 */
package callback;

/**
 * A page that reloads its content when the user asks for it again (a second tap on its tab).
 */
public interface Refreshable {

    void refresh();
}
