package kotlinx.android.synthetic.main.fragment_view_activity.view

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.quavalor.texasroadhouse.R

// The views of layout fragment_view_activity that ViewActivityRewardsFragment reads by name, found by id.
val View.recyclerActivity: RecyclerView get() = findViewById(R.id.recyclerActivity)
val View.text_page_activity_title: TextView get() = findViewById(R.id.text_page_activity_title)
val View.btn_activity: View get() = findViewById(R.id.btn_activity)
val View.btn_redeemed: View get() = findViewById(R.id.btn_redeemed)
val View.layout_button: View get() = findViewById(R.id.layout_button)
