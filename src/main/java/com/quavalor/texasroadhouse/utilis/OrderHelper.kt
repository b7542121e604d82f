/*
 * Collects stateless helpers for the ordering screens. It converts between the API timestamp form
 * yyyy-MM-dd'T'HH:mm:ss and the display labels used by pickers and lists, and resolves id lists
 * against the menu data held by Engine into menu items, sales items, modifier groups and
 * modifiers. It also checks a pickup time against business hours and special events, formats US
 * prices, and sets up the toolbar, basket badge and action button views. The menu lookups read
 * Engine's menu on each call and scan it linearly, returning an empty list or null when the menu
 * or the needed list is null. Several group lookups write mainGrupId, isRadioGroup or group onto
 * the master-menu objects they return, so every other holder of those objects sees the change.
 */
package com.quavalor.texasroadhouse.utilis

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.quavalor.texasroadhouse.R
import com.quavalor.texasroadhouse.model.BasketModifier
import com.quavalor.texasroadhouse.model.DefaultOption
import com.quavalor.texasroadhouse.model.GetTimesResponse
import com.quavalor.texasroadhouse.model.ItemModifier
import com.quavalor.texasroadhouse.model.MenuItem
import com.quavalor.texasroadhouse.model.Modifier
import com.quavalor.texasroadhouse.model.ModifierGroup
import com.quavalor.texasroadhouse.model.ModifierModifierGroup
import com.quavalor.texasroadhouse.model.Order
import com.quavalor.texasroadhouse.model.OrderBasket
import com.quavalor.texasroadhouse.model.SalesItem
import com.quavalor.texasroadhouse.model.SiteDetailResponse
import com.quavalor.texasroadhouse.model.SpecialEvent
import com.quavalor.texasroadhouse.model.SubMenu
import com.quavalor.texasroadhouse.model.Value
import java.text.NumberFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Random
import java.util.TimeZone

/**
 * Declared as an object with no properties, so no state is kept between calls; everything shared
 * lives in Engine and in the model objects passed in.
 */
object OrderHelper {

    /**
     * Converts a picker label of the form "EEE M/d/yyyy h:mm a" into the API form, for example
     * 5:30 PM becomes 17:30:00 on the same day; a malformed label throws ParseException to the
     * caller.
     */
    @Throws(ParseException::class)
    fun returnTime(date: String): String {
        val inFormat = SimpleDateFormat("EEE M/d/yyyy h:mm a", Locale.US)
        // Both formatters run in the default time zone, so the wall-clock time passes through
        // unchanged.
        inFormat.timeZone = TimeZone.getDefault()
        val parsed = inFormat.parse(date)
        val outFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
        return outFormat.format(parsed)
    }

    /**
     * Returns the index of the first entry, in array order, whose "h:mm a" time is later than the
     * current clock time, comparing hour and then minute only; the date is ignored. For example,
     * at 14:10 the array ["1:00 PM", "2:15 PM"] gives 1. Returns 0 when the array is empty or no
     * entry is later.
     */
    fun returnStartTime(times: Array<String>): Int {
        if (times.isNotEmpty()) {
            for (i in times.indices) {
                val newTime = Calendar.getInstance()
                val todayTime = Calendar.getInstance()
                val sdf = SimpleDateFormat("h:mm a", Locale.US)
                try {
                    // Empty strings are skipped rather than parsed, so an array like [""] falls
                    // through to 0.
                    if (times[i].isNotEmpty()) {
                        newTime.time = sdf.parse(times[i])
                        val hours = newTime.get(Calendar.HOUR_OF_DAY)
                        val min = newTime.get(Calendar.MINUTE)
                        newTime.set(Calendar.HOUR_OF_DAY, hours)
                        newTime.set(Calendar.MINUTE, min)

                        // With equal hours only a strictly later minute counts, so the current
                        // minute itself is never chosen.
                        if (hours == todayTime.get(Calendar.HOUR_OF_DAY)) {
                            if (min > todayTime.get(Calendar.MINUTE) ) {
                                return i
                            }
                        } else if (hours > todayTime.get(Calendar.HOUR_OF_DAY)) {
                            return i
                        }
                    }
                } catch (e: Exception) {
                    // One unparsable entry ends the search with 0, even if a later entry would
                    // have matched.
                    return 0
                }
            }
        }
        return 0
    }

    /**
     * Parses an API timestamp into a Date; malformed text is printed and gives null instead of
     * throwing.
     */
    fun getNextAvailableDate(strDate: String): Date? {
        var date: Date? = null

        val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
        try {
            date = formatter.parse(strDate)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val c = Calendar.getInstance()
        // The elvis returns null before the Calendar is touched; otherwise the Calendar hands back
        // a Date for the same instant.
        c.time = date ?: return null

        return c.time
    }

    /**
     * Formats an API timestamp as "EEE M/dd/yyyy h:mm a", with a zero-padded day, so 5 becomes 05.
     * Malformed input throws ParseException from parse rather than reaching the "" branch.
     */
    fun getNextAvailableTime(time: String): String {
        val date = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).parse(time)
        val dateFormat = SimpleDateFormat("EEE M/dd/yyyy h:mm a", Locale.US)
        return if (date != null) dateFormat.format(date) else ""
    }

    /**
     * Same parsing as getNextAvailableDate: null for malformed input, which is printed, and never
     * an exception.
     */
    fun getDateThankYou(strDate: String): Date? {
        var date: Date? = null

        val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
        try {
            date = formatter.parse(strDate)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val c = Calendar.getInstance()
        c.time = date ?: return null

        return c.time
    }

    /**
     * Expects rootView to contain actionButtonText and actionButtonLayout; a null rootView makes
     * the cast on the first line throw. The label is upper-cased in the default locale. When
     * disabled, the layout is dimmed to 60% opacity and its listener removed, so taps do nothing
     * until this is called again with isEnabled true.
     */
    fun setupActionButton(buttonText: String, rootView: View?, listener: View.OnClickListener, isEnabled: Boolean) {
        val actionButtonText = rootView?.findViewById<View>(R.id.actionButtonText) as TextView
        actionButtonText.text = buttonText.uppercase(Locale.getDefault())
        AppFont.setButtonOrderFont(actionButtonText)

        val actionButtonLayout = rootView!!.findViewById<View>(R.id.actionButtonLayout) as FrameLayout
        if (isEnabled) {
            actionButtonLayout.alpha = 1F
            actionButtonLayout.setOnClickListener(listener)
        } else {
            actionButtonLayout.alpha = 0.6F
            actionButtonLayout.setOnClickListener(null)
        }
    }

    /**
     * Converts text between two caller-given patterns, both in Locale.US, for example ("17:30",
     * "HH:mm", "h:mm a") gives "5:30 PM". Any failure, such as a bad pattern or unparsable text,
     * is printed and yields "".
     */
    fun convertDate(date: String, oldFormat: String, newFormat: String): String {
        try {
            val oldDate = SimpleDateFormat(oldFormat, Locale.US).parse(date)
            return  SimpleDateFormat(newFormat, Locale.US).format(oldDate)
        }catch (e: Exception) {
            e.printStackTrace()
        }

        return ""
    }

    /**
     * The float result is truncated toward zero, so 10 dp at density 2.625 gives 26 px rather than
     * 26.25.
     */
    fun dipToPixel(context: Context, dip: Int): Int {
        val r = context.resources
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dip.toFloat(),
            r.displayMetrics
        ).toInt()
    }

    /**
     * Used by the special-event checks. Null, blank or control-character-only input gives null.
     * Double quotes are removed first, so a JSON-quoted timestamp still parses. Parse failures are
     * printed and give null.
     */
    private fun getDateFromString(strDate_: String?): Date? {
        var date: Date? = null

        if (strDate_ != null) {
            if (strDate_.trim { it <= ' ' }.isNotEmpty()) {
                val strDate = strDate_.replace("\"", "")
                val df = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
                try {
                    date = df.parse(strDate)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }
        return date
    }

    /**
     * Same label-to-API conversion as returnTime, here with the "aaa" AM/PM field; a malformed
     * label throws ParseException.
     */
    fun getDateForMenu(time: String): String {
        val date = SimpleDateFormat("EEE M/d/yyyy h:mm aaa", Locale.US).parse(time)
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
        return dateFormat.format(date)
    }

    /**
     * Drops the time of day, turning an API timestamp into a date-only "EEE M/d/yyyy" label;
     * malformed input throws.
     */
    fun getDatePicker(time: String): String {
        val date = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).parse(time)
        val dateFormat = SimpleDateFormat("EEE M/d/yyyy", Locale.US)
        return dateFormat.format(date)
    }

    /**
     * Produces day of week, two-digit day, month abbreviation and year; getTimesForCertainDate
     * compares these strings, so two timestamps on the same calendar day match whatever their
     * times.
     */
    fun getDate(time: String): String {
        val date = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).parse(time)
        val dateFormat = SimpleDateFormat("EEE dd, MMM yyyy", Locale.US)
        return dateFormat.format(date)
    }

    /**
     * Output follows the label pattern that returnTime and getDateForMenu parse, so it can be fed
     * back to them.
     */
    fun getTimeLongFormat(time: Date): String {
        val dateFormat = SimpleDateFormat("EEE M/d/yyyy h:mm aa", Locale.US)
        return dateFormat.format(time.time)
    }

    /**
     * Turns an API timestamp into a 12-hour label. For 17:30 the AM/PM choice sees hour 17 and
     * picks PM; "h:mm" gives "5:30", which is read back as hour 5, giving "5:30 PM". For 00:15 the
     * result is "12:15 AM". Malformed input throws ParseException.
     */
    fun getTime(time: String): String {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).parse(time)

        val sdf = SimpleDateFormat("HH:mm", Locale.US)
        val localTime = sdf.format(dateFormat)

        val dateFormat2 = sdf.parse(localTime)
        val calendar = Calendar.getInstance()
        calendar.time = dateFormat2

        // The boundary is 12, so 12:05 is labelled PM and 11:59 AM.
        val amPm: String = if (calendar.get(Calendar.HOUR_OF_DAY) >= 12) {
            "PM"
        } else {
            "AM"
        }

        // the 12-hour text is read back as 24-hour, so HOUR_OF_DAY holds the 12-hour clock value
        val dateFormat3 = SimpleDateFormat("h:mm", Locale.US)
        calendar.time = sdf.parse(dateFormat3.format(calendar.time))

        val hours = calendar.get(Calendar.HOUR_OF_DAY)
        val min = calendar.get(Calendar.MINUTE)

        // %02d keeps minutes two digits wide, so 9 hours and 5 minutes prints as "9:05".
        return String.format(Locale.US, "%d:%02d", hours, min) + " " + amPm
    }

    /**
     * Returns the name of the first site in Engine.newSitesWithSettings whose siteId equals the
     * order's. Gives "" when the list is empty, no site matches, or the matching site has a null
     * name; the loop stops at the first match in every case.
     */
    fun getSiteName(order: Order): String {
        val siteList = Engine.newSitesWithSettings
        var siteName = ""
        if (siteList.isNotEmpty()) {
            for (item in siteList) {
                if (item.site?.siteId == order.siteId) {
                    val name = item.site?.siteName
                    if (name != null) {
                        siteName = name
                    }
                    break
                }
            }
        }
        return siteName
    }

    fun strToDouble(value: String?, defVal: Double): Double {
        var result = defVal
        try {
            if (value != null && value.isNotEmpty()) {
                result = value.toDouble()
            }
        } catch (ignored: Exception) {
        }

        return result
    }

    /**
     * defVal applies only to null or empty text. toBoolean does not throw: it gives true only for
     * "true" in any letter case, so any other non-empty text, such as "yes", gives false.
     */
    fun strToBoolean(value: String?, defVal: Boolean): Boolean {
        var result = defVal
        try {
            if (value != null && value.isNotEmpty()) {
                result = value.toBoolean()
            }
        } catch (ignored: Exception) {
        }

        return result
    }

    /**
     * Resolves menuItem.salesItemIds against the master salesItems in id order, taking the first
     * match for each id. Ids with no match are skipped, so the result can be shorter than the id
     * list. A repeated id adds the same object twice.
     */
    fun getSalesMenuItems(menuItem: MenuItem): List<SalesItem> {
        val masterMenu = Engine().menuData
        val salesItemsList = masterMenu?.salesItems
        val salesItems: MutableList<SalesItem> = mutableListOf()
        if (menuItem.salesItemIds != null) {
            for (item in menuItem.salesItemIds!!) {
                if (salesItemsList != null) {
                    for (item2 in salesItemsList) {
                        if (item2.salesItemId == item.toInt()) {
                            salesItems.add(item2)
                            break
                        }
                    }
                }
            }
        }
        return salesItems
    }

    /**
     * Same id-to-object resolution as getSalesMenuItems, for the menu item ids of a sub-menu
     * against the master menuItems.
     */
    fun getSubMenuItems(subMenu: SubMenu): List<MenuItem> {
        val masterMenu = Engine().menuData
        val menuItemsList = masterMenu?.menuItems
        val menuItems: MutableList<MenuItem> = mutableListOf()
        if (subMenu.menuItems != null) {
            for (item in subMenu.menuItems!!) {
                if (menuItemsList != null) {
                    for (item2 in menuItemsList) {
                        if (item2.menuItemId == item.toInt()) {
                            menuItems.add(item2)
                            break
                        }
                    }
                }
            }
        }
        return menuItems
    }

    /**
     * Same resolution for a sales item's modifier group ids. The returned entries are the
     * master-menu objects themselves, so later writes to them, as the getModifierGroupById
     * overloads make, change the shared menu.
     */
    fun getModifierGroups(salesItem: SalesItem): List<ModifierGroup> {
        val masterMenu = Engine().menuData
        val modifierGroupsList = masterMenu?.modifierGroups
        val modifierGroups: MutableList<ModifierGroup> = mutableListOf()
        if (salesItem.modifierGroups != null) {
            for (item in salesItem.modifierGroups!!) {
                if (modifierGroupsList != null) {
                    for (item2 in modifierGroupsList) {
                        if (item2.modifierGroupId == item.toInt()) {
                            modifierGroups.add(item2)
                            break
                        }
                    }
                }
            }
        }
        return modifierGroups
    }

    /**
     * True as soon as any default option names this group's id; a null list gives false.
     */
    fun hasDefaultModifier(defaultOptions: List<DefaultOption>?, group: ModifierGroup): Boolean  {
        if (defaultOptions != null) {
            for (item in defaultOptions) {
                if (item.modifierGroupId == group.modifierGroupId) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Each nested group reference with a non-null id is resolved through getModifierGroupById(id,
     * rootGroup), which stamps group's mainGrupId onto the shared master group. References with a
     * null id or no match are dropped.
     */
    fun getSubModifierGroups(defaultOptions: List<ModifierModifierGroup>?, group: ModifierGroup): List<ModifierGroup> {
        val modifierGroups: MutableList<ModifierGroup> = mutableListOf()
        if (defaultOptions != null) {
            for (item in defaultOptions) {
                if (item.modifierGroupId != null) {
                    val groupItem = getModifierGroupById(item.modifierGroupId!!, group)
                    if (groupItem != null) {
                        modifierGroups.add(groupItem)
                    }
                }
            }
        }
        return modifierGroups
    }

    /**
     * Filters Engine().subSubGroupInputs to entries whose group id appears in defaultOptions and
     * whose mainGrupId and modifierId equal the arguments. Because the loops are nested, an entry
     * is added once per matching option, so a duplicated option id duplicates the entry. A null
     * option list gives an empty result.
     */
    fun getSubGroups(defaultOptions: List<ModifierModifierGroup>?, mGroupID: Int, modifierID: Int): List<ModifierGroup> {
        val modifierGroups: MutableList<ModifierGroup> = mutableListOf()
        val list = Engine().subSubGroupInputs
        if (defaultOptions != null) {
            for (item in list) {
                for (groupItem in defaultOptions) {
                    if (item.modifierGroupId == groupItem.modifierGroupId && item.mainGrupId == mGroupID && modifierID == item.modifierId ) {
                        modifierGroups.add(item)
                    }
                }
            }
        }
        return modifierGroups
    }

    /**
     * Applies the same three-field filter as getSubGroups with a single group id, and needs no
     * option list.
     */
    fun getSubGroupsBasket(groupID: Int, mGroupID: Int, modifierID: Int): List<ModifierGroup> {
        // for basket
        val modifierGroups: MutableList<ModifierGroup> = mutableListOf()
        val list = Engine().subSubGroupInputs
        for (item in list) {
            if (item.modifierGroupId == groupID && item.mainGrupId == mGroupID && modifierID == item.modifierId ) {
                modifierGroups.add(item)
            }
        }
        return modifierGroups
    }

    /**
     * Same as getSubGroups, but the group ids arrive as plain integers instead of
     * ModifierModifierGroup entries.
     */
    fun getSubGroupsByIds(defaultOptions: List<Int>?, mGroupID: Int, modifierID: Int): List<ModifierGroup> {
        val modifierGroups: MutableList<ModifierGroup> = mutableListOf()
        val list = Engine().subSubGroupInputs
        if (defaultOptions != null) {
            for (item in list) {
                for (groupItem in defaultOptions) {
                    if (item.modifierGroupId == groupItem && item.mainGrupId == mGroupID && modifierID == item.modifierId ) {
                        modifierGroups.add(item)
                    }
                }
            }
        }
        return modifierGroups
    }

    // 0 Amex
    // 1 Credit
    // 2 Diners
    // 3 Discover
    // 4 GiftCard
    // 5 JCB
    // 6 MasterCard
    // 7 Visa
    // 8 PrePaid
    // 9 PrePaid Amex
    // 10 PrePaid Discover
    // 11 PrePaid MasterCard
    // 12 PrePaid Visa
    // 13 PrePaid GlobalBlue
    // 14 PrePaid Worldpay
    // 15 PrePaid Paypal
    // 16 PrePaid GiftCard
    // 17 PrePaid Paytronix
    fun getMethodTypeName(id: Int): String {
        // Ids outside 0..17 do not throw; they give a label such as "Unknown(18)".
        return when (id) {
            0 -> "Amex"
            1 -> "Credit"
            2 -> "Diners"
            3 -> "Discover"
            4 -> "GiftCard"
            5 -> "JCB"
            6 -> "MasterCard"
            7 -> "Visa"
            8 -> "PrePaid"
            9 -> "PrePaid Amex"
            10 -> "PrePaid Discover"
            11 -> "PrePaid MasterCard"
            12 -> "PrePaid Visa"
            13 -> "PrePaid GlobalBlue"
            14 -> "PrePaid Worldpay"
            15 -> "PrePaid Paypal"
            16 -> "PrePaid GiftCard"
            17 -> "PrePaid Paytronix"
            else -> "Unknown($id)"
        }
    }

    // finds items data
    fun getMenuItemById(id: Int): MenuItem? {
        // Returns the first menu item with this id; null when the menu, its item list or a match
        // is missing.
        val masterMenu = Engine().menuData
        val menuItemsList = masterMenu?.menuItems
        if (menuItemsList != null) {
            for (item in menuItemsList) {
                if (item.menuItemId == id) {
                    return item
                }
            }
        }
        return null
    }

    /**
     * Returns the shared master-menu group, not a new object. When rootGroup is given, its
     * mainGrupId is written onto that group first, so the most recent caller decides the value
     * every holder of the group sees.
     */
    fun getModifierGroupById(id: Int, rootGroup: ModifierGroup?): ModifierGroup? {
        val masterMenu = Engine().menuData
        val modifierGroupsList = masterMenu?.modifierGroups
        if (modifierGroupsList != null) {
            for (item in modifierGroupsList) {
                if (item.modifierGroupId == id) {
                    if (rootGroup != null) {
                        item.mainGrupId = rootGroup.mainGrupId
                    }
                    return item
                }
            }
        }
        return null
    }

    /**
     * Unlike the rootGroup overload, this always writes groupId into mainGrupId of the shared
     * group it returns.
     */
    fun getModifierGroupById(id: Int, groupId: Int): ModifierGroup? {
        val masterMenu = Engine().menuData
        val modifierGroupsList = masterMenu?.modifierGroups
        if (modifierGroupsList != null) {
            for (item in modifierGroupsList) {
                if (item.modifierGroupId == id) {
                    item.mainGrupId = groupId
                    return item
                }
            }
        }
        return null
    }

    /**
     * Searches only the caller's list, not Engine. On a match, isRadioGroup is recomputed: true
     * only when maximumItems and minimumItems are both 1. For example, 1/1 gives a radio group and
     * 0/1 does not.
     */
    fun getModifierGroupById(id: Int, modifiersGroups: List<ModifierGroup>) : ModifierGroup? {
        for (item in modifiersGroups) {
            if (item.modifierGroupId == id) {
                item.isRadioGroup = item.maximumItems == 1 && item.minimumItems == 1
                return item
            }
        }
        return null
    }

    /**
     * Returns the first master-menu modifier with this id, or null.
     */
    fun getModifierById(id: Int): Modifier? {
        val masterMenu = Engine().menuData
        val modifierList = masterMenu?.modifiers
        if (modifierList != null) {
            for (item in modifierList) {
                if (item.modifierId == id) {
                    return item
                }
            }
        }
        return null
    }

    /**
     * Returns the first master-menu sales item with this id, or null.
     */
    fun getSalesItemById(id: Int): SalesItem? {
        val masterMenu = Engine().menuData
        val salesItemsList = masterMenu?.salesItems
        if (salesItemsList != null) {
            for (item in salesItemsList) {
                if (item.salesItemId == id) {
                    return item
                }
            }
        }
        return null
    }

    /**
     * Finds the group with this id, then resolves its modifier ids, in order, to master-menu
     * Modifier objects. Each returned modifier has its group reset to null on the shared object,
     * which clears any group link set earlier. Gives an empty list when the group, its id list or
     * the modifier list is missing.
     */
    fun getModifiers(id: Int): List<Modifier> {
        val masterMenu = Engine().menuData
        val modifierGroupsList = masterMenu?.modifierGroups
        val modifiersList = masterMenu?.modifiers
        val modifiers: MutableList<Modifier> = mutableListOf()
        val modifierGroupItem = modifierGroupsList?.firstOrNull { it -> it.modifierGroupId == id }
        if (modifierGroupItem != null && modifierGroupItem.modifiers != null) {
            for (item in modifierGroupItem.modifiers!!) {
                if (modifiersList != null) {
                    for (item2 in modifiersList) {
                        if (item2.modifierId == item.toInt()) {
                            item2.group = null
                            modifiers.add(item2)
                            break
                        }
                    }
                }
            }
        }
        return modifiers
    }

    /**
     * Decides whether time is past the last allowed pickup. If a special event covers that day, a
     * closed event returns true at once and an open one uses its end timestamp as the cutoff.
     * Otherwise the cutoff is 30 minutes before that weekday's closingTime, on the same date as
     * time. When no cutoff is found, it stays 0 and any time counts as after hours. For example,
     * with closing 22:00:00, 21:45 gives true and 21:15 gives false.
     */
    fun isAfterBusinessHour(result: SiteDetailResponse, time: Date): Boolean {
        val calendar = Calendar.getInstance()
        calendar.time = time

        // DAY_OF_WEEK counts Sunday as 1, so subtracting 1 yields 0 for Sunday through 6 for
        // Saturday, the numbering compared with item.dayOfWeek.
        val currentDayofWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1
        val currentTimeDate = calendar.timeInMillis

        var businessHourEnd = 0L

        val specialEvent = result.site?.specialEvents
        val specialEventItem =
            if (specialEvent != null) getSpecialEvent(time, specialEvent) else null

        //check if today is special event date
        if (specialEventItem != null) {
            if (specialEventItem.isClosed != null) {
                if (specialEventItem.isClosed!!) {
                    //closed... cannot continue
                    return true
                } else {
                    if (specialEventItem.specialEventEndDate!!.isNotEmpty()) {
                        val date2 = getTodayHourOnly(specialEventItem.specialEventEndDate)
                        // An end date that getDateFromString cannot parse gives a cutoff of 0, so
                        // every time counts as after hours.
                        businessHourEnd =
                            getDateFromString(specialEventItem.specialEventEndDate)?.time ?: 0
                    }
                }
            }
        } else {
            //check for other operating hours
            if (result.site?.hours != null) {
                for (item in result.site!!.hours!!) {
                    // A day whose isClosed is null is skipped just like a closed day.
                    if (item.isClosed == null || item.isClosed!!) {
                        continue
                    }

                    if (item.dayOfWeek == currentDayofWeek) {
                        // closingTime must have at least three colon-separated integer parts, as
                        // in "22:00:00"; fewer parts throw. Only hour, minute and second are
                        // replaced, so the date and milliseconds of time are kept.
                        val businessEnd = item.closingTime!!.split(":")
                        calendar[Calendar.HOUR_OF_DAY] = businessEnd[0].toInt()
                        calendar[Calendar.MINUTE] = businessEnd[1].toInt()
                        calendar[Calendar.SECOND] = businessEnd[2].toInt()
                        calendar.add(Calendar.MINUTE, -30)
                        businessHourEnd = calendar.timeInMillis
                        break
                    }
                }
            }
        }

        // The comparison is strict, so a time exactly at the cutoff is still allowed.
        return currentTimeDate > businessHourEnd
    }


    /**
     * Returns the first event, in list order, whose start-to-end range of DAY_OF_YEAR values
     * contains the pickup day, with both ends inclusive; for example, days 100 to 102 match a
     * pickup on day 101. A null timePickup means now. Each event needs parsable start and end
     * dates, or the !! throws NullPointerException.
     */
    fun getSpecialEvent(timePickup: Date?, specialEvents: List<SpecialEvent>): SpecialEvent? {
        if (specialEvents.isEmpty()) {
            return null
        }

        val sStartDate = Calendar.getInstance()
        val sEndData = Calendar.getInstance()
        val calendar = Calendar.getInstance()
        if (timePickup != null) {
            calendar.time = timePickup
        }

        var specialEventItem: SpecialEvent?
        for (element in specialEvents) {
            specialEventItem = element
            val startTime = getDateFromString(specialEventItem.specialEventStartDate)
            val endTime = getDateFromString(specialEventItem.specialEventEndDate)
            sStartDate.time = startTime!!
            sEndData.time = endTime!!

            if ((calendar[Calendar.DAY_OF_YEAR] >= sStartDate[Calendar.DAY_OF_YEAR]) && (calendar[Calendar.DAY_OF_YEAR] <= sEndData[Calendar.DAY_OF_YEAR])) {
                return specialEventItem
            }
        }
        return null
    }

    /**
     * Inserts a space after the first character of the US currency text, so 1234.5 gives "$
     * 1,234.50".
     */
    fun priceFormat(oldPrice: Double): String {
        val localeFormat = NumberFormat.getCurrencyInstance(Locale.US)
        val priceFormat = localeFormat.format(oldPrice)
        val sb = StringBuilder(priceFormat)
        sb.insert(1, " ")
        return sb.toString()
    }

    /**
     * Gives the US currency text without a space, for example 3.0 gives "$3.00".
     */
    fun priceFormatNoSpace(oldPrice: Double): String {
        val localeFormat = NumberFormat.getCurrencyInstance(Locale.US)
        val priceFormat = localeFormat.format(oldPrice)
        val sb = StringBuilder(priceFormat)
        sb.insert(1, "")
        return sb.toString()
    }

    /**
     * Drops cents only for whole amounts: 8.0 gives "$8", while 8.5 stays "$8.50".
     */
    fun priceNoCent(oldPrice: Double): String {
        val localeFormat = NumberFormat.getCurrencyInstance(Locale.US)
        var priceFormat = localeFormat.format(oldPrice)

        if (priceFormat.endsWith(".00")) {
            val centsIndex = priceFormat.lastIndexOf(".00")
            if (centsIndex != -1) {
                priceFormat = priceFormat.substring(0, centsIndex)
            }
        }

        return priceFormat
    }

    private fun getTodayHourOnly(strTime: String?): Calendar {
        val date = getDateFromString(strTime)

        val calendar = Calendar.getInstance()
        if (date != null) {
            val hour = date.time.toInt()
            calendar.set(Calendar.HOUR_OF_DAY, hour)
            calendar.set(Calendar.MINUTE, hour)
            calendar.set(Calendar.SECOND, hour)
        }

        return calendar
    }

    /**
     * Single-time version of the test in returnStartTime: true when an "h:mm a" time is later than
     * the current clock time by hour and then minute. At 9:30, "9:31 AM" gives true and "9:30 AM"
     * gives false. Unparsable text throws ParseException instead of returning false.
     */
    fun checkForTime(time: String) : Boolean {
        var result = false

        val todayTime = Calendar.getInstance()
        val newTime = Calendar.getInstance()
        val sdf = SimpleDateFormat("h:mm a", Locale.US)
        newTime.time = sdf.parse(time)

        val hours = newTime.get(Calendar.HOUR_OF_DAY)
        val min = newTime.get(Calendar.MINUTE)

        newTime.set(Calendar.HOUR_OF_DAY, hours)
        newTime.set(Calendar.MINUTE, min)

        if (hours == todayTime.get(Calendar.HOUR_OF_DAY)) {
            if (min > todayTime.get(Calendar.MINUTE)) {
                result = true
            }
        } else {
            if (hours > todayTime.get(Calendar.HOUR_OF_DAY)) {
                result = true
            }
        }
        return result
    }

    /**
     * The default option recorded (GroupInput, Engine.defaultOptions) for this modifier, if any.
     */
    fun getDefaultOption(modifierId: Int): DefaultOption? = Engine.defaultOptions.firstOrNull { it.modifierId == modifierId }

    /**
     * True means the order is allowed. A non-positive limit turns the check off, and a subtotal
     * equal to the limit passes; with a limit of 500, 500.0 gives true and 500.01 gives false.
     */
    fun checkMaxTotalOrder(mSubTotalAmount: Double) : Boolean {
        var result = true

        val maxAllowed: Double = AppConstants.MaxOrderTotalAmountDefault
        if (maxAllowed > 0 && mSubTotalAmount > maxAllowed) {
            result = false
        }
        return result
    }

    /**
     * Mirror of checkMaxTotalOrder: a non-positive minimum turns the check off, and a subtotal
     * equal to the minimum passes.
     */
    fun checkMinTotalOrder(mSubTotalAmount: Double) : Boolean {
        var result = true

        val minAllowed: Double = AppConstants.MinOrderTotalAmountDefault
        if (minAllowed > 0 && mSubTotalAmount < minAllowed) {
            result = false
        }
        return result
    }

    /**
     * Uses the price from the first itemModifiers entry tied to this group; gives 0.0 when the
     * list is null or no entry matches.
     */
    fun getPriceValue(modifier: Modifier, group: ModifierGroup) : Double {
        var priceValue = 0.0

        if (modifier.itemModifiers != null) {
            for (item in modifier.itemModifiers!!) {
                if (item.modifierGroupId == group.modifierGroupId) {
                    priceValue = item.price
                    break
                }
            }
        }

        return priceValue
    }

    /**
     * Same lookup as the Modifier overload, formatted through priceFormat, so a missing price
     * shows as "$ 0.00".
     */
    fun getPriceValue(itemModifiers: List<ItemModifier>, group: ModifierGroup): String {
        var priceText = ""
        var priceValue = 0.0

        for (item in itemModifiers) {
            if (item.modifierGroupId == group.modifierGroupId) {
                priceValue = item.price
                break
            }
        }

        priceText = priceFormat(priceValue)

        return priceText
    }

    /**
     * True once any modifier has an itemModifiers entry for this group with caloricValue above 0;
     * the outer loop stops at the first hit.
     */
    fun getCaloricFromModifier(modifierGroups: List<Modifier>, items: ModifierGroup) : Boolean {
        var shouldShow = false

        for (group in modifierGroups) {
            if (shouldShow) {
                break
            }

            if (group.itemModifiers != null) {
                for (item in group.itemModifiers!!) {
                    if (item.modifierGroupId == items.modifierGroupId && item.caloricValue > 0) {
                        shouldShow = true
                        break
                    }
                }
            }
        }

        return shouldShow
    }

    /**
     * modifier.itemModifiers must be non-null. The first entry for this group is converted with
     * toInt; zero, a negative value or no match gives "", so no number is shown.
     */
    fun getCaloricValue(modifier: Modifier, group: ModifierGroup): String {
        var caloricText = ""
        var modifierValue = 0

        for (item in modifier.itemModifiers!!) {
            if (item.modifierGroupId == group.modifierGroupId) {
                modifierValue = item.caloricValue.toInt()
                break
            }
        }

        if (modifierValue > 0) {
            caloricText = modifierValue.toString()
        }

        return caloricText
    }

    /**
     * Builds a new ModifierGroup from group. The two check maps first get fresh HashMaps but are
     * then assigned the source's maps, so the copy and the source share those maps, as well as the
     * modifiers and validQuantities lists; checking a modifier in one shows in the other.
     * Null-guarded fields keep the new object's defaults when the source value is null.
     */
    fun createFromGroup(group: ModifierGroup) : ModifierGroup {
        val origModifier = ModifierGroup()
        origModifier.isCheckByModifierId = HashMap()
        origModifier.isCheckByModifierID = HashMap()
        origModifier.mainGrupId = group.mainGrupId
        origModifier.modGroupIsChecked = group.modGroupIsChecked
        origModifier.isSubModifier = group.isSubModifier
        if (group.modifierGroupId != null) {
            origModifier.modifierGroupId = group.modifierGroupId
        }
        if (group.freeModifiers != null) {
            origModifier.freeModifiers = group.freeModifiers
        }
        origModifier.isCheckByModifierID = group.isCheckByModifierID
        origModifier.isCheckByModifierId = group.isCheckByModifierId
        if (group.baseImageName != null) {
            origModifier.baseImageName = group.baseImageName
        }
        if (group.caloricServingUnit != null) {
            origModifier.caloricServingUnit = group.caloricServingUnit
        }
        if (group.description != null) {
            origModifier.description = group.description
        }
        if (group.displayName != null) {
            origModifier.displayName = group.displayName
        }
        if (group.externalId != null) {
            origModifier.externalId = group.externalId
        }
        if (group.freeModifiers != null) {
            origModifier.freeModifiers = group.freeModifiers
        }
        if (group.isVisible != null) {
            origModifier.isVisible = group.isVisible
        }
        if (group.maximumItems != null) {
            origModifier.maximumItems = group.maximumItems
        }
        if (group.minimumItems != null) {
            origModifier.minimumItems = group.minimumItems
        }
        if (group.modifierActionGroupId != null) {
            origModifier.modifierActionGroupId = group.modifierActionGroupId
        }
        if (group.modifiers != null) {
            origModifier.modifiers = group.modifiers
        }
        if (group.name != null) {
            origModifier.name = group.name
        }
        if (group.perOptionMaximum != null) {
            origModifier.perOptionMaximum = group.perOptionMaximum
        }
        if (group.perOptionMinimum != null) {
            origModifier.perOptionMinimum = group.perOptionMinimum
        }
        if (group.validQuantities != null) {
            origModifier.validQuantities = group.validQuantities
        }
        return origModifier
    }

    /**
     * Always returns a new Modifier filled from the basket entry. group, itemModifiers and
     * modifierModifierGroups are assigned by reference, so edits through either object reach the
     * same group and lists.
     */
    fun createFromBasket(mod: BasketModifier) : Modifier? {
        val origModifier = Modifier()
        if (mod.group != null) {
            origModifier.group = mod.group
            if (origModifier.group != null) {
                origModifier.group!!.isRadioGroup = mod.group!!.isRadioGroup
            }
        }
        if (mod.defaultOption != null) {
            origModifier.defaultOption = mod.defaultOption
        }
        origModifier.modifierId = mod.modifierID
        origModifier.POSItemId = mod.POSItemId
        origModifier.externalReferenceId = mod.externalReferenceId
        origModifier.name = mod.name
        origModifier.displayName = mod.displayName
        origModifier.description = mod.description
        origModifier.baseImageName = mod.baseImageName
        origModifier.isVisible = mod.isVisible
        origModifier.isFirst = mod.isFirst
        origModifier.showPopUp = mod.showPopUp
        origModifier.isDefaultModifier = mod.isDefaultModifier
        if (mod.itemModifiers != null) {
            origModifier.itemModifiers = mod.itemModifiers
        }
        origModifier.modifierAction = mod.modifierAction
        origModifier.modifierModifierGroupIds = mod.modifierModifierGroupIds
        if (mod.modifierModifierGroups != null) {
            origModifier.modifierModifierGroups = mod.modifierModifierGroups
        }
        return origModifier
    }

    /**
     * nextInt(1000) gives 0..999 as an unpadded decimal string; values can repeat between calls.
     */
    fun generateGCId(): String {
        val minNumber = 0
        val maxNumber = 1000

        val random = Random()
        return random.nextInt(maxNumber - minNumber).toString()
    }

    /**
     * Appends an unpadded number in 0..9999, so "abc" may become "abc42" or "abc9999"; ids can
     * repeat.
     */
    fun generateGuestTempId(aooId: String): String {
        val minNumber = 0
        val maxNumber = 10000

        val random = Random()
        return  aooId + random.nextInt(maxNumber - minNumber).toString()
    }

    /**
     * Shows the item count from a new OrderBasket(context) in the cart badge, or the EmptyBasket
     * string when the count is not above 0, and wires the whole basket layout to listener. A null
     * rootView is ignored, but the two views must exist with the cast types.
     */
    fun setUpBasketView(context: Context, rootView: View?, listener: View.OnClickListener) {
        if (rootView == null) {
            return
        }

        val orderSummary = OrderBasket(context)
        val cartQuantityText = rootView.findViewById<View>(R.id.cart_quantity) as TextView
        val basketLayout = rootView.findViewById<View>(R.id.basket) as RelativeLayout

        val basketItemCount = orderSummary.count
        AppFont.setFontTypeBold(cartQuantityText, 15, "ffffff", AppFont.robotoCondensedRegular)
        cartQuantityText.text = if (basketItemCount > 0) basketItemCount.toString() else context.resources.getString(
            R.string.EmptyBasket)
        basketLayout.setOnClickListener(listener)
    }

    /**
     * Sets the title text and font. The toolbar turns transparent only when noBackground is true;
     * otherwise its background is left as it is.
     */
    fun setupToolbar(context: Context, rootView: View?, pageTitle: String, noBackground: Boolean) {
        if (rootView == null) {
            return
        }

        val screenTitle = rootView.findViewById<View>(R.id.screenTitle) as TextView
        AppFont.setOrderTitleFont(screenTitle)
        screenTitle.text = pageTitle

        if (noBackground) {
            val toolbar = rootView.findViewById<View>(R.id.toolbar) as RelativeLayout
            toolbar.setBackgroundColor(context.resources.getColor(android.R.color.transparent, null))
        }
    }

    /**
     * Finds the first response entry whose key falls on the same calendar day as forKey, compared
     * through getDate, and converts its slot times to labels such as "5:30 PM" with getTime. Keys
     * and times must be non-null and parsable. When no day matches or it has no slots, the result
     * is [""] rather than an empty array, so returnStartTime sees one empty entry and gives 0.
     */
    fun getTimesForCertainDate(response: MutableList<GetTimesResponse>, forKey: String): Array<String> {
        val timesTempNew: MutableList<Value> = mutableListOf()
        val timesTemp: MutableList<String> = mutableListOf()
        val defaultTime = getDate(forKey)
        var times = arrayOf("")

        for (i in response.indices) {
            if (getDate(response[i].key!!) == defaultTime) {
                timesTempNew.addAll(response[i].value!!)
                break
            }
        }

        if (timesTempNew.isNotEmpty()) {
            for (i in timesTempNew.indices) {
                timesTemp.add(getTime(timesTempNew[i].time!!))
            }
        }

        for (i in timesTemp.indices) {
            times = timesTemp.toTypedArray()
        }

        return times
    }

}
