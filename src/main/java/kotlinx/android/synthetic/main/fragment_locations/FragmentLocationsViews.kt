/*
 * Each getter first calls requireView(), which throws IllegalStateException while the fragment has
 * no view, then runs findViewById on every read with nothing cached. The declared type is the cast
 * applied to the view that is found, so a view of another class under an id throws
 * ClassCastException at the read.
 */
package kotlinx.android.synthetic.main.fragment_locations

import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.quavalor.texasroadhouse.R

// The views of layout fragment_locations that FavLocationFragment reads by name, found by id.
val Fragment.descText: TextView get() = requireView().findViewById(R.id.descText)
val Fragment.edit_location: EditText get() = requireView().findViewById(R.id.edit_location)
val Fragment.mapLayout: RelativeLayout get() = requireView().findViewById(R.id.mapLayout)
val Fragment.mapStores: ImageView get() = requireView().findViewById(R.id.mapStores)
val Fragment.no_location: LinearLayout get() = requireView().findViewById(R.id.no_location)
val Fragment.recyclerViewLocation: RecyclerView get() = requireView().findViewById(R.id.recyclerViewLocation)
val Fragment.text_no_location_second: TextView get() = requireView().findViewById(R.id.text_no_location_second)
