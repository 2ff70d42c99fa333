/*
 * Stands in for com.lzy.okgo.callback.FileCallback (OkGo 3): writes the answer body into
 * destFileDir/destFileName (making the folder if needed), reports downloadProgress on the main
 * looper while it writes, and delivers the written File.
 */
package com.lzy.okgo.callback;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * Copies the body in reads of up to 8192 bytes on OkHttp's thread and returns the file once both
 * streams close.
 */
public abstract class FileCallback extends AbsCallback<File> {

    private final String destFileDir;
    private final String destFileName;

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        File dir = new File(destFileDir);
        dir.mkdirs();
        File file = new File(dir, destFileName);
        long totalSize = response.body().contentLength();
        long currentSize = 0;
        byte[] buffer = new byte[8192];
        try (InputStream in = response.body().byteStream();
             FileOutputStream out = new FileOutputStream(file)) {
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                currentSize += n;
                final Progress progress = new Progress();
                progress.totalSize = totalSize;
                progress.currentSize = currentSize;
                progress.fraction = totalSize > 0 ? (float) currentSize / totalSize : 0;
                // OkGo throttles progress updates, but this stub posts one per read; fraction
                // stays 0 when contentLength is -1.
                OkGo.getInstance().getDelivery().post(new Runnable() {
                    @Override
                    public void run() {
                        downloadProgress(progress);
                    }
                });
            }
        }
        return file;
    }
}
