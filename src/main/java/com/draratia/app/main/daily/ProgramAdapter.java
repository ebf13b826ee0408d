/*
 * Turns a list of program keys into RecyclerView rows. Each key gets its own icon, title, subtitle
 * and a count line showing today's value, and tapping the row logs the click and opens that
 * program's activity. onBindItem reads the key at a position, and bindProgram sends it to a
 * per-key bind method. Those methods read today's progress through getRecordCount, or plank time
 * from the plank recorder, and style the count text with spans. Every row uses one item layout,
 * and its views are held in ViewHolder.
 */
package com.draratia.app.main.daily;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draratia.app.R;
import com.draratia.app.core.ComponentFactory;
import com.draratia.app.core.bean.HealthEntry;
import com.draratia.app.core.countdown.PlankRecorder;
import com.draratia.app.core.entry.EntryService;
import com.draratia.app.core.reminder.ReminderSettings;
import com.draratia.app.core.tracking.DailyTracker;
import com.draratia.app.main.animation.breath.BreathingActivity;
import com.draratia.app.main.animation.drink.DrinkActivity;
import com.draratia.app.main.animation.fruit.EatFruitActivity;
import com.draratia.app.main.animation.neck.NeckActivity;
import com.draratia.app.main.animation.plank.PlankActivity;
import com.draratia.app.main.animation.sleep.SleepSettingActivity;
import com.draratia.app.main.animation.stretch.StretchActivity;
import com.draratia.app.main.base.adapter.BaseViewHolder;
import com.draratia.app.main.base.adapter.HeaderRecyclerAdapter;
import com.draratia.app.utils.TimeUtils;

import java.text.MessageFormat;
import java.util.List;

public class ProgramAdapter extends HeaderRecyclerAdapter {

    /**
     * Used for strings, colours and resources while binding, and as the launcher for every
     * activity started from a row.
     */
    private Context context;
    /**
     * One key per row, indexed by adapter position; the keys handled are the cases in bindProgram
     * and openProgram.
     */
    private List<String> programs;
    /**
     * Supplies each key's entry for today, read in getRecordCount.
     */
    private EntryService healthRepo;
    private ReminderSettings reminderSettings;
    /**
     * Holds plank time; bindPlank reads today's total from it instead of an entry progress value.
     */
    private final PlankRecorder plankRecorder;
    private String sourceTag;

    public ProgramAdapter(Context context, List<String> programs, String sourceTag) {
        this.context = context;
        this.programs = programs;
        this.sourceTag = sourceTag;
        // All three collaborators come from ComponentFactory at construction, so binding never
        // creates them again.
        healthRepo = ComponentFactory.getInstance().createInstance(EntryService.class);
        reminderSettings = ComponentFactory.getInstance().createInstance(ReminderSettings.class);
        plankRecorder = ComponentFactory.getInstance().createInstance(PlankRecorder.class);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int itemViewType) {
        return createItemViewHolder(parent, itemViewType);
    }

    @Override
    public BaseViewHolder createItemViewHolder(ViewGroup parent, int itemViewType) {
        return super.createItemViewHolder(parent, itemViewType);
    }

    @Override
    protected BaseViewHolder createHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void onBindItem(BaseViewHolder holder, int position) {
        // The holder is cast to ViewHolder in bindProgram, so createHolder must keep returning
        // that type for item rows.
        String program = programs.get(position);
        bindProgram(program, (ViewHolder) holder, position);
    }

    private void bindProgram(String program, ViewHolder holder, int position) {
        // A key with no case here leaves the row's views as they were, but the click listener
        // below is still set.
        switch (program) {
            case "tips_sleep":
                bindSleep(holder);
                break;
            case "pull_fruit":
                bindFruit(holder);
                break;
            case "pull_drink":
                bindDrink(holder);
                break;
            case "pull_breath":
                bindBreath(holder);
                break;
            case "pull_neck":
                bindNeck(holder);
                break;
            case "pull_stretch":
                bindStretch(holder);
                break;
            case "pull_plank":
                bindPlank(holder);
                break;
        }
        // The listener captures this row's key, so re-binding a recycled view replaces it with the
        // new key's action.
        holder.rootLayout.setOnClickListener(v -> openProgram(program, v));
    }

    private void openProgram(String program, View v) {
        String itemName = program;
        // Tracked name is the part after the prefix, e.g. "drink" for "pull_drink"
        if(program.contains("_")){
            // Only the piece after the first underscore is kept, so "tips_sleep" is tracked as
            // "sleep".
            itemName = program.split("_")[1];
        }
        // The click is logged before any activity starts, including for keys that fall to the
        // default branch.
        DailyTracker.trackItemClick(itemName, "main");
        switch (program){
            case "tips_sleep":
                context.startActivity(new Intent(context, SleepSettingActivity.class));
                break;
            case "pull_fruit":
                EatFruitActivity.start(context);
                break;
            case "pull_drink":
                DrinkActivity.start(context, "main");
                break;
            case "pull_breath":
                BreathingActivity.start(context, "main");
                break;
            case "pull_neck":
                NeckActivity.start(context);
                break;
            case "pull_stretch":
                StretchActivity.start(context);
                break;
            case "pull_plank":
                PlankActivity.start(context);
                break;
            // Any key not listed above opens the drink activity, the same as "pull_drink".
            default:
                DrinkActivity.start(context, "main");
                break;
        }
    }

    private void bindStretch(BaseViewHolder holder) {
        // Today's progress value for stretch, or 0 when there is no entry; it fills the times
        // format through MessageFormat.
        int count = getRecordCount("pull_stretch");

        if (holder instanceof ViewHolder) {
            ((ViewHolder) holder).ivIcon.setImageResource(R.drawable.ic_program_stretch);
            ((ViewHolder) holder).tvTitle.setText(context.getString(R.string.main_stretch));
            ((ViewHolder) holder).tvSubTitle.setText(context.getString(R.string.main_stretch_subtitle));
            ((ViewHolder) holder).tvCount.setText(MessageFormat.format(context.getResources().getText(R.string.format_main_times).toString(), count));
            ((ViewHolder) holder).tvCount.setTextColor(context.getResources().getColor(R.color.colorDailyItemText));
            ((ViewHolder) holder).tvCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            ((ViewHolder) holder).tvEdit.setText(context.getString(R.string.go));
        }
    }

    private void bindBreath(BaseViewHolder holder) {
        // Breath rows show the same count-line style as stretch: a 16dp times count in the item
        // text colour.
        int count = getRecordCount("pull_breath");

        if (holder instanceof ViewHolder) {
            ((ViewHolder) holder).ivIcon.setImageResource(R.drawable.ic_program_breath);
            ((ViewHolder) holder).tvTitle.setText(context.getString(R.string.main_breath));
            ((ViewHolder) holder).tvSubTitle.setText(context.getString(R.string.main_breath_subtitle));
            ((ViewHolder) holder).tvCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            ((ViewHolder) holder).tvCount.setTextColor(context.getResources().getColor(R.color.colorDailyItemText));
            ((ViewHolder) holder).tvCount.setText(MessageFormat.format(context.getResources().getText(R.string.format_main_times).toString(), count));
            ((ViewHolder) holder).tvEdit.setText(context.getString(R.string.go));
        }
    }

    private void bindNeck(BaseViewHolder holder) {
        // Neck rows follow the stretch and breath layout, with only the icon and strings
        // differing.
        int count = getRecordCount("pull_neck");

        if (holder instanceof ViewHolder) {
            ((ViewHolder) holder).ivIcon.setImageResource(R.drawable.ic_program_neck);
            ((ViewHolder) holder).tvTitle.setText(context.getString(R.string.main_neck));
            ((ViewHolder) holder).tvSubTitle.setText(context.getString(R.string.main_neck_subtitle));
            ((ViewHolder) holder).tvCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            ((ViewHolder) holder).tvCount.setTextColor(context.getResources().getColor(R.color.colorDailyItemText));
            ((ViewHolder) holder).tvCount.setText(MessageFormat.format(context.getResources().getText(R.string.format_main_times).toString(), count));
            ((ViewHolder) holder).tvEdit.setText(context.getString(R.string.go));
        }
    }

    private void bindPlank(BaseViewHolder holder) {
        getRecordCount("pull_plank");

        if (holder instanceof ViewHolder) {
            ((ViewHolder) holder).ivIcon.setImageResource(R.drawable.ic_program_plank);
            ((ViewHolder) holder).tvTitle.setText(context.getString(R.string.main_plank));
            ((ViewHolder) holder).tvSubTitle.setText(context.getString(R.string.main_plank_subtitle));
            ((ViewHolder) holder).tvCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            ((ViewHolder) holder).tvCount.setTextColor(context.getResources().getColor(R.color.colorDailyItemText));

            // Today's plank total is split by TimeUtils into minutes and seconds for display.
            long time = plankRecorder.getPlankTimeOn(TimeUtils.getToday());

            long mins = TimeUtils.getMinutes(time);
            long secs = TimeUtils.getSeconds(time);

            // With mins 3 and secs 45 the text is "3 分 45 秒 ", nine characters, and the three
            // spans below work from offsets 1, 4, 6 and 9.
            SpannableString spannableString = new SpannableString(mins + " 分 " + secs + " 秒 ");
            // Bold covers only the seconds digits: from length("3 分 ") = 4 up to length("3 分 45")
            // = 6.
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), (mins + " 分 ").length(), (mins + " 分 " + secs).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Shrinks the first label with its spaces, offsets 1 to 4 in the example, leaving the
            // minutes digits full size.
            spannableString.setSpan(new RelativeSizeSpan(0.85f), ("" + mins).length(), (mins + " 分 ").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Shrinks the second label and its trailing space, offset 6 to the end at 9.
            spannableString.setSpan(new RelativeSizeSpan(0.85f), (mins + " 分 " + secs).length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ((ViewHolder) holder).tvCount.setText(spannableString);
            ((ViewHolder) holder).tvEdit.setText(context.getString(R.string.go));
        }
    }

    private void bindSleep(BaseViewHolder holder) {
        // For sleep, the stored progress value is read as a number of seconds and turned into a
        // duration string.
        int seconds = getRecordCount("tips_sleep");
        String duration = TimeUtils.formatDuration(seconds);
        if (holder instanceof ViewHolder) {
            ((ViewHolder) holder).ivIcon.setImageResource(R.drawable.ic_program_sleep);
            ((ViewHolder) holder).tvTitle.setText(context.getString(R.string.main_sleep));
            ((ViewHolder) holder).tvSubTitle.setText(context.getString(R.string.main_sleep_subtitle));
            ((ViewHolder) holder).tvCount.setText(duration);
            ((ViewHolder) holder).tvCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            ((ViewHolder) holder).tvCount.setTextColor(context.getResources().getColor(R.color.colorDailyItemText));
            ((ViewHolder) holder).tvEdit.setText(context.getString(R.string.go));
        }
    }

    private void bindFruit(BaseViewHolder holder) {
        // Fruit and drink rows show progress next to a goal label in a smaller 12dp secondary
        // colour, with the number enlarged by buildCountText.
        int progress = getRecordCount("pull_fruit");
        if (holder instanceof ViewHolder) {
            ((ViewHolder) holder).ivIcon.setImageResource(R.drawable.ic_program_fruit);
            ((ViewHolder) holder).tvTitle.setText(context.getString(R.string.main_fruit));
            ((ViewHolder) holder).tvSubTitle.setText(context.getString(R.string.main_fruit_subtitle));
            // The fruit count label's placeholder is filled with 200.
            String subCount = String.format(context.getString(R.string.main_fruit_count), 200);
            ((ViewHolder) holder).tvCount.setTextColor(context.getResources().getColor(R.color.colorTextSecond));
            ((ViewHolder) holder).tvCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            ((ViewHolder) holder).tvCount.setText(buildCountText(String.valueOf(progress), subCount, 0));
            ((ViewHolder) holder).tvEdit.setText(context.getString(R.string.go));
        }
    }

    private void bindDrink(BaseViewHolder holder) {
        int progress = getRecordCount("pull_drink");
        if (holder instanceof ViewHolder) {
            ((ViewHolder) holder).ivIcon.setImageResource(R.drawable.ic_program_drink);
            ((ViewHolder) holder).tvTitle.setText(context.getString(R.string.main_drink));
            ((ViewHolder) holder).tvSubTitle.setText(context.getString(R.string.main_drink_subtitle));
            // The drink count label's placeholder is filled with 8.
            String subCount = String.format(context.getString(R.string.main_drink_count), 8);
            ((ViewHolder) holder).tvCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            ((ViewHolder) holder).tvCount.setTextColor(context.getResources().getColor(R.color.colorTextSecond));
            ((ViewHolder) holder).tvCount.setText(buildCountText(String.valueOf(progress), subCount, 0));
            ((ViewHolder) holder).tvEdit.setText(context.getString(R.string.go));
        }
    }

    /**
     * Joins the count and the label with one space and styles only the count part. For example,
     * count "3" gives a span over offsets 0 to 1, coloured and 1.33 times larger, while the label
     * keeps the view's own size and colour. A type of 0 picks the item text colour and any other
     * type picks white.
     */
    private SpannableString buildCountText(String countText, String subText, int type) {
        SpannableString countSpannable = new SpannableString(countText + " " + subText);
        ForegroundColorSpan span = new ForegroundColorSpan(context.getResources().getColor(type == 0 ? R.color.colorDailyItemText : R.color.colorWhite));
        // INCLUSIVE_EXCLUSIVE lets the colour also cover text inserted at the start of the count.
        countSpannable.setSpan(span, 0, countText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        countSpannable.setSpan(new RelativeSizeSpan(1.33f), 0, countText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return countSpannable;
    }

    private int getRecordCount(String key) {
        // An empty or null key returns 0 without a lookup.
        if (TextUtils.isEmpty(key)) return 0;
        HealthEntry entry = healthRepo.findEntry(key, TimeUtils.getToday());
        // A missing entry for today reads as 0, so rows with no record show a zero count or
        // duration.
        return entry != null ? entry.getProgressValue() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // A null or empty list gives type 3 for every position.
        if (programs == null || programs.size() == 0) {
            return 3;
        }

        if (position < programs.size()) {
            // Only the first row of a non-empty list gets type 1; every later row, and any
            // position past the list, gets 3.
            if (position == 0) {
                return 1;
            } else return 3;
        }
        return 3;
    }

    @Override
    protected int getItemLayout(int viewType) {
        // Every view type inflates the same row layout, so the type value changes no layout here.
        return R.layout.layout_main_list_item;
    }

    private boolean enabled = true;

    /**
     * Holds the six row views that the per-key bind methods fill; rootLayout carries the row's
     * click listener.
     */
    static class ViewHolder extends BaseViewHolder {

        @BindView(R.id.root)
        View rootLayout;
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_subtitle)
        TextView tvSubTitle;
        @BindView(R.id.tv_count)
        TextView tvCount;
        @BindView(R.id.tv_edit)
        TextView tvEdit;

        ViewHolder(View v) {
            super(v);
            // Fills the annotated fields from the inflated row, so they are set before any bind
            // method touches them.
            ButterKnife.bind(this, v);
        }
    }
}
