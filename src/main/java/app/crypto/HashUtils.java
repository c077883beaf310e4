/*
 * Turns text into the lowercase hexadecimal SHA-1 digest of its UTF-8 bytes, and returns null
 * instead of throwing when anything fails.
 */
package app.crypto;

import android.text.TextUtils;

import java.security.MessageDigest;
import org.apache.commons.lang3.StringUtils;

/**
 * SHA-1哈希工具
 */
public final class HashUtils {
    
    /**
     * 计算SHA-1哈希值
     * @param text 输入文本
     * @return 哈希值（十六进制）
     */
    public static String sha1Hex(String text) {
        try {
            // Null and empty input both yield null, not the digest of zero bytes.
            if (TextUtils.isEmpty(text)) {
                return null;
            }
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            digest.update(text.getBytes("UTF-8"));
            byte[] bytes = digest.digest();
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < bytes.length; i++) {
                // %02x pads each byte to two digits and prints negative bytes unsigned, so -1
                // becomes "ff", 10 becomes "0a", and the result is always 40 characters.
                sb.append(String.format("%02x", bytes[i]));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
