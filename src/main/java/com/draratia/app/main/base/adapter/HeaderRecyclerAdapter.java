/*
 * RecyclerView adapter over a list of items with an optional header view at position 0. While a
 * header is set, the item count and view types shift by one: the header takes view type 0 and
 * adapter position 0, and item positions are reduced by one before subclasses bind them.
 * Subclasses supply the item layout, holder creation and item binding.
 */
package com.draratia.app.main.base.adapter;

import android.database.Observable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class HeaderRecyclerAdapter<T> extends RecyclerView.Adapter {
    private final int headerCount = 0;

    private HeaderRecyclerAdapter<T>.AdapterDataObservable dataObserver = new AdapterDataObservable();
    private View headerView = null;
    private boolean notifyPending = false;
    /**
     * Backing list; it is created empty in the constructor and never replaced, only cleared or
     * appended to.
     */
    private List<T> items = null;
    private SparseIntArray viewTypes = new SparseIntArray();

    public HeaderRecyclerAdapter() {
        items = new ArrayList<T>();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public boolean hasHeader() {
        return headerView != null;
    }

    /**
     * A null list is ignored. This does not notify observers, so callers must add items before the
     * adapter is attached or notify afterwards.
     */
    public void addItems(List<T> items) {
        if (items != null) {
            this.items.addAll(items);
        }
    }

    /**
     * Unlike `addItems`, this notifies a full data-set change, so the list redraws.
     */
    public void replaceItems(Collection<T> items) {
        this.items.clear();
        this.items.addAll(items);

        notifyDataSetChanged();
    }

    protected abstract int getItemLayout(int type);
    protected abstract BaseViewHolder createHolder(View view);
    protected abstract void onBindItem(BaseViewHolder holder, int position);

    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder;

        // View type 0 is reserved for the header when one is set
        if (hasHeader() && viewType == 0) {
            // A view can have only one parent, so the header is detached from any previous parent
            // before it is wrapped in a new holder.
            ViewParent viewParent = headerView.getParent();
            if (viewParent != null) {
                ((ViewGroup) viewParent).removeView(headerView);
            }
            holder = new BaseViewHolder(headerView);
        } else {
            // Item layouts are inflated with the RecyclerView as parent but not attached, so they
            // get the correct layout params.
            View view = LayoutInflater.from(parent.getContext()).inflate(getItemLayout(viewType), parent, false);

            holder = createHolder(view);
        }

        return holder;
    }

    public void bindItemViewHolder(BaseViewHolder holder, int position) {
        // With a header, position 0 is the header and gets no binding; for example, adapter
        // position 3 binds item index 2.
        if (!hasHeader()) {
            onBindItem(holder, position);
        } else if (position != 0) {
            onBindItem(holder, position - 1);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((BaseViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        if (hasHeader()) {
            if (position == 0) {
                return 0;
            } else {
                // The base adapter returns view type 0, so with a header set every item row gets
                // view type 1, keeping 0 for the header alone.
                return super.getItemViewType(position) + 1;
            }
        }

        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // For example, 5 items with a header give a count of 6.
        int itemCount = items.size();
        if (hasHeader()) {
            itemCount += 1;
        }

        return itemCount;
    }

    private class AdapterDataObservable extends Observable<Object> {

    }
}
