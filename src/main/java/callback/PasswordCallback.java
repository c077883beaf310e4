/*
 * One callback that carries the finished password as a single String.
 */
package callback;

/**
 * Receives the payment password once the user has typed all its digits on the pay keyboard.
 */
public interface PasswordCallback {

    void onPasswordEntered(String password);
}
