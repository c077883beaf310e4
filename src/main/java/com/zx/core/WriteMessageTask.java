/*
 * Appends one encrypted message block to a log file on FileLogger's handler thread, under an
 * exclusive file lock like the key block writer. The message is encoded in the platform default
 * charset and AES/CBC/PKCS5 encrypted with the file's key and IV from FileLogger's static maps.
 * The block carries a SHA-1 of the raw key so a reader can match it to its key block. On failure
 * it prints the plaintext message to stdout and drops the block.
 */
package com.zx.core;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;

import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

public class WriteMessageTask implements Runnable {

    public final File file;
    public final String message;
    public WriteMessageTask(FileLogger fileLogger, File file, String message) {
        this.file = file;
        this.message = message;
    }

    @Override
    public void run() {
        RandomAccessFile raf = null;
        FileLock lock = null;
        DataOutputStream dos = null;
        try {
            raf = new RandomAccessFile(file, "rw");
            lock = raf.getChannel().lock();
            if (lock != null && lock.isValid()) {
                dos = new DataOutputStream(new FileOutputStream(file, true));
                SecretKey aesKey = FileLogger.keys.get(file);
                IvParameterSpec ivParameterSpec = FileLogger.ivs.get(file);
                // SHA-1 gives 20 bytes, so the header is 1 + 20 + 4 = 25 bytes before the
                // ciphertext.
                byte[] aesKeySha1 = CryptoUtils.digest("SHA1", aesKey.getEncoded());
                byte[] data = CryptoUtils.encrypt("AES/CBC/PKCS5Padding", aesKey, ivParameterSpec,
                        message.getBytes());
                // PKCS5 pads up to the next 16-byte boundary and always adds at least one byte: a
                // 20-byte message gives 32 bytes, and so does a 16-byte one.
                int size = data.length;
                // Message block: marker 'p', key hash, length, AES-encrypted message
                dos.write('p' & 0xff);
                dos.write(aesKeySha1);
                dos.writeInt(size);
                dos.write(data);
            }
        } catch (Throwable t) {
            System.out.println("zx-base fileLog writeMessageBlock failed: " + message);
            t.printStackTrace();
        } finally {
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
