/*
 * Keeps the ringer mode and the ring, media, alarm and voice-call volumes at the levels they had
 * when the service was created. onCreate takes that snapshot and starts a background
 * HandlerThread. It also schedules a task every second that posts message 1 to that thread with a
 * 250 ms delay, and the handler then calls restoreVolumes. All audio reads and writes run on that
 * one handler thread; the scheduler pool only posts messages. The service stays in the foreground
 * under an ongoing notification whose tap opens MainActivity.
 */
package com.solrerel.volumelock;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

import org.apache.commons.lang3.concurrent.BasicThreadFactory;

public class VolumeService extends Service {

    private ScheduledThreadPoolExecutor scheduler;
    private App app;
    AudioManager audioManager;

    private Handler handler;
    private HandlerThread handlerThread;

    private Logger logger = Logger.getLogger(VolumeService.class.getName());

    /**
     * These are taken once in onCreate, and restoreVolumes compares against them and writes them
     * back. A level the user picks later is undone unless that item's lock getter returns false.
     */
    private int ringerMode;
    private int ringVolume;
    private int musicVolume;
    private int alarmVolume;
    private int callVolume;

    public VolumeService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // 获取应用上下文
        audioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);

        // The snapshot is read before the scheduler starts, so the first restore already has
        // values to compare against.
        ringerMode = audioManager.getRingerMode();
        ringVolume = audioManager.getStreamVolume(AudioManager.STREAM_RING);
        musicVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        alarmVolume = audioManager.getStreamVolume(AudioManager.STREAM_ALARM);
        callVolume = audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);

        app = (App) getApplication();

        //在非UI线程发消息
        handlerThread = new HandlerThread("com-solrerel-volumelock-handler-thread");
        handlerThread.start();

        // The handler is bound to the handler thread's looper, so handleMessage runs off the main
        // thread. Only what == 1 triggers a restore; any other code is logged and ignored.
        handler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                logger.info("handler 消息： " + msg.what + "  线程： " + Thread.currentThread().getName() + "  时间： " + System.currentTimeMillis());

                switch (msg.what) {
                    case 1:
                        restoreVolumes();
                        break;
                }
            }

        };

        // There are five daemon threads, though the task only posts a message. With a 10 ms
        // initial delay and a 1000 ms period, restores land near 260 ms, 1260 ms, 2260 ms and so
        // on, so a change is undone within about 1.25 s.
        scheduler = new ScheduledThreadPoolExecutor(5,
                new BasicThreadFactory.Builder().namingPattern("com-solrerel-volumelock-schedule-pool-%d").daemon(true).build());
        // 添加定时执行任务
        scheduler.scheduleAtFixedRate(new VolumeChangeTask(), 10, 1000, TimeUnit.MILLISECONDS);

        //设置前台服务
        NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent nfIntent = new Intent(Intent.ACTION_MAIN);
        nfIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        nfIntent.setComponent(new ComponentName(this, MainActivity.class));
        nfIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        // Tapping the notification launches MainActivity as the launcher would, or brings its
        // existing task forward.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, nfIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        String title = getResources().getString(R.string.app_name);
        String content = "音量已锁定，保持固定不变";

        //兼容8.0
        Notification notification = null;
        // From Android 8.0 a notification must name an existing channel, so the channel is created
        // before the builder uses its id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNEL_ONE_ID = "channel_id_1";
            String CHANNEL_ONE_NAME = "channel_name_1";
            final Uri soundUri = Settings.System.DEFAULT_NOTIFICATION_URI;
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ONE_ID, CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_LOW);
            notificationChannel.setDescription("description");
            notificationChannel.setSound(soundUri, Notification.AUDIO_ATTRIBUTES_DEFAULT);
            notificationManager.createNotificationChannel(notificationChannel);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ONE_ID);
            builder.setContentTitle(title);
            builder.setContentText(content);
            builder.setNumber(7);
            builder.setTicker("tickerText");
            builder.setWhen(System.currentTimeMillis());
            builder.setPriority(3);
            builder.setAutoCancel(true);
            builder.setOngoing(true);
            builder.setSmallIcon(R.mipmap.icon);
            builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.icon));
            builder.setContentIntent(pendingIntent);
            notification = builder.build();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            notification = new Notification.Builder(getApplicationContext())
                    .setSmallIcon(R.mipmap.icon)
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.icon))
                    .setContentTitle(getString(R.string.app_name))
                    .setContentText(content)
                    .setContentIntent(pendingIntent).setWhen(System.currentTimeMillis()).build();
        }

        if (notification != null) {
            // Plain assignment replaces whatever flags the builder set before no-clear and
            // foreground-service are added, so the notification can't be swiped away.
            notification.flags = Notification.FLAG_ONGOING_EVENT;
            notification.flags |= Notification.FLAG_NO_CLEAR;
            notification.flags |= Notification.FLAG_FOREGROUND_SERVICE;
            startForeground(1, notification);
        }
    }

    /**
     * Each App getter gates the item it is named after.
     */
    private void restoreVolumes() {
        // Each item is checked on its own and written only when it differs from its snapshot, so
        // an unchanged level costs a read and no write. For example, with musicVolume 5 and the
        // stream at 9, STREAM_MUSIC is set back to 5. FLAG_SHOW_UI shows the system volume panel
        // on each restore.
        if (app.getRingModeLockEnabled()) {
            int mode = audioManager.getRingerMode();
            if (mode != ringerMode) {
                //恢复手机模式
                audioManager.setRingerMode(ringerMode);
            }
        }

        if (app.getRingVolumeLockEnabled()) {
            int v = audioManager.getStreamVolume(AudioManager.STREAM_RING);
            if (v != ringVolume) {
                //恢复铃声音量
                audioManager.setStreamVolume(AudioManager.STREAM_RING, ringVolume, AudioManager.FLAG_SHOW_UI);
            }
        }

        if (app.getMusicVolumeLockEnabled()) {
            int v = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (v != musicVolume) {
                //恢复多媒体音量
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, musicVolume, AudioManager.FLAG_SHOW_UI);
            }
        }

        if (app.getAlarmVolumeLockEnabled()) {
            int v = audioManager.getStreamVolume(AudioManager.STREAM_ALARM);
            if (v != alarmVolume) {
                //恢复闹钟音量
                audioManager.setStreamVolume(AudioManager.STREAM_ALARM, alarmVolume, AudioManager.FLAG_SHOW_UI);
            }
        }

        if (app.getCallVolumeLockEnabled()) {
            int v = audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
            if (v != callVolume) {
                //恢复通话音量
                audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, callVolume, AudioManager.FLAG_SHOW_UI);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The scheduler stops first so the task no longer posts messages. quit then drops any
        // message still queued, so a pending restore does not run.
        scheduler.shutdownNow();
        stopForeground(true);
        handlerThread.quit();
        handler.removeCallbacks(null);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * START_STICKY lets the system recreate the service after killing it. onCreate then runs again
     * and snapshots whatever levels are current at that moment, not the earlier ones.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        /**
         * 返回值表示Service被系统内存较低时所杀死后的重启方式
         */
        return START_STICKY;
    }

    class VolumeChangeTask implements Runnable {
        @Override
        public void run() {
            logger.info("VolumeChangeThread  线程： " + Thread.currentThread().getName() + "  时间： " + System.currentTimeMillis());
            // Delayed messages queue rather than replace one another, so each tick adds its own
            // message and leads to one restore.
            handler.sendEmptyMessageDelayed(1, 250);//单位毫秒
        }
    }
}
