/*
 * Checks EntryService's daily records. Additions to a named entry add up in today's record and are
 * announced to listeners. An entry for a given date overwrites that day's value, and an unknown
 * name is refused. The entry's goal comes from ReminderSettings when a goal is set there.
 */
package com.draratia.app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;


import com.draratia.app.core.bean.HealthEntry;
import com.draratia.app.core.entry.EntryService;
import com.draratia.app.core.reminder.ReminderSettings;
import com.draratia.app.utils.TimeUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EntryServiceTest {
    @Rule
    public StepModuleRule module = new StepModuleRule();

    @Test
    public void addedEntryIsFoundAgainAndAddsUp() {
        StepModuleRule.assumeObjectBox();
        EntryService entries = ComponentFactory.getInstance().createInstance(EntryService.class);
        List<String> heard = new ArrayList<>();
        // Records each change as the name, the old value and the new value.
        entries.addListener((name, oldProgress, newProgress, updateDB) -> heard.add(name + " " + oldProgress + "->" + newProgress));
        ComponentFactory.getInstance().createInstance(ReminderSettings.class).setGoal("pull_fruit", 300);

        // Two adds of 100 sum to 200 in one record dated at the start of today, against the goal
        // of 300.
        entries.addEntry("pull_fruit", 100);
        entries.addEntry("pull_fruit", 100);

        HealthEntry entry = entries.findEntry("pull_fruit", TimeUtils.getNow());
        assertEquals(200, entry.getProgressValue());
        assertEquals(300, entry.getGoal());
        assertEquals(TimeUtils.getTodayStart(), entry.getDate());
        assertEquals(List.of("pull_fruit 0->100", "pull_fruit 100->200"), heard);
    }

    @Test
    public void entryForADateReplacesThatDaysCount() {
        StepModuleRule.assumeObjectBox();
        EntryService entries = ComponentFactory.getInstance().createInstance(EntryService.class);
        long yesterday = TimeUtils.getYesterdayTime();
        entries.addEntryForDate("tips_sleep", 25200000, yesterday);
        // Setting the same date twice keeps only the later value, 28800000 over 25200000; with no
        // goal set, the goal equals that value and today has no record.
        entries.addEntryForDate("tips_sleep", 28800000, yesterday);
        assertEquals(28800000, entries.findEntry("tips_sleep", yesterday).getProgressValue());
        assertEquals(28800000, entries.findEntry("tips_sleep", yesterday).getGoal());
        assertNull(entries.findEntry("tips_sleep", TimeUtils.getNow()));
    }

    @Test(expected = IllegalArgumentException.class)
    public void unknownEntryNameIsRefused() {
        StepModuleRule.assumeObjectBox();
        // A name the service does not know throws IllegalArgumentException.
        ComponentFactory.getInstance().createInstance(EntryService.class).addEntry("pull_unknown", 1);
    }
}
