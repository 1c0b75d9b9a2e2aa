/*
 * Holds one shared instance and the folder of unpacked ZIP versions, and records the current
 * version number there. BASE_PATH is null until the first getInstance call, which must come before
 * writeVersionFile.
 */
package com.elvilia.apkupdate;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * 管理解压后的ZIP版本: 每个版本解压在 BASE_PATH/<version> 下, 当前版本号记录在 BASE_PATH/version
 * A game calls getInstance(context) before it starts a DownLoadZIPRunnable, which sets BASE_PATH.
 */
public class ApkUpdateManager {
    public static String BASE_PATH;

    private static ApkUpdateManager apkUpdateManager;

    public static ApkUpdateManager getInstance(Context context) {
        // Only the first call's context sets BASE_PATH; contexts passed later are ignored.
        if (apkUpdateManager == null) {
            apkUpdateManager = new ApkUpdateManager();
            BASE_PATH = context.getFilesDir() + File.separator + "zipAssets";
        }
        return apkUpdateManager;
    }

    private ApkUpdateManager() {

    }

    public void writeVersionFile(int version) throws IOException {
        File file = new File(BASE_PATH, "version");
        file.getParentFile().mkdirs();
        // FileWriter truncates, so writing version 5 leaves exactly "5".
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(String.valueOf(version));
        }
    }
}
