package com.cm.walkmoney.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.cm.walkmoney.AppStartTest;
import com.cm.walkmoney.R;
import com.cm.walkmoney.main.news.KsNewsFragment;
import com.cm.walkmoney.main.news.NewsFragment;
import com.cm.walkmoney.main.news.TtNewsFragment;
import com.model.base.utils.FontUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import cm.lib.utils.EventUtils;
import cm.lib.utils.SpUtils;
import kotlin.jvm.functions.Function1;

/** The app's own screens, each reached from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class AppScreensTest {

    private static boolean logged(String event) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("EventTracker")) {
            if (item.msg.startsWith(event)) return true;
        }
        return false;
    }

    @Test
    public void newsFragmentOpensThePageItsKeyNames() {
        MainActivity main = AppStartTest.startToMain(false);
        String[][] cases = {{"KS_NEWS", KsNewsFragment.class.getName()}, {"TT_NEWS", TtNewsFragment.class.getName()}};
        for (String[] c : cases) {
            NewsFragment news = new NewsFragment();
            Bundle args = new Bundle();
            args.putString("key1", c[0]);
            news.setArguments(args);
            main.getSupportFragmentManager().beginTransaction().replace(R.id.fl_main_container, news).commitNow();
            ShadowLooper.idleMainLooper();
            Fragment page = news.getChildFragmentManager().findFragmentById(R.id.fl_container);
            assertEquals(c[1], page.getClass().getName());
        }
        main.getSupportFragmentManager().beginTransaction()
                .remove(main.getSupportFragmentManager().findFragmentById(R.id.fl_main_container)).commitNow();
        assertTrue(logged("news/show {\"source\":\"ks\"}"));
        assertTrue(logged("news/show {\"source\":\"tt\"}"));
        assertTrue(logged("ttnews/finish {\"readtime\":"));
        assertTrue(logged("page_time/finish"));
    }

    @Test
    public void fontSizeChooserStoresTheLevelAndAnnouncesIt() {
        MainActivity main = AppStartTest.startToMain(false);
        List<Object> announced = new ArrayList<>();
        Function1<Object, Object> observer = value -> announced.add(value);
        EventUtils.register("event_change_font_size", observer);
        try {
            EventUtils.post("event_type_show_font_size_dialog", "");
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals(0, dialog.getListView().getCheckedItemPosition());
            dialog.getListView().performItemClick(null, 2, 2);
            assertFalse(dialog.isShowing());
        } finally {
            EventUtils.unregister("event_change_font_size", observer);
        }
        assertEquals("big", SpUtils.getString("font_level"));
        assertEquals(1.4f, FontUtils.INSTANCE.getFontScale(), 0f);
        assertEquals(List.of("big"), announced);
    }
}
