package com.draratia.app.main;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.draratia.app.core.ComponentFactory;
import com.draratia.app.core.notification.NotificationController;
import com.draratia.app.core.stats.StepStats;

/**
 * Foreground service that keeps an ongoing notification showing today's step count.
 */
public class StepCounterService extends Service {

    private NotificationController notifier;

    /**
     * Called by the system when the service is first created. Do not call this method directly.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        int currentSteps = ComponentFactory.getInstance()
                .createInstance(StepStats.class)
                .getRollingDayStepCount();
        notifier = ComponentFactory.getInstance().createInstance(NotificationController.class);
        Notification notification = notifier.buildOngoingNotification(currentSteps);

        // Id 3 is shared with onStartCommand, so each later call replaces this notification
        // instead of adding another. Nothing is started in the foreground when no notification is
        // returned.
        if (notification != null)
        startForeground(3, notification);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, as after a sticky restart, takes the else branch and re-posts the
        // notification with the current count. Any exception is printed, and the service still
        // returns START_STICKY.
        try {
            // Only this action removes the notification and stops the service.
            if (intent != null && TextUtils.equals(intent.getAction(), "action_stop_foreground_service")) {
                stopForeground(true);
                stopSelf();
            } else {
                int currentSteps = ComponentFactory.getInstance()
                        .createInstance(StepStats.class)
                        .getRollingDayStepCount();
                // Creates the controller here if onCreate left it unset.
                if (notifier == null) {
                    notifier = ComponentFactory.getInstance().createInstance(NotificationController.class);
                }
                Notification notification = notifier.buildOngoingNotification(currentSteps);
                if (notification != null) {
                    startForeground(3, notification);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // START_STICKY：如果service进程被kill掉，保留service的状态为开始状态，但不保留递送的intent对象。
        // 随后系统会尝试重新创建service，由于服务状态为开始状态，所以创建服务后一定会调用onStartCommand(Intent,int,int)方法。
        // 如果在此期间没有任何启动命令被传递到service，那么参数Intent将为null。
        return START_STICKY;
    }

    /**
     * Called by the system to notify a Service that it is no longer used and is being removed.  The
     * service should clean up any resources it holds (threads, registered
     * receivers, etc) at this point.  Upon return, there will be no more calls
     * in to this Service object and it is effectively dead.  Do not call this method directly.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        notifier.cancelOngoingNotification();
    }

    /**
     * Return the communication channel to the service.  May return null if
     * clients can not bind to the service.
     *
     * @param intent The Intent that was used to bind to this service.
     * @return Return an IBinder through which clients can call on to the
     * service.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
