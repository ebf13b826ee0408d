/*
 * Drives the app's own screens from a started MainActivity: the rows of the "my" tab, the about
 * and suggestion screens they open, the news container and the font-size chooser. Each test starts
 * through AppStartTest.startToMain. It then performs taps, idles the ShadowLooper, and reads what
 * was started, toasted or logged. Analytics events are checked with logged, which scans the log
 * lines under the EventTracker tag.
 */
package com.cm.walkmoney.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.cm.walkmoney.AppStartTest;
import com.cm.walkmoney.R;
import com.cm.walkmoney.main.news.KsNewsFragment;
import com.cm.walkmoney.main.news.NewsFragment;
import com.cm.walkmoney.main.news.TtNewsFragment;
import com.cm.walkmoney.main.setting.AboutActivity;
import com.cm.walkmoney.main.setting.SuggestActivity;
import com.cm.walkmoney.view.TabManager;
import com.model.base.tab.TabType;
import com.model.base.utils.FontUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cm.lib.utils.EventUtils;
import cm.lib.utils.SpUtils;
import cm.logic.utils.UtilsLogic;
import kotlin.jvm.functions.Function1;

/** The app's own screens, each reached from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class AppScreensTest {

    /**
     * Matches by prefix, so "news/show" plus its JSON checks both the event and its parameters,
     * and a prefix that ends at "readtime": accepts any value.
     */
    private static boolean logged(String event) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("EventTracker")) {
            if (item.msg.startsWith(event)) return true;
        }
        return false;
    }

    /** Opens the "my" tab as a person does and taps the row {@code rowId}. */
    private static Intent tapRow(MainActivity main, int rowId) {
        // The index comes from TabManager, so the tap follows whatever order the loaded config
        // gives the tabs.
        main.selectTab(TabManager.INSTANCE.indexOf(TabType.my));
        // Each row is an included layout, and the click is made on its inner rl_item.
        main.findViewById(rowId).findViewById(R.id.rl_item).performClick();
        ShadowLooper.idleMainLooper();
        // getNextStartedActivity takes the intent off the queue, so each call sees only what its
        // own tap started.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void myTabRowsOpenTheirScreens() {
        MainActivity main = AppStartTest.startToMain(false);
        assertEquals(AboutActivity.class.getName(), tapRow(main, R.id.item_about).getComponent().getClassName());
        assertEquals(SuggestActivity.class.getName(), tapRow(main, R.id.item_suggest).getComponent().getClassName());
        Intent share = tapRow(main, R.id.item_share);
        // Share goes through a chooser, and the intent it wraps is a plain SEND.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals(Intent.ACTION_SEND, share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getAction());
        Intent rate = tapRow(main, R.id.item_rate);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // Rate opens the store page for this package through the market scheme.
        assertEquals("market://details?id=" + main.getPackageName(), rate.getDataString());
        assertTrue(logged("setting/share_click") && logged("setting/rate_click"));
        // The personalized-recommendation row must be hidden.
        assertEquals(View.GONE, main.findViewById(R.id.view_personalized_recommendation).getVisibility());
    }

    @Test
    public void aboutShowsVersionAndFiveQuickTapsTurnLocalLogOver() {
        MainActivity main = AppStartTest.startToMain(false);
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, tapRow(main, R.id.item_about)).setup().get();
        assertEquals("1.0.1", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
        View logo = about.findViewById(R.id.log_switch_view);
        // Four taps leave the local log off, and the fifth switches it on; no time passes between
        // the taps.
        for (int i = 0; i < 4; i++) logo.performClick();
        assertFalse(UtilsLogic.isLocalLogOn(about));
        logo.performClick();
        assertTrue(UtilsLogic.isLocalLogOn(about));
        about.findViewById(R.id.iv_close).performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void suggestionFormNeedsBothFieldsBeforeItThanksAndCloses() {
        MainActivity main = AppStartTest.startToMain(false);
        SuggestActivity form = Robolectric.buildActivity(SuggestActivity.class, tapRow(main, R.id.item_suggest)).setup().get();
        EditText contact = form.findViewById(R.id.edt_connect);
        EditText describe = form.findViewById(R.id.edt_describe);
        View submit = form.findViewById(R.id.btn_submit);
        // With only the description filled, submit must refuse with a toast.
        describe.setText("计步不准");
        submit.performClick();
        assertEquals("请填写联系方式", ShadowToast.getTextOfLatestToast());
        contact.setText("13800000000");
        // Now only the contact is filled, which gets the other toast; after both refusals the form
        // must still be open.
        describe.setText("");
        submit.performClick();
        assertEquals("请填写问题描述", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        describe.setText("计步不准");
        // With both fields filled, submit thanks the user, logs setting/submit_click and finishes.
        submit.performClick();
        assertEquals("我们已经收到您的反馈，感谢对我们支持", ShadowToast.getTextOfLatestToast());
        assertTrue(logged("setting/submit_click"));
        assertTrue(form.isFinishing());
    }

    @Test
    public void newsFragmentOpensThePageItsKeyNames() {
        MainActivity main = AppStartTest.startToMain(false);
        String[][] cases = {{"KS_NEWS", KsNewsFragment.class.getName()}, {"TT_NEWS", TtNewsFragment.class.getName()}};
        for (String[] c : cases) {
            NewsFragment news = new NewsFragment();
            Bundle args = new Bundle();
            // key1 picks the page: KS_NEWS must put KsNewsFragment into fl_container, and TT_NEWS
            // must put TtNewsFragment there.
            args.putString("key1", c[0]);
            news.setArguments(args);
            // commitNow runs the transaction at once, so the child page exists when it is looked
            // up; on the second pass it also replaces the first NewsFragment.
            main.getSupportFragmentManager().beginTransaction().replace(R.id.fl_main_container, news).commitNow();
            ShadowLooper.idleMainLooper();
            Fragment page = news.getChildFragmentManager().findFragmentById(R.id.fl_container);
            assertEquals(c[1], page.getClass().getName());
        }
        // Removing the last container fragment ends its page, which produces the finish events
        // checked below.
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
        // Unregistering in finally removes the observer even when an assertion in the block fails.
        try {
            int walk = TabManager.INSTANCE.indexOf(TabType.walk);
            main.selectTab(walk);
            // Tab fragments are tagged "main_tab_" followed by their index.
            main.getSupportFragmentManager().findFragmentByTag("main_tab_" + walk).requireView()
                    .findViewById(com.draratia.app.R.id.tv_font_size).performClick();
            ShadowLooper.idleMainLooper();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            // Item 0 is checked before any choice is stored.
            assertEquals(0, dialog.getListView().getCheckedItemPosition());
            // Choosing position 2 must store "big", set the font scale to 1.4, close the dialog
            // and announce "big" exactly once.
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
