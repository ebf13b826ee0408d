/*
 * Builds and posts two kinds of notification through the system NotificationManager, and answers
 * whether the morning and evening reminders were already shown today. Badge notifications use a
 * two-line custom layout on a default-importance channel under id 4, while the step notification
 * is ongoing, silent, uses id 3 and is reposted only when its step count changes.
 * startStepListening feeds buildOngoingNotification with the rolling-day step count. Each
 * notification carries a click broadcast whose notification_category extra matches its id.
 */
package com.draratia.app.core.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import cm.lib.AppComponentsLib;
import cm.lib.core.in.LevelCallback;
import cm.lib.core.in.LevelObservable;

import com.draratia.app.R;
import com.draratia.app.core.ComponentFactory;
import com.draratia.app.core.bean.BadgeBean;
import com.draratia.app.core.profile.Settings;
import com.draratia.app.core.stats.StepStats;
import com.draratia.app.core.tracking.NotificationTracker;
import com.draratia.app.utils.TimeUtils;

public class DefaultNotificationController implements NotificationController {

    private int largeIconRes;
    private int color;

    private Context context;
    private NotificationManager notificationManager;

    /**
     * Step count of the last posted ongoing notification; buildOngoingNotification compares
     * against it to skip reposting, and cancelOngoingNotification sets it back to 0.
     */
    private int lastProgress = 0;

    private SharedPreferences preferences;

    public DefaultNotificationController() {
        context = ComponentFactory.getAppContext();
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        largeIconRes = R.drawable.ic_notification_step;
    }

    @Override
    public boolean isMorningNotified() {
        if (preferences == null) {
            return false;
        }
        // An absent key reads as -1, so the result is true only when the stored day equals
        // TimeUtils.getToday().
        long lastShowTime = preferences.getLong("mn_last_show_time", -1);
        long today = TimeUtils.getToday();
        return lastShowTime == today;
    }

    @Override
    public boolean isEveningNotified() {
        if (preferences == null) {
            return false;
        }
        // Same check as the morning case, on the en_last_show_time key.
        long lastShowTime = preferences.getLong("en_last_show_time", -1);
        long today = TimeUtils.getToday();
        return lastShowTime == today;
    }

    /**
     * Fills the info and part text views of notification_common with the title and body.
     */
    private RemoteViews buildRemoteViews(String title, String content) {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_common);
        remoteViews.setTextViewText(R.id.info, title);
        remoteViews.setTextViewText(R.id.part, content);
        return remoteViews;
    }

    private NotificationCompat.Builder createBuilder(String channelName) {
        return new NotificationCompat.Builder(context, channelName);
    }

    @Override
    public void showBadgeNotification(BadgeBean badgeBean) {
        if (badgeBean == null) {
            return;
        }
        try {
            String title, content;
            int category = badgeBean.getCategory();
            String badgeTitle = badgeBean.getBadgeTitle();
            // Category 0 formats the badge level into the title, 1 and 3 format the badge title
            // with different strings, and any other value falls back to the morning texts.
            switch (category) {
                case 0:
                    int level = badgeBean.getLevel();
                    title = context.getString(R.string.title_level, level);
                    content = context.getString(R.string.content_level);
                    break;
                case 1:
                    title = context.getString(R.string.title_badge, badgeTitle);
                    content = context.getString(R.string.content_badge);
                    break;
                case 3:
                    title = context.getString(R.string.title_badge_distance, badgeTitle);
                    content = context.getString(R.string.content_badge);
                    break;
                default:
                    title = context.getString(R.string.title_morning);
                    content = context.getString(R.string.content_morning);
                    break;
            }

            RemoteViews remoteViews = buildRemoteViews(title, content);
            String channelName = "com.draratia.app.common";
            // Channels exist only from Android O; creating one with an existing id is allowed, so
            // this runs on every call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationManager.createNotificationChannel(new NotificationChannel(channelName,
                        context.getPackageName() + channelName, NotificationManager.IMPORTANCE_DEFAULT));
            }
            NotificationCompat.Builder builder = createBuilder(channelName);

            Intent intent = new Intent("com.draratia.app.action.notification.click");
            intent.putExtra("notification_category", 4);
            // The bean itself rides in the broadcast, which putExtra accepts only for Serializable
            // or Parcelable types.
            intent.putExtra("badge_bean", badgeBean);

            PendingIntent pendingIntent =
                    PendingIntent.getBroadcast(context, 4, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            builder
                    .setSmallIcon(largeIconRes)
                    .setCustomBigContentView(remoteViews)
                    .setCustomContentView(remoteViews)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), largeIconRes))
                    .setAutoCancel(true)
                    .setColor(color)
                    .setContentIntent(pendingIntent);

            Notification notification = builder.build();

            notificationManager.notify(4, notification);

            NotificationTracker.trackShow("achievement");

        } catch (Exception e) {
            // Failures in resources, channel creation or posting are caught and printed, so this
            // method does not throw to its caller.
            e.printStackTrace();
        }
    }


    @Override
    public void cancelBadgeNotification() {
        // Removes the badge notification by the id 4 it was posted with.
        notificationManager.cancel(4);
    }

    @Override
    public void startStepListening() {
        // onRun stores the rolling-day step count in the callback's own field and onFinish hands
        // it to buildOngoingNotification; when each runs is up to LevelObservable.
        AppComponentsLib.getInstance().createInstance(LevelObservable.class).run(new LevelCallback() {

            private int steps;

            @Override
            public void onRun() {
                steps = ComponentFactory.getInstance().createInstance(StepStats.class).getRollingDayStepCount();
            }

            @Override
            public void onFinish() {
                buildOngoingNotification(steps);
            }
        });

    }

    @Override
    public Notification buildOngoingNotification(int currentSteps) {
        try {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel("com.draratia.app.ongoing",
                        context.getPackageName() + "com.draratia.app.ongoing", NotificationManager.IMPORTANCE_LOW);
                channel.enableVibration(false);
                // A null sound and disabled vibration keep frequent updates silent at the channel
                // level, matching setVibrate(null) and setSound(null) on the builder.
                channel.setSound(null, null);
                notificationManager.createNotificationChannel(channel);
            }

            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_on_going);
            int maxSteps = ComponentFactory.getInstance().createInstance(Settings.class)
                    .getPlanStep();
            SpannableStringBuilder sb = new SpannableStringBuilder();
            // For 4200 steps and a plan of 6000 the text reads 4200/6000 steps, with the count
            // bold and 1.5 times larger and the label white at alpha 0x99.
            SpannableString ss = new SpannableString(currentSteps + "");
            ss.setSpan(new RelativeSizeSpan(1.5f), 0, ss.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            ss.setSpan(new StyleSpan(Typeface.BOLD), 0, ss.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            String other = "/" + maxSteps;
            String steps = " " + context.getString(R.string.steps);
            SpannableString ms = new SpannableString(steps);
            ms.setSpan(new ForegroundColorSpan(0x99FFFFFF), 0, ms.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            sb.append(ss).append(other).append(ms);
            remoteViews.setTextViewText(R.id.steps, sb);

            // maxSteps is the bar's maximum, so 4200 of 6000 fills 70 percent of a determinate
            // bar.
            remoteViews.setProgressBar(R.id.progress, maxSteps, currentSteps, false);

            String channelId = "com.draratia.app.ongoing";
            Intent intent = new Intent("com.draratia.app.action.notification.click");
            intent.putExtra("notification_category", 3);
            PendingIntent pendingIntent =
                    PendingIntent.getBroadcast(context, 3, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
            builder
                    .setSmallIcon(largeIconRes)
                    .setOngoing(true)
                    .setCustomContentView(remoteViews)
                    .setCustomBigContentView(remoteViews)
                    .setColor(color)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), largeIconRes))
                    .setVibrate(null)
                    .setSound(null)
                    .setContentIntent(pendingIntent);

            Notification notification = builder.build();

            // only re-post when the step count has changed
            if (currentSteps == lastProgress) {
                // lastProgress starts at 0, so a first call with 0 steps, or a repeat of the last
                // count, returns the built notification without posting it.
                return notification;
            }
            lastProgress = currentSteps;
            notificationManager.notify(3, notification);

            return notification;
        } catch (Exception e) {
            // Any failure returns null without posting, so callers must handle a null
            // Notification.
            return null;
        }
    }

    @Override
    public void cancelOngoingNotification() {
        // Same id as used in buildOngoingNotification. A later build posts again.
        notificationManager.cancel(3);
        lastProgress = 0;
    }
}
