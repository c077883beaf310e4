/*
 * Computes MD5 or SHA-1 digests of files, streams, strings and byte arrays, returning hex text or
 * raw bytes. The public wrappers only pick the algorithm name and delegate. Files are opened and
 * passed to digestStream, strings are UTF-8 encoded for digestBytes, and hex conversion is left to
 * StringUtils. The text-returning paths swallow failures and return an empty string, so a caller
 * must check for "" to detect an error.
 */
package com.fenmeren.crypto;

import com.fenmeren.utils.StringUtils;
import com.fenmeren.utils.IoUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DigestHelper {
    private static String digestFile(File input, String digestName) {

        FileInputStream inputStream = null;

        try {
            // The stream opened here is closed in the finally block even after digestStream
            // returns, so the file handle never outlives the call. A failure to open falls through
            // to the empty-string return.
            inputStream = new FileInputStream(input);
            return digestStream(inputStream, digestName);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(inputStream);
        }

        return "";
    }

    private static String digestStream(InputStream inputStream, String digestName) {

        byte[] buffer = new byte[2048];
        int read;
        MessageDigest digest;

        try {

            digest = MessageDigest.getInstance(digestName);
            // Input is read in 2048-byte chunks, and only the bytes actually read go to update. A
            // 5000-byte stream is fed as 2048, 2048 and 904 when each read fills the buffer. The
            // stream is left open, so the caller owns closing it.
            while ((read = inputStream.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
            return StringUtils.bytes2HexString(digest.digest());

        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    private static String digestString(String input, String digestName) {
        byte[] digest = new byte[0];
        try {
            digest = digestBytes(input.getBytes("utf-8"), digestName);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String result = StringUtils.bytes2HexString(digest);

        if (result == null) {
            result = "";
        }

        return result;
    }

    private static byte[] digestBytes(byte[] input, String digestName) {

        // A null array returns an empty array rather than the digest of zero bytes.
        if (input == null) {
            return new byte[0];
        }

        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance(digestName);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException("System doesn't support MD5 algorithm.");
        }
        digest.update(input);
        return digest.digest();

    }

    public static String md5File(File file) {
        return digestFile(file, "MD5");
    }

    public static String md5Stream(InputStream inputStream) {
        return digestStream(inputStream, "MD5");
    }

    public static String md5String(String input) {
        return digestString(input, "MD5");
    }

    public static byte[] md5Bytes(byte[] input) {
        return digestBytes(input, "MD5");
    }

    public static String sha1String(String input) {
        return digestString(input, "SHA-1");
    }

}
