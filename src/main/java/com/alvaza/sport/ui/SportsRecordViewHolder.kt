/*
 * Fills one sport-record row: each of the first six SportRecord entries drives one activity
 * section, which is shown with its time and calories only when it has time logged, and then the
 * day's totals and title are written. The section is chosen only by list position, so the records
 * are expected in the order run, housework, yoga, taiji, badminton, square dance.
 */
package com.alvaza.sport.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alvaza.sport.exercise.SportsRecordItemBinding
import com.alvaza.sport.ui.ext.formatDuration

class SportsRecordViewHolder(private val viewBinding: SportsRecordItemBinding) : RecyclerView.ViewHolder(viewBinding.root) {

    /**
     * Exposes the item binding so callers can reach the row's views directly.
     */
    fun getBinding(): SportsRecordItemBinding {
        return viewBinding
    }

    /**
     * Throws NullPointerException if sportsInfos is null; an empty list touches no section and
     * goes straight to the totals.
     */
    fun bind(item:SportsRecordData){

        item.sportsInfos!!.forEachIndexed { index, sportsInfo ->

            when(index){
                0->{
                    // Only a positive totalTime shows the section; zero or a negative value hides
                    // it with GONE, so it takes no space in the row.
                    if(sportsInfo.totalTime>0L){
                        viewBinding.layoutRun.visibility = View.VISIBLE
                        viewBinding.tvRunTime.text = formatDuration(sportsInfo.totalTime)
                        // toInt truncates toward zero, so 152.9 calories shows as "152".
                        viewBinding.tvRunCalorie.text = sportsInfo.totalCalorie.toInt().toString()

                    }else{
                        viewBinding.layoutRun.visibility = View.GONE
                    }
                }
                // Indexes 1 to 5 repeat the run logic with their own layout and text views.
                1->{
                    if(sportsInfo.totalTime>0L){
                        viewBinding.layoutHousework.visibility = View.VISIBLE
                        viewBinding.tvHouseworkTime.text = formatDuration(sportsInfo.totalTime)
                        viewBinding.tvHouseworkCalorie.text = sportsInfo.totalCalorie.toInt().toString()
                    }else{
                        viewBinding.layoutHousework.visibility = View.GONE
                    }
                }
                2->{
                    if(sportsInfo.totalTime>0L){
                        viewBinding.layoutYoga.visibility = View.VISIBLE
                        viewBinding.tvYogaTime.text = formatDuration(sportsInfo.totalTime)
                        viewBinding.tvYogaCalorie.text = sportsInfo.totalCalorie.toInt().toString()
                    }else{
                        viewBinding.layoutYoga.visibility = View.GONE
                    }
                }
                3->{
                    if(sportsInfo.totalTime>0L){
                        viewBinding.layoutTaiji.visibility = View.VISIBLE
                        viewBinding.tvTaijiTime.text = formatDuration(sportsInfo.totalTime)
                        viewBinding.tvTaijiCalorie.text = sportsInfo.totalCalorie.toInt().toString()
                    }else{
                        viewBinding.layoutTaiji.visibility = View.GONE
                    }
                }
                4->{
                    if(sportsInfo.totalTime>0L){
                        viewBinding.layoutBadminton.visibility = View.VISIBLE
                        viewBinding.tvBadmintonTime.text = formatDuration(sportsInfo.totalTime)
                        viewBinding.tvBadmintonCalorie.text = sportsInfo.totalCalorie.toInt().toString()
                    }else{
                        viewBinding.layoutBadminton.visibility = View.GONE
                    }
                }
                5->{
                    if(sportsInfo.totalTime>0L){
                        viewBinding.layoutSquareDance.visibility = View.VISIBLE
                        viewBinding.tvSquareDanceTime.text = formatDuration(sportsInfo.totalTime)
                        viewBinding.tvSquareDanceCalorie.text = sportsInfo.totalCalorie.toInt().toString()
                    }else{
                        viewBinding.layoutSquareDance.visibility = View.GONE
                    }
                }
            }
        }

        // This throws if todayTime or todayCalorie is null. Today's calories are truncated the
        // same way as each sport's.
        viewBinding.tvTodayTime.text = formatDuration(item.todayTime!!)
        viewBinding.tvTodayCalorie.text = item.todayCalorie!!.toInt().toString()
        // The title is set last and, unlike the totals, may be null without throwing.
        viewBinding.tvTitle.text = item.title
    }
}
