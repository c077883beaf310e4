/*
 * Computes MD5 or SHA-1 digests of byte arrays, strings, files and input streams. Each public
 * method only picks the algorithm name and hands off to the private messageDigest overload for its
 * input type. The string, file and stream forms render the digest as hex through StringUtils and
 * turn failures into an empty string. The byte-array form returns an empty array for null input,
 * and an unavailable algorithm there becomes an IllegalStateException.
 */
package com.fenmeren.crypto;

import com.fenmeren.utils.IoUtils;
import com.fenmeren.utils.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Digest is a convenient wrapper of {@link java.security.MessageDigest}.
 */
public class Digest {
	
    public static byte[] md5(byte[] data) {
        return messageDigest(data, "MD5");
    }
    
	private static byte[] messageDigest(byte[] data, String Algorithm) {
        // A null array yields an empty array instead of a digest.
        if (data == null) return new byte[0]; 
        
		MessageDigest md;
		try {
			md = MessageDigest.getInstance(Algorithm);
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException("System doesn't support MD5 algorithm.");
		}
		md.update(data);
		return md.digest();
	}
    
    public static String md5(String text) {
        return messageDigest(text, "MD5");
    }
    
    public static String sha1(String text) {
    	return messageDigest(text, "SHA-1");
    }

	private static String messageDigest(String text, String Algorithm) {
        byte[] data = new byte[0];
        try {
            // The text is encoded as UTF-8 first, so the same characters always give the same
            // digest. If encoding fails, data stays empty and the hex form of zero bytes is
            // returned.
            data = messageDigest(text.getBytes("utf-8"), Algorithm);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
        String md5 = StringUtils.bytes2HexString(data);
        // Falls back to an empty string if the hex helper returns null.
        return md5 != null ? md5 : "";
    }
    
    public static String md5(File file) {
        return messageDigest(file, "MD5");
    }
    
    private static String messageDigest(File file, final String algorithm) {
        FileInputStream in = null;
        String digest;
        try {
            in = new FileInputStream(file);
            digest = messageDigest(in, algorithm);
        } catch (Exception e) {
            e.printStackTrace();
            digest = "";
        } finally {
            // The file stream is opened here and so is closed here in every case.
            IoUtils.closeQuietly(in);
        }
        return digest;
	}
    
    public static String md5(InputStream in) {
        return messageDigest(in, "MD5");
    }

    /**
     * Reads the stream in 2048-byte chunks until read returns -1. It never closes the stream, so
     * the caller keeps ownership of it.
     */
    private static String messageDigest(InputStream in, final String algorithm) {
        String digest;
        try {
            MessageDigest md = MessageDigest.getInstance(algorithm);
            byte[] buff = new byte[2048];
            int len;
            while ((len = in.read(buff)) != -1) {
                md.update(buff, 0, len);
            }
            byte[] data = md.digest();
            digest = StringUtils.bytes2HexString(data);
        } catch (Exception e) {
            e.printStackTrace();
            digest = "";
        }
        return digest;
    }
}
