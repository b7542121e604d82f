package kotlinx.android.synthetic.main.fragment_view_activity

import android.view.View

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.quavalor.texasroadhouse.R

// The views of layout fragment_view_activity that ViewActivityRewardsFragment reads by name, found by id.
val Fragment.recyclerActivity: RecyclerView get() = requireView().findViewById(R.id.recyclerActivity)
val View.recyclerActivity: RecyclerView get() = findViewById(R.id.recyclerActivity)
