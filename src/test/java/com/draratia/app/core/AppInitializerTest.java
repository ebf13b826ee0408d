/*
 * Checks what application start leaves in place: the module delegate, the shared app context, an
 * open ObjectBox store, and the TimeReceiver that reloads steps when the date changes. It also
 * checks that the font-size event reaches only registered views and only for known levels.
 * Everything here is read after the app was created, and nothing is set up by hand beforehand.
 */
package com.draratia.app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.cm.walkmoney.HApplication;

import com.draratia.app.core.font.FontChangeRegistry;
import com.draratia.app.core.steps.StepCounter;
import com.draratia.app.core.steps.StepListener;
import com.talletra.app.ModelApplication;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

import io.objectbox.BoxStore;

import cm.lib.utils.event.EventUtils;

@RunWith(RobolectricTestRunner.class)
public class AppInitializerTest {
    @Rule
    public StepModuleRule module = new StepModuleRule(false);

    @Test
    public void appStartOpensStoreRegistersReceiversAndFontEvent() throws Exception {
        // HApplication (the manifest's application) created the module through ModuleFactory.
        assertTrue(HApplication.Companion.getAppDelegate() instanceof ModelApplication);
        assertSame(RuntimeEnvironment.getApplication(), ComponentFactory.getAppContext());
        StepModuleRule.assumeObjectBox();
        assertNotNull(DatabaseHolder.getStore());
        assertFalse(DatabaseHolder.getStore().isClosed());
        // The store lives under the app's files directory at objectbox/CM_STEP.
        assertTrue(BoxStore.isDatabaseOpen(new File(RuntimeEnvironment.getApplication().getFilesDir(), "objectbox/CM_STEP")));

        // TimeReceiver: a date change makes the step counter reload and tell its listeners.
        AtomicInteger reloads = new AtomicInteger();
        // Counts the reloads announced to step listeners and ignores total changes.
        ComponentFactory.getInstance().createInstance(StepCounter.class).addListener(new StepListener() {
            @Override
            public void onStepsChanged(int steps) {
                reloads.incrementAndGet();
            }

            @Override
            public void onTotalChanged(long millis) {
            }
        });
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_DATE_CHANGED));
        // Idling delivers the broadcast, and drain then waits for the reload it starts, so exactly
        // one reload is counted.
        ShadowLooper.idleMainLooper();
        StepModuleRule.drain();
        assertEquals(1, reloads.get());

        // Only "big", "mid" and "small" reach the registered views.
        AtomicInteger updates = new AtomicInteger();
        ComponentFactory.getInstance().createInstance(FontChangeRegistry.class).register(updates::incrementAndGet);
        // "huge" is not one of the three levels, so no view is updated.
        EventUtils.post("event_change_font_size", "huge");
        assertEquals(0, updates.get());
        EventUtils.post("event_change_font_size", "big");
        assertTrue(updates.get() > 0);
    }
}
