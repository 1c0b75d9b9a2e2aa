/*
 * Unpacks a ZIP archive entry by entry into a destination folder, creating folders as it goes and
 * streaming each file through one 8 KB buffer.
 */
package com.elvilia.apkupdate;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipUtil {

    /**
     * 解压 zipPath 的每个条目到 outPath 下, 包括文件夹
     */
    public static void UnZipFolder(String zipPath, String outPath) throws IOException {
        byte[] buffer = new byte[8192];
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zipPath))) {
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                File file = new File(outPath, entry.getName());
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                // A file entry may come before, or without, an entry for its folder, so the parent
                // is created here.
                file.getParentFile().mkdirs();
                try (FileOutputStream out = new FileOutputStream(file)) {
                    int length;
                    // read on a ZipInputStream returns -1 at the end of the current entry, so this
                    // loop copies one file only.
                    while ((length = in.read(buffer)) > 0) {
                        out.write(buffer, 0, length);
                    }
                }
            }
        }
    }
}
