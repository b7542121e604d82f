package kotlinx.android.synthetic.main.activity_manage_addresses

import android.app.Activity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.quavalor.texasroadhouse.R

// The views of layout activity_manage_addresses that ManageAddressesActivity reads by name, found by id.
val Activity.rvInfoList: RecyclerView get() = findViewById(R.id.rvInfoList)
val Activity.refreshLayout: SwipeRefreshLayout get() = findViewById(R.id.refreshLayout)
val Activity.tvEmptyMessage: TextView get() = findViewById(R.id.tvEmptyMessage)
