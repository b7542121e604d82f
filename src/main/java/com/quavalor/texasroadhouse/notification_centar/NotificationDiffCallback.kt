package com.quavalor.texasroadhouse.notification_centar

import androidx.recyclerview.widget.DiffUtil

import com.quavalor.texasroadhouse.model.Notification

/**
 * The same notification keeps its id; its row changes when any field (e.g. the read status) does.
 */
class NotificationDiffCallback : DiffUtil.ItemCallback<Notification>() {
    override fun areItemsTheSame(oldItem: Notification, newItem: Notification): Boolean =
        oldItem.notification_id == newItem.notification_id

    override fun areContentsTheSame(oldItem: Notification, newItem: Notification): Boolean = oldItem == newItem
}
