package com.model.base.view

import androidx.fragment.app.Fragment

/** A tab with nothing to show. */
class EmptyFragment : Fragment()
