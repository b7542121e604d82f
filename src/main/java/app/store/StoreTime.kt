package app.store

import com.seltatix.DrabeLioCoreSDK.Models.Store
import java.util.Date

/** The time now at the store; schedule ranges hold absolute instants, so no zone shift is needed. */
val Store.currentTime: Date
    get() = Date()
