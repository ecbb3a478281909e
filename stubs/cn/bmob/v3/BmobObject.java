/*
 * Stand-in for Bmob's Android SDK (cn.bmob.v3), which no registry serves and whose cloud can't be
 * reached: BmobObject saves into a local store in place of a cloud table. See README.
 */
package cn.bmob.v3;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import cn.bmob.v3.datatype.BmobDate;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Date;
import java.util.UUID;

public class BmobObject {

    private String tableName;

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    /**
     * Appends the object's own fields, a new objectId and the time as one JSON line to
     * files/bmob/&lt;table&gt;.json, then calls the listener on the main thread with that objectId.
     * Without a network connection nothing is stored and the listener gets error 9016.
     */
    public void save(final SaveListener<String> listener) {
        String objectId = null;
        BmobException error = null;
        NetworkInfo network = ((ConnectivityManager) Bmob.context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            error = new BmobException(9016, "The network is not available,please check your network!");
        } else {
            try {
                objectId = UUID.randomUUID().toString().replace("-", "").substring(0, 10);
                JSONObject record = new JSONObject();
                for (Class<?> c = getClass(); c != BmobObject.class; c = c.getSuperclass()) {
                    for (Field field : c.getDeclaredFields()) {
                        if (!Modifier.isStatic(field.getModifiers())) {
                            field.setAccessible(true);
                            Object value = field.get(this);
                            record.put(field.getName(), value == null ? JSONObject.NULL : value);
                        }
                    }
                }
                record.put("objectId", objectId);
                record.put("createdAt", new BmobDate(new Date()));

                File folder = new File(Bmob.context.getFilesDir(), "bmob");
                folder.mkdirs();
                String table = tableName != null ? tableName : getClass().getSimpleName();
                Writer writer = new FileWriter(new File(folder, table + ".json"), true);
                try {
                    writer.write(record + "\n");
                } finally {
                    writer.close();
                }
            } catch (IOException | JSONException | IllegalAccessException e) {
                objectId = null;
                error = new BmobException(9015, e.toString());
            }
        }

        final String result = objectId;
        final BmobException resultError = error;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.done(result, resultError);
            }
        });
    }
}
