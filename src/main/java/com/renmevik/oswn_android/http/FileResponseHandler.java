/*
 * Streams a response body to the file whose path is the request's tag2, reporting progress after
 * each chunk, and then returns a File for that path as the body. readBytes stores any IOException
 * in a field that parseResponse turns into the result's error. parseResponse therefore relies on
 * readBytes having run first for the same response.
 */
package com.renmevik.oswn_android.http;

import com.fenmeren.net.MSHttpException;
import com.fenmeren.net.ResponseHandler;
import com.squareup.okhttp.ResponseBody;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileResponseHandler extends ResponseHandler {

    IOException ioException;

    @Override
    protected ResponseResult parseResponse(byte[] data) {
        ResponseResult result = new ResponseResult();
        result.body = new File(((OswnRequest)request).getTag2());
        if (ioException != null) {
            result.error = new MSHttpException(ioException);
        }
        return result;
    }

    @Override
    protected byte[] readBytes(ResponseBody body) throws IOException {
        String filePath = ((OswnRequest)request).getTag2();
        try {
            FileOutputStream output = new FileOutputStream(new File(filePath));
            long contentLength = body.contentLength();
            okio.BufferedSource source = body.source();
            int bufferSize = 2048;
            int bytesRead = 0;
            int progress = 0;
            byte[] bytes = new byte[bufferSize];
            // Progress is the running byte total, reported against contentLength cast to int
            // through sendUploadProgress.
            while ((bytesRead = source.read(bytes)) != -1) {
                output.write(bytes, 0, bytesRead);
                progress += bytesRead;
                request.sendUploadProgress(progress, (int)contentLength);
            }
            com.squareup.okhttp.internal.Util.closeQuietly(output);
        } catch (IOException e) {
            ioException = e;
        }
        return null;
    }
}
