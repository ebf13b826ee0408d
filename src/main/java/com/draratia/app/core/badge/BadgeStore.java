/*
 * Reads badge definitions, such as id, title, category and count, from the bundled
 * badge/badge.json asset with Gson. Unlocked badges are stored as BadgeBeanEntity rows in
 * ObjectBox, and registered BadgeListeners are told about loads, refreshes and saves. Which badge
 * counts as current is decided from the Settings pointers, not from the database. The database
 * methods do nothing, or return null, when the store is missing or closed.
 */
package com.draratia.app.core.badge;

import android.text.TextUtils;

import cm.lib.AppComponentsLib;
import cm.lib.core.im.ObservableBase;
import cm.lib.core.in.LevelCallback;
import cm.lib.core.in.LevelObservable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.draratia.app.core.ComponentFactory;
import com.draratia.app.core.DatabaseHolder;
import com.draratia.app.core.bean.BadgeBean;
import com.draratia.app.core.bean.BadgeBeanEntity;
import com.draratia.app.core.bean.BadgeBeanEntity_;
import com.draratia.app.core.profile.Settings;
import com.draratia.app.utils.AssetUtils;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class BadgeStore extends ObservableBase<BadgeListener> implements BadgeService {

    /**
     * The last list parsed by loadBadges; it stays null until a load finds a non-empty asset.
     */
    private List<BadgeBean> badges;
    /**
     * Captured once when the object is built; badgeBox exists only if the store was non-null at
     * that moment.
     */
    private BoxStore boxStore = DatabaseHolder.getStore();
    private Box<BadgeBeanEntity> badgeBox;
    private final LevelObservable taskRunner;
    private Settings settings;

    public BadgeStore() {
        taskRunner = AppComponentsLib.getFactory().createInstance(LevelObservable.class);
        if (boxStore != null) {
            badgeBox = boxStore.boxFor(BadgeBeanEntity.class);
        }
        settings = ComponentFactory.getInstance().createInstance(Settings.class);
    }

    /**
     * Midnight at the start of today in the default time zone, as epoch milliseconds.
     */
    private static Long getTodayStart() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime().getTime();
    }

    /**
     * The last millisecond of today, 23:59:59.999, so together with getTodayStart it covers the
     * whole day.
     */
    private static Long getTodayEnd() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        return calendar.getTime().getTime();
    }

    @Override
    public List<BadgeBean> loadBadges() {
        String asset = AssetUtils.readText(ComponentFactory.getAppContext(), "badge/badge.json");
        if (!TextUtils.isEmpty(asset)) {
            Gson gson = new Gson();
            badges = gson.fromJson(asset, new TypeToken<List<BadgeBean>>() {
            }.getType());
        }
        // Listeners are notified even when the asset is empty, and then receive whatever list an
        // earlier load left, possibly null.
        notifyListeners(listener -> sendBadges(listener));
        return badges;
    }

    private void sendBadges(BadgeListener listener) {
        listener.onBadgesLoaded(badges);
    }

    /**
     * Maps stored rows back to BadgeBean, skipping null rows. It returns an empty list for an
     * empty table, and null only when the store is missing or closed.
     */
    public List<BadgeBean> loadBadgesFromDb() {
        if (boxStore != null && !boxStore.isClosed()) {
            List<BadgeBeanEntity> entities = badgeBox.getAll();
            List<BadgeBean> badges = new ArrayList<>();
            if (entities != null) {
                for (BadgeBeanEntity entity : entities) {
                    if (entity == null) {
                        continue;
                    }
                    BadgeBean badge = new BadgeBean();
                    badge.setId(entity.getBadgeId());
                    badge.setLevel(entity.getLevel());
                    badge.setCategory(entity.getCategory());
                    badge.setBadgeTitle(entity.getBadgeTitle());
                    badge.setCount(entity.getCount());
                    badges.add(badge);
                }
            }
            return badges;
        }
        return null;
    }

    /**
     * Reads the database on the task runner, then passes the loaded list, possibly null, to each
     * listener's onBadgesChanged.
     */
    @Override
    public void refresh() {
        taskRunner.execute(new LevelCallback() {
            private List<BadgeBean> loaded;

            @Override
            public void runInBackground() {
                loaded = loadBadgesFromDb();
            }

            private void deliverBadges(BadgeListener listener) {
                listener.onBadgesChanged(loaded);
            }

            @Override
            public void onTaskFinished() {
                notifyListeners(listener -> deliverBadges(listener));
            }
        });
    }

    /**
     * Finds rows whose creation time falls between start and end, or returns null when the store
     * is unavailable.
     */
    public List<BadgeBeanEntity> queryBetween(long start, long end) {
        if (boxStore != null && !boxStore.isClosed()) {
            QueryBuilder<BadgeBeanEntity> builder = badgeBox.query();
            return builder.between(BadgeBeanEntity_.creatTime, start, end).build().find();
        }
        return null;
    }

    @Override
    public List<BadgeBeanEntity> getTodayEntities() {
        long start = getTodayStart();
        long end = getTodayEnd();
        return queryBetween(start, end);
    }

    /**
     * Stores the id, title, category and icon together with the current time as the creation time,
     * so getTodayEntities finds it today.
     */
    @Override
    public void saveBadge(BadgeBean badgeBean) {
        if (boxStore != null && !boxStore.isClosed()) {
            BadgeBeanEntity badgeBeanEntity = new BadgeBeanEntity();
            badgeBeanEntity.setBadgeId(badgeBean.getId());
            badgeBeanEntity.setBadgeTitle(badgeBean.getBadgeTitle());
            badgeBeanEntity.setCategory(badgeBean.getCategory());
            badgeBeanEntity.setCreatTime(System.currentTimeMillis());
            badgeBeanEntity.setIcon(badgeBean.getIcon());
            badgeBox.put(badgeBeanEntity);
            // Listeners get whichever badge the Settings pointers name at this moment. A caller
            // that saves before advancing its pointer, as the daily step path does, therefore
            // reports the badge it just saved.
            notifyListeners(listener -> sendCurrentBadge(listener));
        }
    }

    private void sendCurrentBadge(BadgeListener listener) {
        listener.onCurrentBadge(getCurrentBadge());
    }

    /**
     * The daily step pointer takes priority; when it is 0, the total distance pointer is used, and
     * when both are 0 the result is null.
     */
    @Override
    public BadgeBean getCurrentBadge() {
        int everyDayBadge = settings.getEveryDayStepBadge();
        if (everyDayBadge != 0) {
            return getBadgeById(everyDayBadge);
        }
        int totalBadge = settings.getTotalDistanceBadge();
        return totalBadge == 0 ? null : getBadgeById(totalBadge);
    }

    @Override
    public BadgeBean getBadgeById(int badgeId) {
        return findBadge(badgeId);
    }

    /**
     * Reads and parses the whole asset again on every lookup and returns the first entry with a
     * matching id, or null if none matches or the asset is empty.
     */
    private BadgeBean findBadge(int badgeId) {
        String asset = AssetUtils.readText(ComponentFactory.getAppContext(), "badge/badge.json");
        if (!TextUtils.isEmpty(asset)) {
            Gson gson = new Gson();
            List<BadgeBean> badges = gson.fromJson(asset, new TypeToken<List<BadgeBean>>() {
            }.getType());
            if (badges != null) {
                for (BadgeBean badge : badges) {
                    if (badge == null || badge.getId() != badgeId) {
                        continue;
                    }
                    return badge;
                }
            }
        }
        return null;
    }
}
