/*
 * Callbacks for badge events; each method has an empty default body, so a listener overrides only
 * the events it needs.
 */
package com.draratia.app.core.badge;

import com.draratia.app.core.bean.BadgeBean;

import java.util.List;

public interface BadgeListener {
    default void onCurrentBadge(BadgeBean badgeBean) {
    }

    default void onBadgesLoaded(List<BadgeBean> badges) {
    }

    default void onBadgesChanged(List<BadgeBean> badges) {
    }
}
