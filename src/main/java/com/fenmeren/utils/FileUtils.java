/*
 * Static helpers for files on disk and in the app's assets: writing, appending and copying, zip
 * packing and unpacking, recursive size and delete, renaming, and path and size formatting. Most
 * writers call createFile first so that missing parent folders are made, and they close streams
 * through IoUtils.closeQuietly in a finally block. Asset access goes through the Context held by
 * ContextHolder, so that holder must be set before any asset method runs. Most failures come back
 * as false, null or an empty string, while zip, unzip, writeStreamToFile and renameFile throw
 * IOException instead.
 */
package com.fenmeren.utils;

import android.content.res.AssetManager;
import android.text.TextUtils;

import com.fenmeren.R;
import com.orhanobut.logger.Logger;

import androidx.annotation.Nullable;
import app.ContextHolder;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class FileUtils {

  /**
   * A null text or a null or empty path gives false without touching the disk; otherwise the call
   * goes to the File overload.
   */
  public static boolean appendToFile(String text, String path) {
    if (text == null || path == null || path.equals("")) {
        return false;
    }
    return appendToFile(text, new File(path));
  }

  public static boolean appendToFile(String text, File out) {
    if (text == null || out == null) {
        return false;
    }
    // createFile makes the parent folders. Its result is ignored here, so a file that can't be
    // made shows up as a failure when the FileWriter opens, which returns false.
    createFile(out);
    BufferedWriter writer = null;
    try {
      // The true flag opens the file in append mode, so existing content is kept and text is added
      // at the end.
      writer = new BufferedWriter(new FileWriter(out, true));
      writer.append(text);
      writer.flush();
    } catch (Exception e) {
      return false;
    } finally {
      IoUtils.closeQuietly(writer);
    }
    return true;
  }

  /**
   * zip压缩文件或文件夹
   * @param disPath 需要压缩的文件或文件夹
   * @param localPath 压缩到指定保存的路径
   * @throws IOException
   */
  public static void zip(String disPath,String localPath)throws IOException {
    // The zip is written into localPath and named after the source's last path segment plus
    // ".zip". Its comment records the current time.
    File disFile=new File(disPath);
    String filetype= File.separator;
    if(!localPath.endsWith(filetype)){
      localPath+= filetype;
    }
    SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    if(!disFile.isDirectory()){
      //压缩文件
      int dot=disPath.lastIndexOf(".");
      // The last dot counts as an extension only if it comes after the last separator. For
      // example, "/a/b.txt" gives "b.zip", while in "/a.d/b" the dot sits before the separator, so
      // the whole name "b" is kept.
      File zipfile=new File(localPath+
              disPath.substring(disPath.lastIndexOf(filetype)+1,dot>disPath.lastIndexOf(filetype)?dot:disPath.length())+".zip"); //initial a file named plain name + "zip"
      ZipOutputStream zipout=new ZipOutputStream(new FileOutputStream(zipfile));
      InputStream in=new FileInputStream(disFile);
      ZipEntry entry=new ZipEntry(disFile.getName());
      zipout.putNextEntry(entry);
      zipout.setComment(sdf.format(new Date()));
      int temp=0;
      // Bytes are copied one at a time through read() and write(int).
      while((temp=in.read())!=-1){
        zipout.write(temp);
      }
      in.close();
      zipout.close();
    }else{
      //压缩文件夹
      File zipfile=new File(localPath+
              disPath.substring(disPath.lastIndexOf(filetype)+1)+".zip");
      ZipOutputStream zipout=new ZipOutputStream(new FileOutputStream(zipfile));
      zipout.setComment(sdf.format(new Date()));
      if(disFile.isDirectory()){
        // Only direct children are stored, each as "folderName/childName". A child that is itself
        // a folder is skipped, since FileInputStream cannot open it.
        File[] files=disFile.listFiles();
        for(int i=0;i<files.length;i++){
          if(files[i].isDirectory()){
            continue;
          }
          InputStream in=new FileInputStream(files[i]);
          ZipEntry entry=new ZipEntry(disFile.getName()+filetype+files[i].getName());
          zipout.putNextEntry(entry);
          int temp=0;
          while((temp=in.read())!=-1){
            zipout.write(temp);
          }
          in.close();
        }
      }
      zipout.close();
    }
  }

  /**
   * 拷贝assets的整个文件夹
   * @param assetsFilename
   * @param dstPath
   */
  public static void copyAssetsDir(String assetsFilename, String dstPath) {
    try {
      AssetManager assetManager = ContextHolder.getInstance().getContext().getAssets();
      // Files land under dstPath/assetsFilename, so the asset folder's name is kept on disk.
      File fileDir = new File(dstPath + File.separator + assetsFilename);
      if (!fileDir.exists() && !fileDir.isDirectory()) {
        fileDir.mkdirs();
      }
      String[] list = assetManager.list(assetsFilename);
      for (String fileName : list) {
        // 复制失败时按子文件夹处理
        if (!copyAssetToDir(assetsFilename + File.separator + fileName, fileDir.getPath())) {
          // The recursive call keeps the original dstPath and passes the longer asset path, so
          // asset "a/b" ends up in dstPath/a/b, mirroring the assets tree.
          copyAssetsDir(assetsFilename + File.separator + fileName, dstPath);
        }
      }
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  /**
   * 拷贝assets 一个文件
   * @param filename
   * @param dstPath
   */
  public static boolean copyAssetFile(String filename, String dstPath) {
    InputStream inputStream = null;
    FileOutputStream out = null;
    try {
      // dstPath is the full target file path, not a folder.
      inputStream = ContextHolder.getInstance().getContext().getAssets().open(filename);
      File file = new File(dstPath);
      if (!file.exists()) {
        createFile(file);
      }
      // An existing target file is truncated when it is opened here, so it is overwritten.
      out = new FileOutputStream(file);
      // Uses a 10 KB buffer. The loop stops when read returns 0 or -1.
      byte[] buf = new byte[10240];
      int len;
      while ((len = inputStream.read(buf)) > 0) {
        out.write(buf, 0, len);
      }
    } catch (IOException e) {
      e.printStackTrace();
      return false;
    } finally {
      IoUtils.closeQuietly(inputStream);
      IoUtils.closeQuietly(out);
    }
    return true;
  }

  /**
   * 拷贝 assets 一个文件到某个文件夹
   * @param filename
   * @param dstFolderPath
   */
  public static boolean copyAssetToDir(String filename, String dstFolderPath) {
    InputStream inputStream = null;
    FileOutputStream out = null;
    try {
      // srcFile only supplies the asset's last name segment, so "fonts/a.ttf" is written to
      // dstFolderPath/a.ttf.
      File srcFile = new File(filename);
      inputStream = ContextHolder.getInstance().getContext().getAssets().open(filename);
      File file = new File(dstFolderPath + File.separator + srcFile.getName());
      if (!file.exists()) {
        createFile(file);
      }
      out = new FileOutputStream(file);
      byte[] buf = new byte[10240];
      int len;
      while ((len = inputStream.read(buf)) > 0) {
        out.write(buf, 0, len);
      }
    } catch (Exception e) {
      e.printStackTrace();
      return false;
    } finally {
      IoUtils.closeQuietly(inputStream);
      IoUtils.closeQuietly(out);
    }
    return true;
  }

  /**
   * 写入一个输入流到文件
   * @param inputStream
   * @param filePath
   * @throws IOException
   */
  public static void writeStreamToFile(InputStream inputStream, String filePath) throws IOException {
    // Creates or overwrites filePath; the parent folder must already exist. The caller's
    // inputStream is closed after copying, so it can't be reused.
    FileOutputStream fos = new FileOutputStream(filePath);

    byte[] buf = new byte[4096];
    int is;
    while ((is = inputStream.read(buf)) != -1) {
      fos.write(buf, 0, is);
    }
    inputStream.close();
    fos.close();
  }


  /**
   * 新建文件
   */
  public static File createFile(String path) {
    return createFile(new File(path));
  }

  /**
   * 新建文件
   */
  public static File createFile(File file) {
    // An existing path is returned untouched, even if it is a directory.
    if (file.exists()) {
      return file;
    }
    File parentPathFile = file.getParentFile();
    if (parentPathFile != null && !parentPathFile.exists()) {
      parentPathFile.mkdirs();
    }
    try {
      // Both a false from createNewFile and an IOException fall through to null.
      if (file.createNewFile()) {
        return file;
      }
    } catch (IOException e) {
    }
    return null;
  }

  /**
   * 删除文件
   */
  public static void deleteRecursively(File file) {
    // Deletes in post-order, children before their folder, because a non-empty folder can't be
    // deleted. The results of delete are ignored.
    if (!file.exists())
      return;
    if (!file.isDirectory()) {
      file.delete();
      return;
    }
    File[] files = file.listFiles();
    // A null from listFiles also leads straight to deleting the folder itself.
    if (files == null || files.length == 0) {
      file.delete();
      return;
    }
    for (File file1 : files) {
      if (file1.isDirectory()) {
        deleteRecursively(file1);
      } else {
        file1.delete();
      }
    }
    file.delete();
  }

  /**
   * 标准化文件路径
   */
  public static String normalizePath(String path) {
    String SEPARATOR = File.separator;
    // A trailing separator is ensured, then each non-overlapping pair of separators becomes one.
    // For example, "/a//b" becomes "/a//b/" and then "/a/b/".
    if (!path.endsWith(SEPARATOR)) {
      path = path + SEPARATOR;
    }
    return path.replaceAll(String.format("%s%s", SEPARATOR, SEPARATOR), SEPARATOR);
  }

  /**
   * 转换文件大小,B K M G
   *
   */
  public static String formatFileSize(final long size, String fileSize) {

    // The "#.00" pattern always shows two decimals. For example, 1536 bytes gives 1.5 and formats
    // as "1.50K".
    DecimalFormat df = new DecimalFormat("#.00");
    // Zero returns the caller's fileSize unchanged, so the caller supplies the text shown for an
    // empty size.
    if (size == 0) {
      return fileSize;
    }
    // The thresholds are 1024, 1024² and 1024³ bytes, for B, K, M and G.
    if (size < 1024) {
      fileSize = df.format((double) size) + "B";
    } else if (size < 1048576) {
      fileSize = df.format((double) size / 1024) + "K";
    } else if (size < 1073741824) {
      fileSize = df.format((double) size / 1048576) + "M";
    } else {
      fileSize = df.format((double) size / 1073741824) + "G";
    }
    return fileSize;

  }

  /**
   * get the dir path for the given file path
   *
   * @param targetPath
   * @return
   */
  public static String getDirPath(String targetPath) {

    if (TextUtils.isEmpty(targetPath)) {
      return "";
    }

    File file = new File(targetPath);

    // An existing directory is returned as given. Anything else gets File.getParent, which is null
    // when the path has no separator.
    if (file.isDirectory()) {
      return targetPath;
    }

    return file.getParent();

  }

  /**
   * 获取后缀名
   *
   */
  public static String getFileExtension(String fullName) {
    if (TextUtils.isEmpty(fullName)) {
      return "";
    }

    File file = new File(fullName);
    // An existing folder has no extension.
    if (file.isDirectory()) {
      return "";
    }

    // No dot, or a dot as the last character, gives "". For example, "a.tar.gz" gives "gz".
    int dotIndex = fullName.lastIndexOf(".");
    return (dotIndex < 0 ||
            dotIndex >= fullName.length() - 1) ?
            "" : fullName.substring(dotIndex + 1);
  }

  /**
   * 获取文件夹大小
   *
   * @param files whose size is required
   * @return
   */
  public static long getSize(File... files) {
    // Sums file lengths and recurses into folders. A path that isn't a directory adds File.length,
    // which is 0 for a missing file. A folder whose listing is null adds nothing.
    long size = 0;
    for (File file : files) {
      if (!file.isDirectory()) {
        size += file.length();
        continue;
      }
      File[] children = file.listFiles();
      if (children != null) {
        for (File child : children) {
          size += child.isDirectory() ? getSize(child) : child.length();
        }
      }
    }
    return size;
  }

  /**
   * 判断asset文件是否存在
   * @param assetName asset 文件名
   * @return 无法打开时返回 false
   */
  public static boolean assetExists(String assetName) {

    InputStream inputStream = null;

    try {
      // Existence is tested by opening the asset, and the stream is closed right away in finally.
      inputStream = ContextHolder.getInstance().getContext().getAssets().open(assetName);

    } catch (IOException e) {
      return false;
    } finally {
      IoUtils.closeQuietly(inputStream);
    }
    return true;
  }

  /**
   * 判断文件是否存在
   * @param path 文件路径
   * @return
   */
  public static boolean fileExists(String path) {
    if (TextUtils.isEmpty(path)) {
      return false;
    }

    File file = new File(path);
    return file.exists();
  }

  /**
   * 读取assets 文本文件内容
   * @param assetName asset 文件名
   */
  @Nullable
  public static String readAssetText(String assetName) {
    InputStream inputStream = null;
    String text;
    try {
      inputStream = ContextHolder.getInstance().getContext().getAssets().open(assetName);
      // A null charset makes readStream fall back to utf-8.
      text = IoUtils.readStream(inputStream, null);

    } catch (IOException e) {
      e.printStackTrace();
      // A read failure returns "" rather than null.
      return "";
    } finally {
      IoUtils.closeQuietly(inputStream);
    }
    return text;
  }

  /**
   *  读取文件内容
   * @param path 文件路径
   */
  @Nullable
  public static String readFileText(String path) {
    FileInputStream inputStream = null;
    String text;
    try {
      inputStream = new FileInputStream(new File(path));
      text = IoUtils.readStreamUtf8(inputStream);

    } catch (Exception e) {
      // Any exception, including a missing file, is logged and gives "".
      Logger.e(e, "can't read file at %s", path);
      return "";
    } finally {
      IoUtils.closeQuietly(inputStream);
    }
    return text;
  }

  /**
   * 重命名文件
   * @param path
   * @param newName
   * @throws IOException
   */
  public static void renameFile(String path, String newName) throws IOException {
    // For a file, newName replaces only the base name and the old extension is kept, so "/d/a.txt"
    // with "b" becomes "/d/b.txt". A folder gets newName as its whole name. It throws IOException
    // with a localized message if the source is missing, the name is unchanged, or the target
    // already exists.
    String oldName;
    File file = new File(path);
    File rename;
    if (!file.exists()) {
      throw new IOException(ContextHolder.getInstance().getContext().getResources().getString(R.string.rename_003));
    } else {
      if (file.isDirectory()) {
        rename = new File(path.substring(0, path.lastIndexOf(File.separator))
                + File.separator + newName);
        oldName = path.substring(path.lastIndexOf(File.separator) + 1);
      } else {
        // If the last dot comes before the last separator, dot is path.length, so substring(dot)
        // is empty and no extension is appended.
        int dot = path.lastIndexOf(".") > path.lastIndexOf(File.separator) ? path.lastIndexOf(".") : path.length();
        rename = new File(path.substring(0, path.lastIndexOf(File.separator))
                + File.separator + newName + path.substring(dot));
        oldName = path.substring(path.lastIndexOf(File.separator) + 1, dot);
      }
      // Only base names are compared, so renaming "a.txt" to "a" throws.
      if (oldName.equals(newName)) {
        throw new IOException(ContextHolder.getInstance().getContext().getResources().getString(R.string.rename_001));
      }

      if (rename.exists()) {
        throw new IOException(ContextHolder.getInstance().getContext().getResources().getString(R.string.rename_002));
      } else {
        file.renameTo(rename);
      }
    }
  }

  /*解压文件和文件夹*/
  public static void unzip(String srcpath, String loadpath) throws IOException {
    File srcfile = new File(srcpath);
    String filetype=File.separator;
    if(!loadpath.endsWith(filetype)){
      loadpath+=filetype;
    }
    // The canonical target folder, with a trailing separator, is the base that every entry must
    // resolve inside.
    String canonicalBase = new File(loadpath).getCanonicalPath();
    if (!canonicalBase.endsWith(filetype)) {
      canonicalBase += filetype;
    }
    ZipInputStream zipint = new ZipInputStream(new FileInputStream(srcfile));
    ZipEntry entry = null;
    while ((entry = zipint.getNextEntry()) != null) {
      String unzipfilename = entry.getName();
      File unzipfile = new File(loadpath + unzipfilename);
      String canonicalTarget = unzipfile.getCanonicalPath();
      // An entry whose canonical path leaves the base, such as "../x", aborts the whole unzip with
      // IOException, and entries already written stay on disk. The second test lets through an
      // entry that resolves to the base folder itself.
      if (!canonicalTarget.startsWith(canonicalBase)
              && !(canonicalTarget + filetype).equals(canonicalBase)) {
        zipint.close();
        throw new IOException("Zip entry is outside of the target dir: " + unzipfilename);
      }
      // Parent folders are made for every entry, so files are written even when the zip lists no
      // separate folder entries.
      if (!unzipfile.getParentFile().exists())
        unzipfile.getParentFile().mkdirs();
      // 对是文件夹的操作
      if (entry.isDirectory()) {
        if (!unzipfile.exists()) {
          unzipfile.mkdir();
        }
        continue;
      }
      if (!unzipfile.exists()) {
        unzipfile.createNewFile();
      }
      // FileOutputStream truncates an existing file, so files already present are overwritten.
      FileOutputStream zipout = new FileOutputStream(unzipfile);
      byte[] bytes = new byte[1024];
      int l = 0;
      // zipint.read returns data from the current entry only, and -1 at its end.
      while ((l = zipint.read(bytes)) > 0) {
        zipout.write(bytes, 0, l);
      }
      zipout.flush();
      zipout.close();
    }
    zipint.close();
  }

  /**
   * 写入文本到文本文件
   * @param text
   * @param path
   */
  public static boolean writeText(String text, String path) {
    // Uses the same null and empty checks as appendToFile.
    if (text == null || path == null || path.equals("")) {
      return false;
    }
    return writeText(text, new File(path));
  }

  /**
   * 写入文本到文本文件
   * @param text
   * @param out
   */
  public static boolean writeText(String text, File out) {
    if (text == null || out == null) {
      return false;
    }
    createFile(out);
    BufferedWriter writer = null;
    try {
      // Without the append flag, FileWriter truncates, so text replaces any previous content.
      writer = new BufferedWriter(new FileWriter(out));
      writer.write(text);
      writer.flush();
    } catch (Exception e) {
      return false;
    } finally {
      IoUtils.closeQuietly(writer);
    }
    return true;
  }

  /**
   * 写入文本byte[]到二进制文件
   * @param bytes
   * @param path
   */
  public static boolean writeBytes(byte[] bytes, String path) {
    if (bytes == null || path == null || path.equals("")) {
      return false;
    }

    File out = new File(path);

    // Unlike the text writers, this aborts with false when createFile returns null. An existing
    // file is returned by createFile and then overwritten.
    if (createFile(out) == null) {
      return false;
    }

    FileOutputStream outputStream = null;
    try {
      outputStream = new FileOutputStream(out);
      outputStream.write(bytes);
      outputStream.flush();
    } catch (Exception e) {
      return false;
    } finally {
      IoUtils.closeQuietly(outputStream);
    }
    return true;
  }

  /**
   * The private constructor keeps the class to static use only.
   */
  private FileUtils() {

  }

}
