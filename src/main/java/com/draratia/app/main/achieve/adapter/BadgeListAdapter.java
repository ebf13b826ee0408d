/*
 * Backs a RecyclerView of achievement badges. setBadges replaces the whole list and the category
 * to show, and selectBadges then flags which of those badges are complete. Each bind picks a title
 * and an icon for the complete or incomplete state, and only complete badges get a tap that opens
 * a detail dialog. Both setters redraw every row through notifyDataSetChanged. The item count is
 * the full list, so badges of other categories still take a row.
 */
package com.draratia.app.main.achieve.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draratia.app.R;
import com.draratia.app.core.bean.BadgeBean;
import com.draratia.app.main.base.adapter.BaseViewHolder;
import com.draratia.app.main.widget.dialog.BadgeDetailDialog;
import com.draratia.app.utils.BadgeIconUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows badges of one category. Positions whose category differs from filterType are shown empty.
 */
public class BadgeListAdapter extends RecyclerView.Adapter {

    /**
     * Category that bindBadgeViewHolder shows; it stays 1 until setBadges is called with a
     * non-empty list.
     */
    private int filterType = 1;

    private Context context;
    private List<BadgeBean> badges = new ArrayList<>();


    public BadgeListAdapter(Context context) {
        this.context = context;
        badges = new ArrayList<>();
    }

    /**
     * A null or empty list is ignored, so the previous badges and category stay on screen.
     * Otherwise the list's contents are copied into this adapter's own list.
     */
    public void setBadges(List<BadgeBean> badges, int filterType) {
        if (null == badges || 0 == badges.size()) {
            return;
        }
        if (null == this.badges) {
            this.badges = new ArrayList<>();
        }
        this.badges.clear();
        this.badges.addAll(badges);
        this.filterType = filterType; //设置类别
        notifyDataSetChanged();
    }

    /**
     * Sets each held badge's complete flag to whether the given list contains it, so badges absent
     * from that list are reset to incomplete. It does nothing unless both lists are non-empty, so
     * call it after setBadges.
     */
    public void selectBadges(List<BadgeBean> badges){
        if (null == badges || 0 == badges.size()) {
            return;
        }
        if (null == this.badges || 0 == this.badges.size()) {
            return;
        }
        for (BadgeBean bean:this.badges) {
            if(null == bean) {
                continue;
            }

            if(badges.contains(bean)) {
                bean.setComplete(true);
            } else {
                bean.setComplete(false);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createBadgeViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindBadgeViewHolder((ViewHolder) holder, position);
    }

    public ViewHolder createBadgeViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_achievement_badge, parent, false);
        return new ViewHolder(view);
    }

    public void bindBadgeViewHolder(ViewHolder holder, int position) {

        BadgeBean bean = badges.get(position);
        // Clears the holder, so a recycled view keeps nothing an earlier binding put there; only a
        // completed badge sets a click listener again.
        holder.itemView.setOnClickListener(null);
        if (null == bean || bean.getCategory() != this.filterType) {
            holder.mTvBadgeTitle.setText(null);
            holder.mIvBadge.setImageDrawable(null);
            return;
        }

        holder.mTvBadgeTitle.setText(bean.getBadgeTitle());

        // A completed badge passes 2 and any other passes 1; BadgeIconUtils turns that value and
        // the badge id into a drawable resource.
        int state = bean.isComplete() ? 2 : 1;

        int id = BadgeIconUtils.getBadgeIcon(context, bean.getId(), state);

        holder.mIvBadge.setImageResource(id);

        if (bean.isComplete()) {
            holder.itemView.setOnClickListener(view -> showBadgeDetail(bean, view));

        }

    }

    /**
     * The context given to the constructor must be an AppCompatActivity, or this cast throws when
     * a completed badge is tapped.
     */
    private void showBadgeDetail(BadgeBean bean, View view) {
        new BadgeDetailDialog((AppCompatActivity) context, bean).show();
    }

    @Override
    public int getItemCount() {
        return null == badges ? 0 : badges.size();
    }

    class ViewHolder extends BaseViewHolder {

        @BindView(R.id.iv_badge)
        ImageView mIvBadge;
        @BindView(R.id.tv_badge_title)
        TextView mTvBadgeTitle;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
