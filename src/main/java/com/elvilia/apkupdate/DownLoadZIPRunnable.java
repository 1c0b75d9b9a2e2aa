/*
 * Downloads a ZIP with the system DownloadManager on a background thread and unpacks it into a
 * folder named by version number. The download is polled until it ends, and each state is sent to
 * an optional Handler: the DownloadManager status constant is the message code, the percentage is
 * the payload while running, and the file path is the payload on success. After a successful
 * download, the archive is extracted under ApkUpdateManager.BASE_PATH and the new version is
 * recorded. CreateRequest must run before polling, because it sets filePath, which the success
 * message and upZipFile both read.
 */
package com.elvilia.apkupdate;

import android.app.DownloadManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;

import java.io.File;

/**
 * 下载ZIP 进行更新
 * 这个类用 DownloadManager 进行下载 包括进度的显示 到时候主动下载或者强制更新都交给客户端的业务处理
 */

public class DownLoadZIPRunnable implements Runnable {
    private String TAG = "DownLoadZIPRunnable";

    private Context mContext;
    private String url;
    /**
     * Empty until CreateRequest builds it from the URL's last path segment, so it holds a real
     * path only once run() has started.
     */
    private String filePath = "";//文件的下载路径
    /**
     * Names the extraction folder and is the version written after unpacking succeeds.
     */
    private int zipVersion = -1;
    private Handler handler;


    public DownLoadZIPRunnable(Context context, String url, int version, Handler handler) {
        zipVersion = version;
        mContext = context;
        this.url = url;
        this.handler = handler;

    }


    @Override
    public void run() {
        // Lowers this thread's priority, because queryDownloadProgress keeps the thread busy until
        // the download reaches a final state.
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
        startDownload();
    }

    /**
     * Blocks until the download succeeds, fails or polling throws, and only then returns the
     * enqueue id.
     */
    private long startDownload() {
        long id = 0;
        //此方法表示开始下载
        DownloadManager downloadManager = (DownloadManager) mContext
                .getSystemService(Context.DOWNLOAD_SERVICE);
        // Built before enqueue because CreateRequest also sets filePath and deletes any old file
        // at that path.
        DownloadManager.Request request = CreateRequest(url);
        id = downloadManager.enqueue(request);
        queryDownloadProgress(id, downloadManager);
        return id;
    }


    /**
     * Re-queries the single row for this id with no pause between passes, and stops only on
     * STATUS_SUCCESSFUL, STATUS_FAILED or an exception.
     */
    private void queryDownloadProgress(long id, DownloadManager downloadManager) {
        //此方法表示查询下载进度，直到下载结束
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(id);
        boolean downloading = true;

        while (downloading) {
            try {
                Cursor cursor = downloadManager.query(query);

                // If the row is missing the cursor is empty, so no message is sent and the loop
                // simply queries again.
                if (cursor != null && cursor.moveToFirst()) {

                    int status = cursor.getInt(cursor
                            .getColumnIndex(DownloadManager.COLUMN_STATUS));
                    switch (status) {
                        case DownloadManager.STATUS_PAUSED:
                            Log.e(TAG, "\u4e0b\u8f7d\u65b0\u7248\u672c\u4e0b\u8f7d\u505c\u6b62");
                            if (handler != null) {
                                handler.obtainMessage(DownloadManager.STATUS_PAUSED).sendToTarget();
                            }
                            break;
                        case DownloadManager.STATUS_PENDING:
                            Log.e(TAG, "\u4e0b\u8f7d\u65b0\u7248\u672c\u51c6\u5907\u4e0b\u8f7d");
                            if (handler != null) {
                                handler.obtainMessage(DownloadManager.STATUS_PENDING).sendToTarget();
                            }
                            break;
                        case DownloadManager.STATUS_RUNNING:
                            int totalBytes = cursor.getInt(cursor
                                    .getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                            int byteDownLoad = cursor.getInt(cursor
                                    .getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                            // The float cast avoids integer division, which would give 0 until the
                            // download completes; for example 2,500,000 of 10,000,000 bytes gives
                            // 0.25 × 100 = 25, and an unknown or zero total gives 0.
                            int progress = totalBytes > 0 ? (int) ((float) byteDownLoad / totalBytes * 100) : 0;
                            if (handler != null) {
                                handler.obtainMessage(DownloadManager.STATUS_RUNNING, progress).sendToTarget();
                            }

                            break;
                        case DownloadManager.STATUS_SUCCESSFUL:
                            Log.e(TAG, "\u4e0b\u8f7d\u65b0\u7248\u672c\u6210\u529f");
                            if (handler != null) {
                                // Sent before extraction, so the receiver gets the path even if
                                // unzipping later fails.
                                handler.obtainMessage(DownloadManager.STATUS_SUCCESSFUL, filePath).sendToTarget();
                            }

                            // Extraction runs on this background thread before the loop exits, so
                            // run() returns only after unpacking.
                            upZipFile();
                            downloading = false;
                            break;
                        case DownloadManager.STATUS_FAILED:
                            Log.e(TAG, "\u4e0b\u8f7d\u65b0\u7248\u672c\u4e0b\u8f7d\u5931\u8d25");
                            if (handler != null) {
                                handler.obtainMessage(DownloadManager.STATUS_FAILED).sendToTarget();
                            }
                            downloading = false;
                            break;
                    }
                }
                // The cursor is closed on every pass, whether or not a row was found.
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // An exception ends polling without sending any final message, so a Handler
                // waiting for success or failure gets neither.
                break;
            }
        }
    }

    private void upZipFile() {
        File file = new File(filePath);//获取下载的文件
        if (file.exists()) {//下载的文件存在时操作，解压并记录新的版本号

            try {
                // For zipVersion 5 the files go to BASE_PATH/5.
                ZipUtil.UnZipFolder(filePath, ApkUpdateManager.BASE_PATH + File.separator + zipVersion);
                // The version is written only after extraction returns normally; if either step
                // throws, the method returns before any notification.
                ApkUpdateManager.getInstance(mContext).writeVersionFile(zipVersion);//动态更新完成 将本地的版本号更新
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            //通知本地文件已经更新成最新了 需要告知本地的页面进行刷新
            if (handler != null) {
                // With a Handler the caller is told directly; otherwise the showUpdate flag in the
                // zipAssets preferences records the update for later, and commit writes it
                // synchronously.
                handler.obtainMessage(68434).sendToTarget();
            } else {
                SharedPreferences sp = mContext.getSharedPreferences("zipAssets", Context.MODE_PRIVATE);
                SharedPreferences.Editor et = sp.edit();
                et.putBoolean("showUpdate", true);
                et.commit();


            }
            LogUtil.log("\u521b\u5efa\u65b0\u7248\u672c\u6210\u529f");
        } else {
            Log.e(TAG, filePath + "\u4e0d\u5b58\u5728");
        }
    }


    private DownloadManager.Request CreateRequest(String url) {

        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
        // The slash is kept, so a URL ending in /pack.zip gives "/pack.zip"; a URL with no slash
        // makes lastIndexOf return -1 and substring throw.
        String fileName = url.substring(url.lastIndexOf("/"));
        filePath = mContext.getExternalFilesDir("")
                + "/Download" + fileName;
        Log.e(TAG, "path===" + filePath);
        File file = new File(filePath);
        // Deletes a copy left by an earlier run, so the file that upZipFile finds at filePath
        // comes from this download.
        if (file.exists()) {
            file.delete();

        }
        //此处制定下载后的文件位置
        request.setDestinationInExternalFilesDir(mContext, Environment.DIRECTORY_DOWNLOADS,
                fileName.replace("/",""));
        return request;
    }
}
