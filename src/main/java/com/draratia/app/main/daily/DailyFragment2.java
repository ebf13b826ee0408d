/*
 * Fragment version of the daily program list, showing five program keys in a RecyclerView through
 * `ProgramAdapter`. Once the view exists, it subscribes to entry and reminder changes to refresh
 * the matching rows. Entry changes also refresh row 0 and may record a sleep entry once. The
 * listeners are removed in `onDestroy`.
 */
package com.draratia.app.main.daily;

import android.graphics.Rect;
import android.os.Bundle;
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
import com.draratia.app.main.base.BaseFragment;
import com.draratia.app.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DailyFragment2 extends BaseFragment {
    /**
     * Row keys; a key's index here is the position passed to `notifyItemChanged`.
     */
    private String[] defaultPrograms = new String[]{
            "pull_fruit",
            "pull_breath",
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
            // An unknown key and "pull_fruit" both give 0, which the > 0 test skips; row 0 is
            // refreshed unconditionally below.
            int itemPosition = indexOf(key);
            if (itemPosition > 0 && itemPosition < programs.size()) {
                adapter.notifyItemChanged(itemPosition);
            }

            // Every entry change refreshes row 0 while the list is non-empty.
            if (programs != null && programs.size() > 0) {
                adapter.notifyItemChanged(0);
            }

            scheduleSleepTips();
        }
    };

    private void scheduleSleepTips() {
        int hour = TimeUtils.getCurrentHour();

        // The work runs only from 07:00 on; for example, at 05:30 the hour is 5 and nothing
        // happens.
        if (hour >= 7) {
            EntryService entryService = ComponentFactory.getInstance().createInstance(EntryService.class);
            if (entryService != null) {
                String key = "tips_sleep";
                // `addEntry` and `saveRecord` run only when `findEntry` returns null for
                // `tips_sleep` at the current time, so later change events skip them while that
                // entry exists.
                if (entryService.findEntry(key, System.currentTimeMillis()) == null) {
                    entryService.addEntry("tips_sleep", 28800000);

                    // Record last night's sleep from 23:00 yesterday to 07:00 today
                    SleepRecordRepository repository = ComponentFactory.getInstance().createInstance(SleepRecordRepository.class);
                    if (repository != null) {
                        // The record spans yesterday 23:00 (today's 23:00 minus one day) to today
                        // 07:00, with the current time minus one day as the third argument.
                        repository.saveRecord(TimeUtils.getTodayTimeMillis(23, 0) - DateUtils.DAY_IN_MILLIS
                            , TimeUtils.getTodayTimeMillis(7, 0)
                            , System.currentTimeMillis() - DateUtils.DAY_IN_MILLIS);
                    }
                }
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // This runs after `BaseFragment.onCreateView` has bound `recyclerView`, so
        // `initRecyclerView` can use it.
        keyValueStore = ComponentFactory.getInstance().createInstance(EntryService.class);
        reminderSettings = ComponentFactory.getInstance().createInstance(ReminderSettings.class);

        // Listeners are added before `programs` and `adapter` exist, so callbacks rely on
        // `initRecyclerView` having completed.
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

        LinearLayoutManager manager = new LinearLayoutManager(getContext());

        recyclerView.setLayoutManager(manager);

        // `getContext()` is non-null here because the fragment is attached while its view is being
        // created.
        adapter = new ProgramAdapter(getContext(), programs, "");

        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                int position = parent.getChildAdapterPosition(view);
                RecyclerView.Adapter adapter = parent.getAdapter();
                if (adapter != null) {
                    int itemCount = adapter.getItemCount();

                    // Only the final adapter position gets an extra 20dp bottom offset; with five
                    // rows, that is position 4.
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
            // The >= 0 test lets a key that is not in the list refresh row 0.
            if (itemPosition >= 0 && itemPosition < programs.size()) {
                adapter.notifyItemChanged(itemPosition);
            }
        }
    };

    /**
     * Returns the last matching index, or 0 when `programs` is null or the key is absent; for
     * example, "pull_neck" gives 3.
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
        // Listeners stay registered until the fragment itself is destroyed, not just its view, and
        // are removed here before the superclass teardown.
        if (keyValueStore != null && storageListener != null) {
            keyValueStore.removeListener(storageListener);
        }

        if (reminderSettings != null && progressListener != null) {
            reminderSettings.removeListener(progressListener);
        }

        super.onDestroy();
    }
}
