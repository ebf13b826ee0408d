/*
 * Robolectric tests for ArcProgress's sweep angle, read straight from progressSweep after setMax
 * and setProgress, and for the step-counter font views' text size. The font test puts each view in
 * a FrameLayout inside a real activity and saves "mid" under "font_level". It then fires the
 * registry's level change once before and once after taking the view off and putting it back.
 */
package com.draratia.app.main.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.util.TypedValue;
import android.widget.FrameLayout;
import android.widget.TextView;

import cm.lib.utils.SpUtils;

import com.draratia.app.core.ComponentFactory;
import com.draratia.app.core.font.FontChangeRegistry;
import com.draratia.app.utils.FontLevel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The goal ring's arc (a share of 270 degrees, full at or past the goal, empty without one) and the font-scaled views. */
@RunWith(RobolectricTestRunner.class)
public class ArcProgressTest {
    @Test
    public void arcFollowsStepsUpToTheGoal() {
        ArcProgress ring = new ArcProgress(RuntimeEnvironment.getApplication());
        ring.setMax(6000);
        ring.setProgress(3000);
        // 3000 of 6000 is half the goal, so half of 270 gives 135.
        assertEquals(135f, ring.progressSweep(), 0.01f);
        ring.setProgress(9000);
        // 9000 is past the goal, so the sweep stops at 270 rather than 405.
        assertEquals(270f, ring.progressSweep(), 0.01f);
        ring.setMax(0);
        assertEquals(0f, ring.progressSweep(), 0.01f);
    }

    /** Taken off the screen and put back, each view still scales its own size (20 px at "mid", x1.2). */
    @Test
    public void fontViewsScaleTheirOwnSizeAfterBeingPutBack() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        SpUtils.putString("font_level", "mid");
        FontChangeRegistry registry = ComponentFactory.getInstance().createInstance(FontChangeRegistry.class);
        for (TextView view : new TextView[]{new StepChangeFontTextView(activity), new StepChangeFontButton(activity)}) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, 20);
            root.addView(view);
            registry.setFontLevel(FontLevel.FONT_LEVEL_MID);
            root.removeView(view);
            root.addView(view);
            registry.setFontLevel(FontLevel.FONT_LEVEL_MID);
            // 20 × 1.2 = 24 after two level changes shows that the scale applies to the view's own
            // 20 px base instead of compounding to 28.8, and that it still reaches the view after
            // it is put back.
            assertEquals(24f, view.getTextSize(), 0.01f);
        }
    }
}
