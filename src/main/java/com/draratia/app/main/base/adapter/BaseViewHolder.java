/*
 * Plain RecyclerView holder that `HeaderRecyclerAdapter` uses for its header and item rows.
 */
package com.draratia.app.main.base.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
