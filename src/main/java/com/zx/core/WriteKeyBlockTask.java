/*
 * Appends one key block to a log file on FileLogger's handler thread, so a reader can recover the
 * AES key used by the message blocks that follow. It reads the file's AES key and IV from
 * FileLogger's static maps and wraps the raw key with an embedded RSA public key using OAEP. It
 * then writes marker byte 0, the clear IV, the wrapped key's length as a 4-byte big-endian int,
 * and the wrapped key. The append runs under an exclusive file lock, and failures are printed, not
 * thrown.
 */
package com.zx.core;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;
import java.security.PublicKey;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

public class WriteKeyBlockTask implements Runnable {

    public final File file;

    public WriteKeyBlockTask(FileLogger fileLogger, File file) {
        this.file = file;
    }

    @Override
    public void run() {
        RandomAccessFile raf = null;
        FileLock lock = null;
        DataOutputStream dos = null;
        try {
            raf = new RandomAccessFile(file, "rw");
            // lock() blocks until this process holds an exclusive lock on the whole file; the
            // bytes themselves go through a separate append-mode FileOutputStream.
            lock = raf.getChannel().lock();
            if (lock != null && lock.isValid()) {
                dos = new DataOutputStream(new FileOutputStream(file, true));
                PublicKey publicKey = CryptoUtils.loadPublicKey("RSA",
                        "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCzbMQ22qV6umuPXYWXEOGdlpJR\n" +
                        "BWMP68/ArS7XG8+7GmRbWMW1HOMLOOdwuIfPFp9QiwOshG0mYXlm1ecQ/fCXhRMW\n" +
                        "fh+OMCoBdl7vnCpoDYPmjYQBkm9fRW6oej33UhZtlnTZjECAsyC2Eybha7jg3Lft\n" +
                        "gYVnwaPShTmv5+Z9SQIDAQAB");
                SecretKey aesKey = FileLogger.keys.get(file);
                IvParameterSpec ivParameterSpec = FileLogger.ivs.get(file);
                // If key generation failed earlier, aesKey is null and this throws into the catch
                // before any byte is written.
                byte[] encoded = aesKey.getEncoded();
                Cipher cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA1AndMGF1Padding");
                cipher.init(Cipher.ENCRYPT_MODE, publicKey);
                byte[] encryptedKey = cipher.doFinal(encoded);
                // OAEP output is as long as the RSA modulus in bytes, not the 16 bytes of the AES
                // key.
                int size = encryptedKey.length;
                // Key block: marker 0, IV, length, RSA-wrapped AES key
                dos.write(0);
                // With FileLogger's 16-byte IV the block is 1 + 16 + 4 + size bytes.
                dos.write(ivParameterSpec.getIV());
                dos.writeInt(size);
                dos.write(encryptedKey);
            }
        } catch (Throwable t) {
            System.out.println("zx-base fileLog writeKeyBlock failed: " + t.getMessage());
            t.printStackTrace();
        } finally {
            // The stream is flushed and closed before the lock is released, so the appended bytes
            // are out before another process can lock the file.
            if (dos != null) {
                try {
                    dos.flush();
                    dos.close();
                } catch (IOException ignore) {
                }
            }
            if (lock != null && lock.isValid()) {
                try {
                    lock.release();
                } catch (IOException ignore) {
                }
            }
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException ignore) {
                }
            }
        }
    }
}
