/*
 * Contract for checking, and setting, when the rating prompt is due.
 */
package com.draratia.app.core.rating;

import cm.lib.core.in.g;

public interface RatingSchedule extends g {

    boolean isRatingDue();

    void scheduleNextRating();

}
