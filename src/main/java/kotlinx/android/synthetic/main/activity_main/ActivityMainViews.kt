/*
 * Each property looks its view up anew on every read and caches nothing, so it needs the
 * activity's layout already set and fails when read if the id is missing from it.
 */
package kotlinx.android.synthetic.main.activity_main

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.drawerlayout.widget.DrawerLayout

import com.quavalor.texasroadhouse.R

// The views of layout activity_main that MainActivity reads by name, found by id.
val Activity.drawer_layout: DrawerLayout get() = findViewById(R.id.drawer_layout)
/**
 * The declared type picks findViewById's cast; a view of another class under that id throws
 * ClassCastException where the property is read.
 */
val Activity.list_slidermenu: ListView get() = findViewById(R.id.list_slidermenu)
val Activity.img_nav_icon: ImageView get() = findViewById(R.id.img_nav_icon)
val Activity.back_button: ImageView get() = findViewById(R.id.back_button)
val Activity.notification_layout: View get() = findViewById(R.id.notification_layout)
val Activity.txtMessages: TextView get() = findViewById(R.id.txtMessages)
val Activity.pageLoadingIndicator: ProgressBar get() = findViewById(R.id.pageLoadingIndicator)
