/*
 * Screen listing a fixed set of program keys in a RecyclerView through `ProgramAdapter`. It
 * listens to the entry store and the reminder settings. Entry changes refresh the matching row and
 * row 0, and also trigger a once-per-entry sleep record. Reminder goal changes refresh the
 * matching row. The listeners are added in `initData` and removed in `onDestroy`.
 */
package com.draratia.app.main.daily;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.text.format.DateUtils;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cm.lib.utils.DensityUtils;

import com.draratia.app.R;
import com.draratia.app.core.ComponentFactory;
import com.draratia.app.core.entry.EntryListener;
import com.draratia.app.core.entry.EntryService;
import com.draratia.app.core.reminder.ReminderListener;
import com.draratia.app.core.reminder.ReminderSettings;
import com.draratia.app.core.sleep.SleepRecordRepository;
import com.draratia.app.main.base.BaseActivity;
import com.draratia.app.utils.ActivityHelper;
import com.draratia.app.utils.TimeUtils;
import com.model.base.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DailyActivity extends BaseActivity {
    /**
     * The row keys; a row's index in this list is what the listeners pass to `notifyItemChanged`.
     */
    private String[] defaultPrograms = new String[]{
            "pull_plank",
            "pull_neck",
            "pull_stretch"
    };

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private ProgramAdapter adapter;

    private List<String> programs;

    private EntryService keyValueStore;
    private ReminderSettings reminderSettings;

    private EntryListener storageListener = new EntryListener() {
        @Override
        public void onEntryChanged(String key, long value, long time, boolean on) {
            // `indexOf` returns 0 both for the first key and for an unknown key, so a strict > 0
            // test here only refreshes rows 1 and up; row 0 is refreshed separately below.
            int itemPosition = indexOf(key);
            if (itemPosition > 0 && itemPosition < programs.size()) {
                adapter.notifyItemChanged(itemPosition);
            }

            // Row 0 is refreshed on every entry change while the list is non-empty.
            if (programs != null && programs.size() > 0) {
                adapter.notifyItemChanged(0);
            }

            scheduleSleepTips();
        }
    };

    private void scheduleSleepTips() {
        int hour = TimeUtils.getCurrentHour();

        // Before 07:00 nothing happens; for example, at 06:59 `getCurrentHour` gives 6 and the
        // method returns.
        if (hour >= 7) {
            EntryService entryService = ComponentFactory.getInstance().createInstance(EntryService.class);
            if (entryService != null) {
                String key = "tips_sleep";
                // The entry and the sleep record are added only when no `tips_sleep` entry is
                // found for the current time, so repeated change events do not add them again
                // while that entry exists.
                if (entryService.findEntry(key, System.currentTimeMillis()) == null) {
                    entryService.addEntry("tips_sleep", 28800000);

                    // Record last night's sleep from 23:00 yesterday to 07:00 today
                    SleepRecordRepository repository = ComponentFactory.getInstance().createInstance(SleepRecordRepository.class);
                    if (repository != null) {
                        // The arguments are today at 23:00 minus one day (yesterday 23:00), today
                        // at 07:00, and the current time minus one day.
                        repository.saveRecord(TimeUtils.getTodayTimeMillis(23, 0) - DateUtils.DAY_IN_MILLIS
                            , TimeUtils.getTodayTimeMillis(7, 0)
                            , System.currentTimeMillis() - DateUtils.DAY_IN_MILLIS);
                    }
                }
            }
        }
    }

    /**
     * A null context is ignored, so callers may pass one that could be missing.
     */
    public static void start(Context context) {
        if (context == null) {
            return;
        }

        Intent intent = new Intent(context, DailyActivity.class);

        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        StatusBarUtils.setLightStatusBar(this, false);
        ActivityHelper.setupWindow(this);

        // Listeners are registered before `initRecyclerView` builds `programs` and `adapter`, so
        // both listener bodies depend on it having run before any callback arrives.
        keyValueStore = ComponentFactory.getInstance().createInstance(EntryService.class);
        reminderSettings = ComponentFactory.getInstance().createInstance(ReminderSettings.class);

        keyValueStore.addListener(storageListener);
        reminderSettings.addListener(progressListener);

        initRecyclerView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_daily2;
    }

    private void initRecyclerView() {
        programs = new ArrayList<>();
        programs.addAll(Arrays.asList(defaultPrograms));

        LinearLayoutManager manager = new LinearLayoutManager(this);

        recyclerView.setLayoutManager(manager);

        // The adapter receives the list here and again through `addItems` below, before it is
        // attached to the RecyclerView.
        adapter = new ProgramAdapter(this, programs, "");

        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                int position = parent.getChildAdapterPosition(view);
                RecyclerView.Adapter adapter = parent.getAdapter();
                if (adapter != null) {
                    int itemCount = adapter.getItemCount();

                    // Only the last adapter position gets an extra 20dp at the bottom; with three
                    // rows, that is position 2.
                    if (position == itemCount - 1) {
                        outRect.bottom = DensityUtils.dp2px(view.getContext(), 20.0F);
                    }
                }
            }
        });

        adapter.addItems(programs);

        recyclerView.setAdapter(adapter);
    }

    private ReminderListener progressListener = new ReminderListener() {
        @Override
        public void onGoalChanged(String key, int progress) {
            int itemPosition = indexOf(key);
            // The >= 0 test includes row 0, so a key that is not in the list refreshes row 0.
            if (itemPosition >= 0 && itemPosition < programs.size()) {
                adapter.notifyItemChanged(itemPosition);
            }
        }
    };

    /**
     * Scans the whole list and keeps the last match. It returns 0 when `programs` is null or the
     * key is absent; for example, "pull_neck" gives 1 and "pull_fruit" gives 0.
     */
    private int indexOf(String key) {
        if (programs == null) {
            return 0;
        }

        int itemPosition = 0;

        for (int i = 0; i < programs.size(); i++) {
            if (TextUtils.equals(key, programs.get(i))) {
                itemPosition = i;
            }
        }
        return itemPosition;
    }


    @Override
    public void onDestroy() {
        // Listeners are removed before `super.onDestroy` releases the views, and the null checks
        // cover a restored activity where `initData` never ran.
        if (keyValueStore != null && storageListener != null) {
            keyValueStore.removeListener(storageListener);
        }

        if (reminderSettings != null && progressListener != null) {
            reminderSettings.removeListener(progressListener);
        }

        super.onDestroy();
    }
}
