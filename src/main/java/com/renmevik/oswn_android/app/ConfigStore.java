/*
 * Lazily created singleton that keeps key/value strings in a java.util.Properties file named
 * config inside the app's private directory obtained as config. Every getValue, putValue and
 * removeKeys call reloads the whole file, and each write rewrites it in full, so nothing is cached
 * between calls. Read or write errors are printed and swallowed.
 */
package com.renmevik.oswn_android.app;

import android.content.Context;
import android.os.Environment;

import com.fenmeren.utils.IoUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

public class ConfigStore {

    /**
     * Computed once, when the class loads, from the external storage root, and ends with a
     * separator, so a file name can be appended directly.
     */
    public static final String EVENT_PIC_DIR = Environment.getExternalStorageDirectory()
            + File.separator + "OSWN"
            + File.separator + "event_pic"
            + File.separator;
    public static final String LOAD_IMAGE_KEY = "KEY_LOAD_IMAGE";
    public static final String NOTIFICATION_DISABLE_KEY = "KEY_NOTIFICATION_DISABLE_WHEN_EXIT";
    public static final String CHECK_UPDATE_KEY = "KEY_CHECK_UPDATE";
    public static final String DOUBLE_CLICK_EXIT_KEY = "KEY_DOUBLE_CLICK_EXIT";
    public static final String DOWNLOAD_DIR = String.valueOf(Environment.getExternalStorageDirectory())
            + File.separator + "OSWN"
            + File.separator + "download"
            + File.separator;
    public static final int DEFAULT_LIMIT = 20;
    private static final String CONFIG_FILE_NAME = "config";
    private static ConfigStore instance;
    private Context context;

    public static ConfigStore getInstance(Context context) {
        // The Context passed on the first call is kept for every later call; contexts passed
        // afterwards are ignored.
        if (instance == null) {
            instance = new ConfigStore();
            instance.context = context;
        }
        return instance;
    }

    private void saveProperties(Properties properties) {
        FileOutputStream fos = null;
        try {
            File file = new File(context.getDir(CONFIG_FILE_NAME, Context.MODE_PRIVATE),
                    CONFIG_FILE_NAME);
            fos = new FileOutputStream(file);
            properties.store(fos, null);
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(fos);
        }
    }

    public String getValue(String key) {
        Properties props = loadProperties();
        return props != null ? props.getProperty(key) : null;
    }

    public Properties loadProperties() {
        Properties properties = new Properties();
        FileInputStream fis = null;
        try {
            // Builds the same path that saveProperties writes to.
            File cfgFile = context.getDir(CONFIG_FILE_NAME, Context.MODE_PRIVATE);
            fis = new FileInputStream(cfgFile.getPath() + File.separator + CONFIG_FILE_NAME);
            properties.load(fis);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(fis);
        }
        // If the file does not exist yet, for example before the first putValue, the exception is
        // only printed and an empty Properties is returned, so getValue then gives null.
        return properties;
    }

    public void removeKeys(String... keys) {
        Properties props = loadProperties();
        // A key that is absent is simply not found, but the file is still rewritten; a null key
        // throws NullPointerException because Properties is a Hashtable.
        for (String key : keys) {
            props.remove(key);
        }
        saveProperties(props);
    }

    public void putValue(String key, String value) {
        Properties p = loadProperties();
        // A null key or value throws NullPointerException here, before anything is written to the
        // file.
        p.setProperty(key, value);
        saveProperties(p);
    }
}
