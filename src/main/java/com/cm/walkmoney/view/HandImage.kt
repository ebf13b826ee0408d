/*
 * Adds no behavior of its own: an AppCompatImageView subclass whose constructors pass every
 * argument unchanged to the superclass.
 */
package com.cm.walkmoney.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class HandImage : AppCompatImageView {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

}
