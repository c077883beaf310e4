/*
 * Checks edge cases of StringUtils and JsonUtils: mobile number shape, number parsing fallbacks,
 * hex conversion in both directions, and JSON helpers that return null or an empty string instead
 * of throwing.
 */
package com.fenmeren.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StringJsonUtilsTest {

    @Test
    public void phoneNumbersAreElevenDigitsOfAMobileRange() {
        assertTrue(StringUtils.isMobile("13812345678"));
        // This one has eleven digits, but 128 is not an accepted prefix; the next two fail on
        // length and on a letter.
        assertFalse(StringUtils.isMobile("12812345678"));
        assertFalse(StringUtils.isMobile("1381234567"));
        assertFalse(StringUtils.isMobile("1381234567a"));
    }

    @Test
    public void numberParsingFallsBackOnBadText() {
        assertEquals(9, StringUtils.str2Int("000009"));
        assertEquals(0, StringUtils.str2Int("abc"));
        assertEquals(-1, StringUtils.str2Int(null, -1));
        // 99999999999 exceeds Integer.MAX_VALUE, 2147483647, so parsing fails and the given
        // default -1 comes back; without a default, bad text gives 0.
        assertEquals(-1, StringUtils.str2Int("99999999999", -1));
        assertTrue(Double.isNaN(StringUtils.str2Double("x")));
    }

    @Test
    public void hexRoundTripAndOddLength() {
        byte[] bytes = {0, -1, 16};
        // Bytes 0, -1 and 16 give the lower-case pairs 00, ff and 10.
        assertEquals("00ff10", StringUtils.bytes2HexString(bytes));
        assertArrayEquals(bytes, StringUtils.hexString2bytes("00ff10"));
        // With an odd length, the trailing digit becomes a byte of its own: abc gives 0xab, then
        // 0x0c.
        assertArrayEquals(new byte[]{(byte) 0xab, 0x0c}, StringUtils.hexString2bytes("abc"));
        assertNull(StringUtils.bytes2HexString(null));
    }

    @Test
    public void jsonHelpersReturnNullOrEmptyInsteadOfThrowing() {
        assertEquals("v", JsonUtils.getJsonString("{\"k\":\"v\"}", "k"));
        // A missing key in valid JSON gives an empty string, while text that is not JSON gives
        // null.
        assertEquals("", JsonUtils.getJsonString("{\"k\":\"v\"}", "other"));
        assertNull(JsonUtils.getJsonString("not json k", "k"));
        assertNull(JsonUtils.getJsonString("", "k"));
        assertNull(JsonUtils.fromJson("{broken", Map.class));
        assertNull(JsonUtils.fromJsonMap("[1,2]"));

        Map<String, Object> map = new HashMap<>();
        map.put("n", 1);
        // The integer 1 comes back from the map as the double 1.0, so 1.0 is the expected value.
        assertEquals(1.0, JsonUtils.fromJsonMap(JsonUtils.toJson(map)).get("n"));
    }
}
