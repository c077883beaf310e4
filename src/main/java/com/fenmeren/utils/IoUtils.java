package com.fenmeren.utils;

import android.text.TextUtils;
import android.util.Log;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class IoUtils {

  private IoUtils() {
  }

  /**
   * 关闭Closeable，捕捉所有IOException
   * @param closeable 流
   */
  public static void closeQuietly(Closeable closeable) {
    if (closeable != null) {
      try {
        closeable.close();
      } catch (IOException ignored) {
        Log.e("IOException", closeable.getClass().getSimpleName() + " can't be closed!!");
      }
    }
  }

  /**
   * 读取输入流
   * @param inputStream 输入流
   * @param charset default "utf-8"
   * @return text String
   * @throws IOException
   */
  public static String readStream(InputStream inputStream, String charset) throws IOException {
    // A null or empty charset falls back to UTF-8. An unknown name throws
    // UnsupportedEncodingException.
    if (TextUtils.isEmpty(charset)) {
      charset = "utf-8";
    }
    InputStreamReader reader = new InputStreamReader(inputStream, charset);
    char[] cbuf = new char[10240];
    int result;
    StringBuilder sb = new StringBuilder();
    // Reads until end of stream. The stream is left open, so the caller still owns it.
    while ((result = reader.read(cbuf, 0, cbuf.length)) > 0) {
      sb.append(cbuf, 0, result);
    }
    return sb.toString();
  }

  /**
   * 读取输入流
   * @param inputStream  输入流
   * @return text String
   * @throws IOException
   */
  public static String readStreamUtf8(InputStream inputStream) throws IOException {
    return readStream(inputStream, "utf-8");
  }


}
