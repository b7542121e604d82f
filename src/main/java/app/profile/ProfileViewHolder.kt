/*
 * Wraps a row view with no extra state, as ProfileAdapter needs.
 */
package app.profile

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ProfileViewHolder(view: View) : RecyclerView.ViewHolder(view)
