package com.draratia.app.core;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.app.Application;

import com.draratia.app.core.steps.StepCounter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppInitializerTest {
    @Rule
    public StepModuleRule module = new StepModuleRule();

    @Test
    public void startOpensStoreAndSharesComponents() {
        StepModuleRule.assumeObjectBox();
        assertNotNull(DatabaseHolder.getStore());
        assertFalse(DatabaseHolder.getStore().isClosed());
        assertSame(ComponentFactory.getInstance().createInstance(StepCounter.class),
                ComponentFactory.getInstance().createInstance(StepCounter.class));
    }
}
