/*
 * Returns a File named apkName in the app's external Downloads directory, first deleting any
 * existing file so the caller starts fresh.
 */
package com.solrerel.volumelock.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class DownloadFileUtil {

    public static File getDownloadFile(Context context,String apkName){
        File outputFile = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),apkName);
        // 删除相同的文件
        if (outputFile.exists()) {
            outputFile.delete();
        }
        return outputFile;
    }
}
