/*
 * Copies a database file bundled as a raw resource into a fixed directory on the device, and can
 * copy that file on to external storage. build creates the directory if needed and writes the file
 * only when it is absent, so repeated calls keep the first copy. copyFile reads from the same
 * fixed path that build writes to, so it has a file to copy only after build has succeeded.
 */
package com.torremex.util;

import android.content.Context;

import com.torremex.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 数据库工具类
 */
public class DBUtil {

    // 数据库名
    private static final String DATABASE_NAME = "xiandou.db";
    // 包名
    private static final String DATABASE_PATH = "/data/data/com.quadatec.client";
    /**
     * Joins the directory and name with "/" to give the full target path used by build; copyFile
     * builds the same path inline.
     */
    private static String outFileName = DATABASE_PATH + "/" + DATABASE_NAME;

    /**
     * 将raw中的数据库复制到应用目录
     */
    public void build(Context context) throws Exception {
        InputStream is = context.getResources().openRawResource(R.raw.xiandou);

        //在手机里存放的路径和名字
        File file = new File(outFileName);
        File file_path = new File(DATABASE_PATH);

        //判断文件目录是否存在
        if (!file_path.exists() && !file_path.mkdir()) {
            throw new Exception("创建失败");
        }

        // When a file already exists the copy is skipped entirely, so a database already on disk
        // is never overwritten from the resource.
        if (!file.exists()) {
            try {
                OutputStream fos = new FileOutputStream(outFileName);
                byte[] buffer = new byte[1024];
                int len = 0;
                //输入流写到输出流中
                while ((len = is.read(buffer)) > 0) {
                    fos.write(buffer, 0, len);
                }
                fos.close();
                is.close();
            } catch (Exception e) {
                e.printStackTrace();
                // Deleting the partial file lets the next call see no file and retry the copy; the
                // exception is then rethrown to the caller.
                file.delete();
                throw e;
            }
        }
    }

    /**
     * 复制数据库到SD卡里
     */
    public static void copyFile() {
        try {
            FileInputStream fis = new FileInputStream(DATABASE_PATH + "/" + DATABASE_NAME);
            String filePath = "storage/emulated/0/" + DATABASE_NAME;
            File file = new File(filePath);
            FileOutputStream fos = new FileOutputStream(file);
            byte[] buffer = new byte[1024];
            int len = 0;
            //输入流写到输出流中
            while ((len = fis.read(buffer)) > 0) {
                fos.write(buffer, 0, len);
            }
            fos.close();
            fis.close();
        } catch (Exception e) {
            // Errors are only printed, so a caller cannot tell whether the copy took place.
            e.printStackTrace();
        }
    }

}
