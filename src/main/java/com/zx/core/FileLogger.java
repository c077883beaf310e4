/*
 * Writes log messages to a per-package, per-day file as encrypted binary blocks, handing every
 * file write to a background Handler thread. The static maps are shared by all instances and hold
 * one Handler, one AES-128 key and one 16-byte IV for each file. write first finds a writable
 * location, then creates the handler, key and IV if they are missing. It posts a WriteKeyBlockTask
 * before the WriteMessageTask, so the single looper thread writes the key block ahead of the
 * messages that depend on it.
 */
package com.zx.core;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import java.io.File;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

public class FileLogger implements LogWriter {

    /**
     * Keyed by the resolved File, so each fallback location gets its own thread, key and IV.
     */
    public static Map<File, Handler> handlers = new ConcurrentHashMap<>();
    public static Map<File, SecretKey> keys = new ConcurrentHashMap<>();
    public static Map<File, IvParameterSpec> ivs = new ConcurrentHashMap<>();
    public Context context;
    public String fileName;
    public File logFile;

    public FileLogger(Context context) {
        this.context = context.getApplicationContext();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        // Produces names of the form <package>-yyyy-MM-dd.log; the day is fixed at construction,
        // so this instance keeps writing to that day's file.
        fileName = context.getPackageName() + "-" + sdf.format(new Date()) + ".log";
        logFile = new File("sdcard/libs", fileName);
    }

    @Override
    public void write(int priority, String tag, String message) {
        // Fallbacks are tried only while the current file is missing or unwritable, in this order:
        // the sdcard path, the external files dir, then the internal files dir; if creation in the
        // internal dir throws, the message is dropped.
        if (!logFile.exists() || !logFile.canWrite()) {
            try {
                logFile.getParentFile().mkdirs();
                logFile.createNewFile();
            } catch (Throwable ignore) {
            }
            if (!logFile.exists() || !logFile.canWrite()) {
                logFile = new File(context.getExternalFilesDir(null), fileName);
                try {
                    logFile.createNewFile();
                } catch (Throwable ignore) {
                }
            }
            if (!logFile.exists() || !logFile.canWrite()) {
                logFile = new File(context.getFilesDir(), fileName);
                try {
                    logFile.createNewFile();
                } catch (Throwable t) {
                    t.printStackTrace();
                    return;
                }
            }

            // A new file needs its own key block before any message
            if (handlers.get(logFile) != null) {
                handlers.get(logFile).post(new WriteKeyBlockTask(this, logFile));
            }
        }
        // The outer check runs unlocked on the common path, and the re-checks under the class lock
        // mean concurrent writers create at most one thread, key and IV per file.
        if (handlers.get(logFile) == null || keys.get(logFile) == null || ivs.get(logFile) == null) {
            synchronized (FileLogger.class) {
                if (handlers.get(logFile) == null) {
                    HandlerThread thread = new HandlerThread("File-Log-Thread");
                    thread.start();
                    Handler h = new Handler(thread.getLooper());
                    handlers.put(logFile, h);
                }
                if (keys.get(logFile) == null) {
                    try {
                        KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
                        keyGenerator.init(128);
                        keys.put(logFile, keyGenerator.generateKey());
                    } catch (NoSuchAlgorithmException e) {
                        e.printStackTrace();
                    }
                }
                if (ivs.get(logFile) == null) {
                    SecureRandom sr = new SecureRandom();
                    byte[] iv = sr.generateSeed(16);
                    ivs.put(logFile, new IvParameterSpec(iv));
                }
            }
            // Posted whenever any of the three was missing on entry, so a freshly keyed file gets
            // its key block ahead of the message below.
            handlers.get(logFile).post(new WriteKeyBlockTask(this, logFile));
        }
        // The looper runs tasks in posting order, so this message stays behind any key block
        // posted above.
        handlers.get(logFile).post(new WriteMessageTask(this, logFile, message));
    }
}
