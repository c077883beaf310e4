/*
 * Checks SessionManager's shared login state: a token that is not empty counts as logged in, and
 * clearLoginInfo resets the token to an empty string while the stored username stays.
 */
package com.renmevik.oswn_android.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SessionManagerTest {

    @Test
    public void loginIsSavedAndClearedButTheLoginNameStays() {
        SessionManager session = SessionManager.getInstance();
        // Expects no token at the start of the test, so the test relies on a fresh session.
        assertFalse(session.isLoggedIn());

        session.setToken("t-1");
        session.setUserId("u-1");
        session.setUsername("13800000000");
        assertTrue(session.isLoggedIn());
        assertEquals("t-1", session.getToken());
        assertEquals("u-1", session.getUserId());

        session.clearLoginInfo();
        assertFalse(session.isLoggedIn());
        // After clearing, the token reads as an empty string, not null.
        assertEquals("", session.getToken());
        assertEquals("13800000000", session.getUsername());
    }

    @Test
    public void anEmptyTokenIsNotALogin() {
        SessionManager.getInstance().setToken("");
        assertFalse(SessionManager.getInstance().isLoggedIn());
    }
}
