/*
 * Stores app data on the device in two ways: lists as Gson JSON files under the cache directory,
 * and single Serializable objects as private files under the files directory. The JSON methods all
 * build the same path, cacheDir/key.json, so whatever writeJsonCache stores is what readJsonCache
 * and readJsonCacheAs find. readJsonCacheAs builds a List<T> type through ListParameterizedType so
 * Gson can restore the element class. The Serializable side pairs writeSerializable with
 * readSerializable and uses fileExists and isFileExpired to judge freshness by modification time.
 * Failures are printed and returned as false or null rather than thrown.
 */
package com.renmevik.oswn_android.session;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.renmevik.oswn_android.utils.ScreenUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.List;

import com.fenmeren.utils.IoUtils;
import com.google.gson.internal.$Gson$Preconditions;
import com.google.gson.internal.$Gson$Types;

/**
 * 本地集合数据持久ByJson
 */
public class SessionCache {

    /**
     * Expiry windows used by isFileExpired: 5 * 60 * 1000 = 300000 ms on tablets and 60 * 60 *
     * 1000 = 3600000 ms otherwise.
     */
    private static long SHORT_CACHE = 5 * 60 * 1000L;//5分钟
    private static long LONG_CACHE = 60 * 60 * 1000L;//60分钟

    //写入List<T> data,Json缓存数据
    public static <T> boolean writeJsonCache(Context context,
                                             String cacheKey, List<T> data) {
        if (context == null || data == null) return false;
        final String path = context.getCacheDir() + "/" + cacheKey
                + ".json";
        File file = new File(path);
        // An empty list is not written; it removes any existing file, so a later readJsonCache
        // returns null, and it counts as success when no file is left.
        if (data.size() == 0) {
            return !file.exists() || file.delete();
        }
        try {
            // If the file cannot be created, the write ends with false before anything is
            // serialized.
            if (!file.exists() && !file.createNewFile()) {
                return false;
            }
            return writeJsonList(file, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Serializes the whole list into the file in one pass, replacing earlier contents; the writer
     * is closed on every path, and any Gson or IO error gives false.
     */
    private static <T> boolean writeJsonList(File file,
                                             List<T> data) {
        FileWriter fileWriter = null;
        try {
            Gson gson = new Gson();
            fileWriter = new FileWriter(file);
            gson.toJson(data, fileWriter);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            IoUtils.closeQuietly(fileWriter);
        }
        return true;
    }

    //删除json缓存数据
    public static boolean deleteJsonCache(Context context, String cacheKey) {
        if (context == null){
            return false;
        }
        final String path = context.getCacheDir() + "/" + cacheKey
                + ".json";
        File file = new File(path);
        // True both when the file was already gone and when deleting it succeeds.
        return !file.exists() || file.delete();
    }

    public static void deleteFile(Context context, String cacheKey) {
        // Targets the files directory, where writeSerializable stores its objects, not the cache
        // directory used for JSON.
        String path = context.getFilesDir().getPath() + "/" + cacheKey;
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
    }

    //读取json缓存数据
    public static <T> T readJsonCache(Context context,
                                      String cacheKey, Type type) {
        // Null covers a missing file, a null type or context, and any read or parse error, so
        // callers cannot tell a miss from a corrupt file.
        if (type == null || context == null) return null;
        String path = context.getCacheDir() + "/" + cacheKey
                + ".json";
        File file = new File(path);
        if (!file.exists()) {
            return null; // no cache
        }
        FileReader fileReader = null;
        try {
            fileReader = new FileReader(file);
            Gson gson = new Gson();
            // The type decides the result shape; listTypeOf(Item.class) yields a List of Item
            // objects rather than generic maps.
            return gson.fromJson(fileReader, type);
        } catch (Exception e) {
            e.printStackTrace();
            // may be file not found or gson crash
            return null;
        } finally {
            IoUtils.closeQuietly(fileReader);
        }
    }

    public static <T> T readJsonCacheAs(Context context,
                                         String cacheKey, Class clazz) {
        // For example, readJsonCacheAs(ctx, "feed", Item.class) reads cacheDir/feed.json as
        // List<Item>; an empty key returns null before any file access.
        if (clazz == null || TextUtils.isEmpty(cacheKey)) return null;
        return readJsonCache(context, cacheKey,
                listTypeOf(clazz));
    }

    /**
     * Deletes every file directly in the cache directory whose extension is json, which clears all
     * JSON caches at once; other files stay.
     */
    public static void clearJsonCache(Context context) {
        File file = new File(context.getCacheDir().getAbsolutePath());
        File[] list = file.listFiles();
        if (list == null || list.length == 0)
            return;
        for (File f : list) {
            String str = f.getName();
            // Keeps the text after the last dot, so "feed.JSON" gives "JSON" and matches without
            // regard to case; a name with no dot is compared whole.
            str = str.substring(str.lastIndexOf(".") + 1);
            if (str.equalsIgnoreCase("json")) {
                f.delete();
            }
        }
    }

    /**
     * Builds List<mDataClass> with a null owner, which passes the owner check because List is a
     * top-level type.
     */
    private static Type listTypeOf(Class mDataClass) {
        return $Gson$Types.canonicalize(new ListParameterizedType(
                null, List.class, mDataClass));
    }

    /**
     * A minimal ParameterizedType that Gson accepts, used to describe List<T> for readJsonCacheAs.
     */
    private static final class ListParameterizedType implements ParameterizedType,
            Serializable {
        private static final long serialVersionUID = 0;

        private final Type ownerType;
        private final Type rawType;
        private final Type[] typeArguments;

        public ListParameterizedType(Type ownerType, Type rawType,
                                     Type... typeArguments) {
            // require an owner type if the raw type needs it
            if (rawType instanceof Class<?>) {
                Class<?> rawTypeAsClass = (Class<?>) rawType;
                // A non-static nested raw type must come with its enclosing owner; otherwise
                // checkArgument throws.
                boolean isStaticOrTopLevelClass = Modifier.isStatic(rawTypeAsClass
                        .getModifiers()) || rawTypeAsClass.getEnclosingClass() == null;
                $Gson$Preconditions
                        .checkArgument(ownerType != null || isStaticOrTopLevelClass);
            }

            this.ownerType = ownerType == null ? null : $Gson$Types
                    .canonicalize(ownerType);
            this.rawType = $Gson$Types.canonicalize(rawType);
            // Cloned so later changes to the caller's varargs array cannot alter this type; each
            // argument must be non-null and is stored in canonical form.
            this.typeArguments = typeArguments.clone();
            for (int t = 0, length = this.typeArguments.length; t < length; t++) {
                $Gson$Preconditions.checkNotNull(this.typeArguments[t]);
                this.typeArguments[t] = $Gson$Types
                        .canonicalize(this.typeArguments[t]);
            }
        }

        public Type[] getActualTypeArguments() {
            // Returns a copy, so callers cannot change the stored arguments.
            return typeArguments.clone();
        }

        public Type getRawType() {
            return rawType;
        }

        public Type getOwnerType() {
            return ownerType;
        }

        @Override
        public boolean equals(Object other) {
            // Uses Gson's structural comparison, so it equals any ParameterizedType with the same
            // raw type, owner and arguments.
            return other instanceof ParameterizedType
                    && $Gson$Types.equals(this, (ParameterizedType) other);
        }

        @Override
        public int hashCode() {
            // Combines the argument, raw and owner hashes with XOR; a null owner adds 0.
            return Arrays.hashCode(typeArguments) ^ rawType.hashCode()
                    ^ (ownerType != null ? ownerType.hashCode() : 0);
        }

        @Override
        public String toString() {
            // The capacity allows about 30 characters per type, so List<String> starts at (1 + 1)
            // * 30 = 60, and the result reads java.util.List<java.lang.String>.
            StringBuilder stringBuilder = new StringBuilder(
                    (1 + typeArguments.length) * 30);
            stringBuilder.append($Gson$Types.typeToString(rawType));

            if (typeArguments.length == 0) {
                return stringBuilder.toString();
            }

            stringBuilder.append("<").append(
                    $Gson$Types.typeToString(typeArguments[0]));
            for (int i = 1; i < typeArguments.length; i++) {
                stringBuilder.append(", ").append(
                        $Gson$Types.typeToString(typeArguments[i]));
            }
            return stringBuilder.append(">").toString();
        }
    }

    //读取 Serializable 实体类存读数据
    public static Serializable readSerializable(Context context,
                                                String cacheKey) {
        // A missing file is a plain miss, returned as null without opening anything.
        if (!fileExists(context, cacheKey)) {
            return null;
        }
        FileInputStream fis = null;
        ObjectInputStream ois = null;
        try {
            fis = context.openFileInput(cacheKey);
            ois = new ObjectInputStream(fis);
            return (Serializable) ois.readObject();
        } catch (FileNotFoundException e) {
        } catch (Exception e) {
            e.printStackTrace();
            // 反序列化失败 - 删除缓存文件
            if (e instanceof InvalidClassException) {
                File data = context.getFileStreamPath(cacheKey);
                data.delete();
            }
        } finally {
            IoUtils.closeQuietly(ois); IoUtils.closeQuietly(fis);
        }
        return null;
    }

    //写入 Serializable 实体类存存数据
    public static boolean writeSerializable(Context context,
                                            Serializable seri, String cacheKey) {
        FileOutputStream fos = null;
        ObjectOutputStream oos = null;
        try {
            // MODE_PRIVATE replaces any earlier object stored under the same key.
            fos = context.openFileOutput(cacheKey, Context.MODE_PRIVATE);
            oos = new ObjectOutputStream(fos);
            oos.writeObject(seri);
            // Pushes the buffered object bytes out to the file before the streams are closed.
            oos.flush();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(fos); IoUtils.closeQuietly(oos);
        }
        return false;
    }

    //判断 Serializable 实体类是否过期
    public static boolean isFileExpired(Context context, String f) {
        final File serFile = context.getFileStreamPath(f);
        boolean isFileExists = serFile.exists();
        if (!isFileExists) {
            // A missing file counts as not expired, so use fileExists to tell absence apart.
            return false;
        }
        // A file changed 10 minutes ago gives 600000 ms: expired on a tablet (more than 300000)
        // but not on a phone (less than 3600000).
        long timeDiff = System.currentTimeMillis() - serFile.lastModified();
        if (ScreenUtils.isTablet()) {
            return timeDiff > SHORT_CACHE;
        } else {
            return timeDiff > LONG_CACHE;
        }
    }

    // 返回f文件是否存在
    public static boolean fileExists(Context context, String f) {
        if (context == null){
            return false;
        }
        final File serFile = context.getFileStreamPath(f);
        return serFile.exists();
    }
}
