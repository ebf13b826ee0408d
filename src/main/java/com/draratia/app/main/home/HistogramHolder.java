/*
 * Shows the trend histogram on a home page card, passing the card's list of histogram bars to a
 * HomeHistogramView.
 */
package com.draratia.app.main.home;

import android.view.View;

import com.draratia.app.main.trends.model.HistogramBar;
import com.draratia.app.main.trends.view.HomeHistogramView;

import java.util.ArrayList;

public class HistogramHolder extends CardHolder {
    private HomeHistogramView histogramView;

    HistogramHolder(View view) {
        // The holder keeps the view only when the inflated root is itself a HomeHistogramView.
        // Otherwise the field stays null and bind does nothing.
        if (view instanceof HomeHistogramView) {
            histogramView = (HomeHistogramView) view;
        }
    }

    @Override
    public void bind(HomeCardData cardData) {
        if (histogramView != null && cardData != null) {
            ArrayList<HistogramBar> data = cardData.getTrends();
            // The bars list is passed as is, even when it is null.
            histogramView.setData(data, false, false, true, 1);
        }
    }
}
