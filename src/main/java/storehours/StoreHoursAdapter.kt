/*
 * Lists a store's weekly hours, one row per (day number, start/end time) pair, with today's row in
 * a bold font. onBindViewHolder turns the day number into a localized day name, formats both times
 * as lowercase 12-hour strings, fills the hours template resource, and picks bold or default
 * typefaces by comparing the day number with today's Calendar weekday.
 */
package storehours

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.quavalor.texasroadhouse.R
import com.seltatix.DrabeLioCoreSDK.Models.StartEndTime
import com.seltatix.drabelio.android.common.views.DrabeLioTextView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import app.databinding2.StoreHourLayoutBinding

class StoreHoursAdapter(private val schedule: ArrayList<Pair<Int, StartEndTime>>, private val context: Context) :
    RecyclerView.Adapter<StoreHoursAdapter.HoursViewHolder>() {

    private lateinit var binding: StoreHourLayoutBinding

    inner class HoursViewHolder(binding: StoreHourLayoutBinding, itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val dayOfWeekView: DrabeLioTextView = binding.dayOfWeekText
        val hoursView: DrabeLioTextView = binding.hoursText
        /**
         * The layout's original typefaces are captured when the holder is created so a recycled
         * row can drop the bold font again.
         */
        val defaultDayTypeface = dayOfWeekView.typeface
        val defaultHoursTypeface = hoursView.typeface
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HoursViewHolder {
        binding = StoreHourLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return HoursViewHolder(
            binding, binding.root
        )
    }

    override fun onBindViewHolder(holder: HoursViewHolder, position: Int) {
        val context = holder.itemView.context
        val dayOfWeek = schedule[position].first
        val hours = schedule[position].second
        // For example, a start time of 17:30 formats as 5:30PM with the US locale and becomes
        // 5:30pm after lowercasing.
        val localStartHour = SimpleDateFormat("h:mma", Locale.US).format(hours.startTime).lowercase(Locale.US)
        val localEndHour = SimpleDateFormat("h:mma", Locale.US).format(hours.endTime).lowercase(Locale.US)
        // Day numbers follow Calendar.DAY_OF_WEEK, 1 for Sunday through 7 for Saturday; any other
        // value leaves the day name empty.
        holder.dayOfWeekView.text = when (dayOfWeek) {
            1 -> context.getString(R.string.sunday)
            2 -> context.getString(R.string.monday)
            3 -> context.getString(R.string.tuesday)
            4 -> context.getString(R.string.wednesday)
            5 -> context.getString(R.string.thursday)
            6 -> context.getString(R.string.friday)
            7 -> context.getString(R.string.saturday)
            else -> ""
        }
        holder.hoursView.text = this.context.getString(R.string.store_detail_store_hours, localStartHour, localEndHour)
        if (dayOfWeek == Calendar.getInstance().get(Calendar.DAY_OF_WEEK)) {
            holder.dayOfWeekView.typeface = ResourcesCompat.getFont(context, R.font.skolar_sans_latin_condensed_bold)
            holder.hoursView.typeface = ResourcesCompat.getFont(context, R.font.skolar_sans_latin_condensed_bold)
        } else {
            holder.dayOfWeekView.typeface = holder.defaultDayTypeface
            holder.hoursView.typeface = holder.defaultHoursTypeface
        }
    }

    override fun getItemCount(): Int {
        return schedule.size
    }
}
