/*
 * Feeds a fixed list of daily sport summaries to a RecyclerView, inflating one record item per row
 * and letting SportsRecordViewHolder fill it.
 */
package com.alvaza.sport.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import com.alvaza.sport.exercise.SportsRecordItemBinding
import com.model.base.base.BaseDiffAdapter

class SportsRecordAdapter(private val mData: List<SportsRecordData>) : BaseDiffAdapter<SportsRecordViewHolder, SportsRecordData>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SportsRecordViewHolder {
        return SportsRecordViewHolder(SportsRecordItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: SportsRecordViewHolder, position: Int) {
        // Rows read mData directly, the same list that sets the item count.
        holder.bind(mData[position])
    }

    override fun getItemCount() = mData.size
}
