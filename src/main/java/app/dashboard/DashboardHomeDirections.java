package app.dashboard;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.quavalor.texasroadhouse.R;

/**
 * Navigation actions out of the dashboard's home screen (nav_dashboard_home in the navigation graph).
 */
public abstract class DashboardHomeDirections {

    /** To a recent order's details; the order goes as its parcel under "recentOrder". */
    @NonNull
    public static NavDirections actionNavDashboardHomeToNavRecentOrderDetails(@NonNull Parcelable recentOrder) {
        final Bundle arguments = new Bundle();
        arguments.putParcelable("recentOrder", recentOrder);
        return new NavDirections() {
            @Override
            public int getActionId() {
                return R.id.action_nav_dashboard_home_to_nav_recent_order_details;
            }

            @NonNull
            @Override
            public Bundle getArguments() {
                return arguments;
            }
        };
    }
}
