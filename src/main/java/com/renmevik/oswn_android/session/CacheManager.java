/*
 * All methods are static and go through file(), which maps a name to list_cache/<name>.json under
 * getFilesDir(). saveToJson writes a list with Gson, and readListJson reads it back for a single
 * item class. The delete methods remove one file or every file.
 */
package com.renmevik.oswn_android.session;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the screens show first while they load: each kept as a JSON file under a name in the
 * app's files, and dropped at logout.
 */
public class CacheManager {
    private static final String DIR = "list_cache";
    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * Creates the directory on every call, so a read or delete before any save still gets a usable
     * path. The mkdirs result is not checked.
     */
    private static File file(Context context, String name) {
        File dir = new File(context.getFilesDir(), DIR);
        dir.mkdirs();
        return new File(dir, name + ".json");
    }

    /**
     * Truncates and rewrites the whole file. Returns false on IOException, which can leave a
     * partly written file.
     */
    public static boolean saveToJson(Context context, String name, List<?> list) {
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file(context, name)), UTF8)) {
            new Gson().toJson(list, writer);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The list kept under the name, or null when there is none or it can't be read.
     */
    public static <T> List<T> readListJson(Context context, String name, Class<T> itemClass) {
        File file = file(context, name);
        if (!file.exists()) {
            return null;
        }
        try (Reader reader = new InputStreamReader(new FileInputStream(file), UTF8)) {
            // A file whose top level is not an array makes getAsJsonArray throw
            // IllegalStateException. One bad element makes fromJson throw JsonSyntaxException.
            // Either way the whole result is null, never a partial list.
            JsonArray array = JsonParser.parseReader(reader).getAsJsonArray();
            Gson gson = new Gson();
            List<T> list = new ArrayList<>();
            for (JsonElement element : array) {
                list.add(gson.fromJson(element, itemClass));
            }
            return list;
        } catch (IOException | JsonSyntaxException | IllegalStateException e) {
            return null;
        }
    }

    /**
     * Returns false when the file did not exist or could not be removed.
     */
    public static boolean deleteCache(Context context, String name) {
        return file(context, name).delete();
    }

    public static void removeAllCache(Context context) {
        // listFiles returns null when the directory is missing, so nothing is deleted in that
        // case.
        File[] files = new File(context.getFilesDir(), DIR).listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }
}
