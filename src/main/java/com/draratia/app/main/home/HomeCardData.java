/*
 * Mutable holder for what one home card shows: a step count, the next badge, a list of badge
 * entries and histogram bars. The adapter fills the badge fields in one instance and the trends in
 * another, so the fields a card does not use stay unset. Unset objects are null and steps is 0.
 */
package com.draratia.app.main.home;

import com.draratia.app.core.bean.BadgeBean;
import com.draratia.app.core.bean.BadgeBeanEntity;
import com.draratia.app.main.trends.model.HistogramBar;

import java.util.ArrayList;
import java.util.List;

public class HomeCardData {
    private int steps;
    private BadgeBean badge;
    private List<BadgeBeanEntity> badges;
    private ArrayList<HistogramBar> trends;

    public int getSteps() {
        return steps;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    public BadgeBean getBadge() {
        return badge;
    }

    public void setBadge(BadgeBean badge) {
        this.badge = badge;
    }

    public List<BadgeBeanEntity> getBadges() {
        return badges;
    }

    public void setBadges(List<BadgeBeanEntity> badges) {
        this.badges = badges;
    }

    public ArrayList<HistogramBar> getTrends() {
        return trends;
    }

    public void setTrends(ArrayList<HistogramBar> trends) {
        this.trends = trends;
    }
}
