/*
 * Contract for looking up badge definitions by id, saving unlocked badges, loading badge lists and
 * today's saved rows, and registering BadgeListener callbacks.
 */
package com.draratia.app.core.badge;

import cm.lib.core.in.Component;
import cm.lib.core.in.ListenerRegistry;

import com.draratia.app.core.bean.BadgeBean;
import com.draratia.app.core.bean.BadgeBeanEntity;

import java.util.List;

public interface BadgeService extends Component, ListenerRegistry<BadgeListener> {

    BadgeBean getBadgeById(int badgeId);

    void saveBadge(BadgeBean badgeBean);

    List<BadgeBean> loadBadges();

    void refresh();

    List<BadgeBeanEntity> getTodayEntities();

    BadgeBean getCurrentBadge();
}
