/*
 * Lets the user name a basket and a past order and save them as a favorite order. createIntent
 * packs both models into the extras. Tapping done reads the typed name, unpacks the extras and
 * asks the order view model to save. The view model's live data then drives a loading dialog and
 * error display, and on success returns the saved favorite to the caller and closes the screen.
 */
package com.seltatix.apps.stock.views.order.checkout.favorite;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import app.analytics.AnalyticsEvents;
import app.checkout.order.BasketUtils;
import app.databinding2.ActivityChooseFavoriteOrderBinding;
import app.dialogs2.LoadingDialog;
import app.allevex.OrderViewModel;
import app.input.ErrorClearingWatcher;
import app.parcel.ModelSerializer;
import com.quavalor.texasroadhouse.R;
import com.seltatix.DrabeLioCoreSDK.Models.Basket;
import com.seltatix.DrabeLioCoreSDK.Models.FavoriteOrder;
import com.seltatix.DrabeLioCoreSDK.Models.RecentOrder;
import ui.common.ActivityLauncher;

public class AddFavoriteOrderActivity extends BaseFavoriteOrderActivity {

    private ActivityChooseFavoriteOrderBinding binding;
    private OrderViewModel viewModel;

    private Basket getBasketExtra() {
        // The extra is read and deserialized again on each call; nothing is cached.
        final Parcelable basketParcelable = ActivityLauncher.getExtrasOrEmpty(this).getParcelable("basket");
        return (Basket) ModelSerializer.deserialize(basketParcelable);
    }

    private RecentOrder getRecentOrderExtra() {
        final Parcelable orderParcelable = ActivityLauncher.getExtrasOrEmpty(this).getParcelable("recentOrder");
        return (RecentOrder) ModelSerializer.deserialize(orderParcelable);
    }

    private void observeViewModel() {
        // The observers are tied to this activity's lifecycle, so updates arrive only while it is
        // active and stop once it is destroyed.
        viewModel.getOrderResult().observe(this, value -> onOrderSaved(value));
        viewModel.getLoading().observe(this, value -> showLoading(value));
        viewModel.getError().observe(this, value -> showError(value));
    }

    private void setUpViews() {
        setTitle(getString(R.string.favoriteOrderTitle));
        binding.orderName.addTextChangedListener(new ErrorClearingWatcher(binding.orderName));
        findViewById(R.id.doneBtn).setOnClickListener(this::onDoneClicked);
    }

    private void showLoading(Boolean isLoading) {
        if (isLoading) {
            LoadingDialog.showFor(this, getString(R.string.pleaseWait));
        } else {
            LoadingDialog.dismissCurrent();
        }
    }

    private void showError(Exception error) {
        BasketUtils.showThrowableError(this, error);
    }

    private void onDoneClicked(View view) {
        final String name = binding.orderName.getText().toString();
        // The name is passed as typed, with no empty check here, along with both models rebuilt
        // from the extras.
        viewModel.reorder(name, getBasketExtra(), getRecentOrderExtra());
    }

    public static Intent createIntent(Context context, Basket basket, RecentOrder recentOrder) {
        final Bundle bundle = new Bundle();
        // These keys must match the ones getBasketExtra and getRecentOrderExtra read: basket and
        // recentOrder.
        bundle.putParcelable("basket", ModelSerializer.serialize(basket));
        bundle.putParcelable("recentOrder", ModelSerializer.serialize(recentOrder));

        final Intent intent = new Intent(context, AddFavoriteOrderActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    public void onOrderSaved(FavoriteOrder order) {
        LoadingDialog.dismissCurrent();
        AnalyticsEvents.INSTANCE.logFavoriteAdd(AnalyticsEvents.FavoriteType.ORDER);
        Intent intent = new Intent();
        // The caller reads the saved favorite from the favoriteOrder extra after a RESULT_OK
        // result.
        intent.putExtra("favoriteOrder", ModelSerializer.serialize(order));
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before setUpViews, which attaches a listener to its name field.
        // The view model must exist before observeViewModel subscribes to it.
        binding = ActivityChooseFavoriteOrderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // ViewModelProvider uses this activity's default factory, which the base class replaces
        // with the Hilt factory.
        viewModel = new ViewModelProvider(this).get(OrderViewModel.class);

        setUpViews();
        observeViewModel();
    }
}
