/*
 * Shows a horizontal strip of badge icons. setData sorts the caller's list in place, by category
 * and then creation time, and passes it to an inner adapter that turns each badge id into a
 * drawable through BadgeIconUtils. The adapter, layout manager and spacing decoration are created
 * on the first non-null call only, so later calls just re-sort and replace the items.
 */
package com.draratia.app.main.home;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cm.lib.utils.DensityUtils;

import com.draratia.app.R;
import com.draratia.app.core.bean.BadgeBeanEntity;
import com.draratia.app.main.base.adapter.BaseViewHolder;
import com.draratia.app.main.base.adapter.HeaderRecyclerAdapter;
import com.draratia.app.utils.BadgeIconUtils;

import java.util.Collections;
import java.util.List;

public class BadgeRecyclerView extends RecyclerView {
    private BadgeAdapter adapter;

    public BadgeRecyclerView(Context context) {
        super(context);
    }

    public BadgeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(List<BadgeBeanEntity> data) {
        // A null list leaves the current items and setup as they are; an empty list is still
        // passed on to the adapter.
        if (data == null) {
            return;
        }

        // The adapter field acts as the set-up-once flag; running this block again would stack
        // another decoration and add a second gap to every item.
        if (adapter == null) {
            adapter = new BadgeAdapter();
            setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
            // Converted from dp to pixels once, then captured by the decoration below.
            final int spacing = DensityUtils.dpToPx(getContext(), 6.0F);
            setAdapter(adapter);
            addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    int position = parent.getChildAdapterPosition(view);
                    RecyclerView.Adapter adapter = parent.getAdapter();
                    // Every item gets a right gap of the spacing except the last; with 3 items
                    // lastPosition is 2, so positions 0 and 1 get 6dp and position 2 gets 0.
                    int lastPosition = (adapter == null ? 0 : adapter.getItemCount()) - 1;
                    outRect.set(0, 0, position == lastPosition ? 0 : spacing, 0);
                }
            });
        }

        // Sorts the list the caller passed in, not a copy.
        Collections.sort(data, (o1, o2) -> compareBadges(o1, o2));
        adapter.replaceItems(data);
    }

    /**
     * Ascending category first, then ascending creation time: (category 2, time 5) comes before
     * (category 3, time 1) and before (category 2, time 9). A null entry compares equal to
     * anything.
     */
    private static int compareBadges(BadgeBeanEntity o1, BadgeBeanEntity o2) {
        if (o1 == null || o2 == null) return 0;
        if (o1.getCategory() != o2.getCategory()) {
            return Integer.compare(o1.getCategory(), o2.getCategory());
        } else {
            return Long.compare(o1.getCreatTime(), o2.getCreatTime());
        }
    }

    /**
     * Every row uses the item_image layout and the same holder type, which holds just the badge
     * image.
     */
    private class BadgeAdapter extends HeaderRecyclerAdapter<BadgeBeanEntity> {

        @Override
        protected BaseViewHolder createHolder(View itemView) {
            return new ViewHolder(itemView);
        }

        @Override
        protected void onBindItem(BaseViewHolder viewHolder, int position) {
            BadgeBeanEntity item = (BadgeBeanEntity) getItem(position);
            // A null item leaves the holder as it is.
            if (item == null) {
                return;
            }
            ViewHolder holder = (ViewHolder) viewHolder;
            int resourceId = BadgeIconUtils.getBadgeIcon(item.getBadgeId());
            holder.ivBadge.setImageResource(resourceId);
        }

        @Override
        protected int getItemLayout(int viewType) {
            return R.layout.item_image;
        }
    }

    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_badge)
        ImageView ivBadge;

        ViewHolder(View rootView) {
            super(rootView);
            // Fills ivBadge through the generated binding class, which throws if iv_badge is
            // missing from the row layout.
            ButterKnife.bind(this, rootView);
        }
    }
}
