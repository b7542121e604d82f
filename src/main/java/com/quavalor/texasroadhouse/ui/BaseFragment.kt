package com.quavalor.texasroadhouse.ui

import androidx.fragment.app.Fragment

/**
 * The common type of the screens that MainActivity swaps into R.id.frame_container.
 */
abstract class BaseFragment : Fragment()
