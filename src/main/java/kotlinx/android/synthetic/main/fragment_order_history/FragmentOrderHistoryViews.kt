package kotlinx.android.synthetic.main.fragment_order_history

import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.quavalor.texasroadhouse.R

// The views of layout fragment_order_history that OrderHistoryFragment reads by name, found by id.
val Fragment.headerTab: LinearLayout get() = requireView().findViewById(R.id.headerTab)
val Fragment.listview: ListView get() = requireView().findViewById(R.id.listview)
val Fragment.tabFavorite: TextView get() = requireView().findViewById(R.id.tabFavorite)
val Fragment.tabHistory: TextView get() = requireView().findViewById(R.id.tabHistory)
