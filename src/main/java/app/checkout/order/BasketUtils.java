/*
 * Static helpers around the checkout basket: checking an as-soon-as-possible order time against
 * the store schedule and offering alternatives in a dialog, reading vehicle details from basket
 * custom fields, building handoff-mode labels, keyboard window setup, network checks, home
 * navigation and error display. validateAsapTime drives the dialog path, using getHandoffModeLabel
 * for the title and BasketManager to switch fulfillment to pickup on a background task. The error
 * helpers chain: showThrowableError turns a Throwable into text and passes it to showError, which
 * displays it only while the activity is still alive.
 */
package app.checkout.order;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.quavalor.texasroadhouse.R;
import com.seltatix.DrabeLioCoreSDK.Models.Basket;
import com.seltatix.DrabeLioCoreSDK.Models.BasketCustomField;
import com.seltatix.DrabeLioCoreSDK.Models.Store;
import com.seltatix.DrabeLioCoreSDK.Models.StoreSchedule;
import com.seltatix.apps.stock.DrabeLioApplication;
import com.seltatix.apps.stock.views.auth.AppLogInActivity;
import com.seltatix.apps.stock.views.dashboard.DashboardActivity;
import com.seltatix.drabelio.android.common.views.DrabeLioTextView;
import com.seltatix.drabelio.common.ChainedException;

import app.data.BasketManager;
import app.dialogs2.ProgressHelper;
import app.util.FormatUtils;
import logging.Logger;
import delivery.DeliveryMode2;
import drabelio.app.AsyncTasks;
import ui.common.ActivityLauncher;
import app.ui.DimensionUtils;
import errors.ErrorMessageMapper;
import messages.MessageDisplay;
import vehicle.VehicleInfo;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;
import java.util.List;

public abstract class BasketUtils {

    /**
     * Returns true when the basket may proceed and false after showing a dialog because the ASAP
     * time is not valid. The check runs only when timeWanted is null, or is the literal text
     * "null" with a non-empty earliestReadyTime; any other timeWanted returns true at once.
     */
    public static boolean validateAsapTime(final Activity activity, final Basket basket) {
        if (basket.timeWanted == null || (basket.timeWanted.equalsIgnoreCase("null") && !basket.earliestReadyTime.isEmpty())) {
            // The pattern is eight date digits, a space, then HH:mm; text that does not match,
            // including an empty earliestReadyTime, throws ParseException, which is logged and
            // ends in true.
            DateFormat sdf = FormatUtils.createDateFormat("yyyyMMdd HH:mm");
            try {
                Date readyDate = sdf.parse(basket.earliestReadyTime);
                StoreSchedule schedule = basket.store.getStoreSchedule(basket.getDeliveryMode().val);
                // Without a schedule for the basket's delivery mode the check cannot be made, so
                // the order is let through.
                if (schedule == null) {
                    Logger.logMessage("Error pulling store schedule for ASAP check!");
                    return true;
                }
                if (!schedule.isASAPTimeValid(readyDate)) {
                    Object[] args = new Object[1];
                    // The single format argument for the title is the store's label for the
                    // current handoff mode.
                    args[0] = getHandoffModeLabel(basket.store, basket.getDeliveryMode());
                    final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    DrabeLioTextView titleTextView = (DrabeLioTextView) activity.getLayoutInflater().inflate(R.layout.alert_title, null);
                    builder.setCustomTitle(titleTextView);
                    titleTextView.setText(String.format(activity.getString(R.string.orderASAPNotValidTitle), args));
                    // Opens the change-basket-time destination through the dashboard's
                    // navController, so the activity must be a DashboardActivity when this button
                    // is pressed.
                    builder.setPositiveButton(R.string.scheduleForFuture, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            ((DashboardActivity) activity).navController.navigate(R.id.nav_action_global_change_basket_time);
                            dialog.dismiss();
                        }
                    });
                    // Switching to pickup is offered only for modes other than pickup, namely
                    // Elvetro, Dispatch and Delivery.
                    if (basket.getDeliveryMode().equals(DeliveryMode2.Elvetro) || basket.getDeliveryMode().equals(DeliveryMode2.Dispatch) || basket
                            .getDeliveryMode().equals(DeliveryMode2.Delivery)) {
                        builder.setNeutralButton(R.string.switchPickUp, new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, int which) {
                                // Shows a wait indicator, then applies pickup fulfillment off the
                                // main thread; the callback hides the indicator, shows and logs
                                // any error, and closes the dialog whether or not the switch
                                // succeeded.
                                ProgressHelper.showProgress(activity, activity.getString(R.string.pleaseWait));

                                AsyncTasks.runAsync(new AsyncTasks.Task() {
                                    @Override
                                    public void run() {
                                        BasketManager.getInstance().applyFulfillment(DeliveryMode2.Pickup);
                                    }
                                }, new AsyncTasks.Callback() {
                                    @Override
                                    public void onComplete(Throwable error) {
                                        ProgressHelper.dismissProgress();
                                        if (error != null) {
                                            MessageDisplay.show(activity, error.getMessage());
                                            Logger.logException(error);
                                        }
                                        dialog.dismiss();
                                    }
                                });
                            }
                        });
                    }
                    builder.setNegativeButton(R.string.confirmationCancel, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

                    // Records a non-fatal report with the ready time, wanted time, validity
                    // result, open state, formatted schedule and current local time before the
                    // dialog appears; isASAPTimeValid is evaluated a second time here.
                    FirebaseCrashlytics.getInstance().recordException(new ChainedException("APP-511 details:" + "basket.earliestReadyTime = " + basket
                            .earliestReadyTime + "; " + "basket.timeWanted = " + basket.timeWanted + "; " + "schedule.isASAPTimeValid(readyDate) = " +
                            schedule.isASAPTimeValid(readyDate) + ";" + "schedule.isOpenNow() = " + schedule.isOpenNow() + ";" + "schedule = " +
                            ScheduleFormatKt.formatStoreSchedule(schedule) + ";" + "now = " + org.joda.time.LocalDateTime.now() + ";"));

                    builder.show();
                    // False tells the caller to stop; the user's choice in the dialog is handled
                    // by the listeners, not by this return value.
                    return false;
                }
            } catch (ParseException e) {
                Logger.logException(e);
            }
        }
        return true;
    }

    /**
     * Returns null unless the current basket is elvetro. A missing Model or Color field becomes
     * an empty string.
     */
    public static VehicleInfo getElvetroVehicleInfo() {
        Basket basket = BasketManager.getInstance().getBasket();
        if (basket != null && basket.getDeliveryMode() == DeliveryMode2.Elvetro) {
            VehicleInfo info;
            //have to search through text field
            BasketCustomField field = findCustomField(basket.customFields, "Model");
            String model = (field != null) ? field.getValue() : "";
            field = findCustomField(basket.customFields, "Color");
            String color = (field != null) ? field.getValue() : "";
            // The VehicleInfo constructor takes color first, then model.
            info = new VehicleInfo(color, model);
            return info;
        }
        return null;
    }

    /**
     * Linear search returning the first field whose label matches ignoring case, e.g. "model"
     * matches "Model"; null when none match. The list itself must not be null.
     */
    private static BasketCustomField findCustomField(List<BasketCustomField> fields, String label) {
        for (BasketCustomField item : fields) {
            if (item.getLabel().equalsIgnoreCase(label)) {
                return item;
            }
        }
        return null;
    }

    /**
     * The label key is "handoffmode_" followed by the mode's val.
     */
    public static String getHandoffModeLabel(Store store, DeliveryMode2 mode) {
        return store.getLabel("handoffmode_" + mode.val);
    }

    /**
     * Makes the window pan when the soft keyboard opens, then applies DimensionUtils to the
     * activity; a null window skips both steps, and any exception is logged instead of thrown.
     */
    public static void adjustWindowForKeyboard(Activity activity) {
        try {
            Window window = activity.getWindow();
            if (window != null) {
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                DimensionUtils.applyToActivity(activity);
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    /**
     * Check if network connected or not
     *
     * @param context Context
     * @return boolean
     */
    public static boolean isNetworkConnected(Context context) {
        boolean networkConnected = false;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo gives null when there is no active network, which counts as not
        // connected.
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            networkConnected = true;
        }
        return networkConnected;
    }

    /**
     * A null store is treated as not supporting order ahead.
     */
    public static boolean supportsOrderAhead(Store store) {
        if (store == null) {
            return false;
        }
        return store.isSupportsOrderAhead();
    }

    /**
     * Logged-in users go to the dashboard, everyone else to the login screen.
     */
    public static void navigateToHome(Context context) {
        if (DrabeLioApplication.isLoggedIn()) {
            ActivityLauncher.launchActivity(context, DashboardActivity.class);
        } else {
            ActivityLauncher.launchActivity(context, AppLogInActivity.class);
        }
    }

    /**
     * Shows the message only when the activity exists and is not finishing; otherwise the message
     * is dropped and only a log line is written.
     */
    public static void showError(Activity activity, String error) {
        if (activity != null && !activity.isFinishing()) {
            MessageDisplay.show(activity, error);
        } else {
            Log.e("Error", "Invalid context");
        }
    }

    /**
     * ErrorMessageMapper turns the throwable into display text before showError applies its
     * activity checks.
     */
    public static void showThrowableError(Activity activity, Throwable error) {
        String szMessage = ErrorMessageMapper.getErrorMessage(activity, error);
        showError(activity, szMessage);
    }

}
