package app.model.store

/** The kinds of store hours that the ordering API's calendars name in their type field. */
enum class ScheduleType(val value: String) {
    Business("business"),
    Elvetro("curbside"),
    DriveThru("drivethru"),
    Dispatch("dispatch");

    companion object {
        /** The kind whose value is [value], or null for one the app does not use. */
        @JvmStatic
        fun fromValue(value: String?): ScheduleType? = values().firstOrNull { it.value == value }
    }
}
