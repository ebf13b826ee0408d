/*
 * ListAdapter base whose item count follows the list handed to submitList, leaving view holder
 * creation and binding to subclasses.
 */
package com.model.base.base

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

abstract class BaseDiffAdapter<VH : RecyclerView.ViewHolder, T> : ListAdapter<T, VH> {

    private val data: List<T>

    /**
     * With this constructor every pair of items compares as different, so DiffUtil treats each
     * submitted list as entirely new items.
     */
    constructor() : this(arrayListOf(), object : DiffUtil.ItemCallback<T>() {
        override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
            return false
        }

        override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
            return false
        }
    }) {

    }

    constructor(datas: List<T>, diffCallback: DiffUtil.ItemCallback<T>) : super(diffCallback) {
        this.data = datas
    }

    /**
     * The count comes from the list given to submitList, which getItem reads too.
     */
    override fun getItemCount(): Int {
        return currentList.size
    }
}
