/*
 * Turns badge and level numbers into drawable resource ids by building a name and looking it up at
 * run time. The overloads without a context use the context from AppComponentsLib.
 */
package com.draratia.app.utils;

import android.content.Context;

import cm.lib.AppComponentsLib;

/**
 * Icons are looked up by name: drawable badge_<id> for an unlocked badge (state 2), badge_locked
 * otherwise, and level_<n> for level n. 0 when there is no such drawable.
 */
public class BadgeIconUtils {

    public static int getBadgeIcon(Context context, int badgeId, int state) {
        // Any state other than 2 gets the locked icon: badge 7 in state 1 gives badge_locked, and
        // in state 2 gives badge_7.
        return drawable(context, state == 2 ? "badge_" + badgeId : "badge_locked");
    }

    /** The unlocked icon of a badge the user holds. */
    public static int getBadgeIcon(int badgeId) {
        return getBadgeIcon(AppComponentsLib.getContext(), badgeId, 2);
    }

    public static int getLevelIcon(Context context, int level) {
        return drawable(context, "level_" + level);
    }

    public static int getLevelIcon(int level) {
        return getLevelIcon(AppComponentsLib.getContext(), level);
    }

    private static int drawable(Context context, String name) {
        // The lookup is by name in the app's own package at run time, so a drawable missing from
        // the resources gives 0.
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
