/*
 * Inflates each class in VIEW_BINDINGS through its static inflate(LayoutInflater, ViewGroup,
 * boolean), found by reflection. The inflater wraps a Robolectric activity with AppTheme, and each
 * result must be non-null with its root attached to the parent it was given. A second test binds
 * BalloonBinding to an empty FrameLayout and expects the NullPointerException whose message names
 * the missing view. Only classes listed in VIEW_BINDINGS are inflated, so a new binding needs an
 * entry there.
 */
package app.databinding2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.quavalor.texasroadhouse.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * The view bindings inflate their layouts and find every view that they require there
 * (SelectFavoriteStoreActivityBinding's layout holds the store picker, which inflates only in its
 * Hilt-shaped activity).
 */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {

    /**
     * Each class is written with its package because the bindings come from several packages.
     */
    private static final Class<?>[] VIEW_BINDINGS = {
            app.binding.ActionSheetBinding.class,
            app.binding.BannerBinding.class,
            app.binding.CardBinding.class,
            app.databinding.SimpleTextBinding.class,
            app.databinding2.ActivityChooseFavoriteOrderBinding.class,
            app.databinding2.ActivitySharedPrefsBinding.class,
            app.databinding2.AddToFavoriteButtonBinding.class,
            app.databinding2.AppButtonProfileItemBinding.class,
            app.databinding2.AppDrawerMenuBinding.class,
            app.databinding2.AppHeaderProfileItemBinding.class,
            app.databinding2.AppSwitchProfileItemBinding.class,
            app.databinding2.CardItemBinding.class,
            app.databinding2.CellProductCategoryBinding.class,
            app.databinding2.CheckoutGiftCardItemBinding.class,
            app.databinding2.CheckoutItemCardBinding.class,
            app.databinding2.CheckoutPaymentMethodHeaderBinding.class,
            app.databinding2.CollapsedOrderDetailsBinding.class,
            app.databinding2.DebugPanelBinding.class,
            app.databinding2.DeleteFavoriteItemDialogBinding.class,
            app.databinding2.DeliveryAddressItemBinding.class,
            app.databinding2.DeliveryAddressSelectionBinding.class,
            app.databinding2.FavoriteItemBinding.class,
            app.databinding2.FeaturedProductListBinding.class,
            app.databinding2.FragmentElvetroVehicleBinding.class,
            app.databinding2.ItemAddressBinding.class,
            app.databinding2.ItemFavoritesModifiersBinding.class,
            app.databinding2.ItemGiftCardBinding.class,
            app.databinding2.ItemPdpOrdersBinding.class,
            app.databinding2.ManageAddressesBinding.class,
            app.databinding2.MenuFeaturedProductBinding.class,
            app.databinding2.OnBoardingThirdPageBinding.class,
            app.databinding2.OnboardingBinding.class,
            app.databinding2.PayInStoreItemBinding.class,
            app.databinding2.PaymentMethodItemBinding.class,
            app.databinding2.ProductItemBinding.class,
            app.databinding2.ProfileButtonBinding.class,
            app.databinding2.PromoDetailBinding.class,
            app.databinding2.RowSharedPrefsStringBinding.class,
            app.databinding2.SharedPrefsBoolRowBinding.class,
            app.databinding2.SharedPrefsNumRowBinding.class,
            app.databinding2.StoreHourLayoutBinding.class,
            app.databinding2.ViewExpandedOrderDetailsBinding.class,
            app.databinding2.ViewSimpleOrderDetailsBinding.class,
            app.databinding2.ZallaDorViewBinding.class,
            app.ui.binding.ListItemBinding.class,
            app.ui.binding.OrderCardBinding.class,
            app.ui.binding.OrderCardCompactBinding.class,
            app.ui.binding.OrderCardMinimalBinding.class,
            app.ui.binding2.CardActionsBinding.class,
            app.ui.binding2.CardDetailBinding.class,
            app.ui.binding2.FooterBinding.class,
            app.ui.binding2.SimpleCardBinding.class,
            app.viewbinding.ActionPanelBinding.class,
            app.viewbinding.ListBinding.class,
            app.viewbinding.SearchBinding.class,
            balloon.BalloonBinding.class
    };

    private Activity activity;
    private LayoutInflater inflater;

    @Before
    public void setUp() {
        // setup() drives the activity through creation to resumed, giving the layouts a live
        // context.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The theme wrapper makes AppTheme's attributes available to every layout inflated here.
        inflater = LayoutInflater.from(new ContextThemeWrapper(activity, R.style.AppTheme));
    }

    @Test
    public void everyViewBindingInflatesItsLayout() throws Exception {
        for (Class<?> bindingClass : VIEW_BINDINGS) {
            // A new parent for each binding means the parent check below concerns this binding
            // alone.
            FrameLayout parent = new FrameLayout(activity);
            // The null receiver fits the static method. true asks inflate to attach the root to
            // parent. Anything the layout throws arrives wrapped in InvocationTargetException and
            // fails the test.
            ViewBinding binding = (ViewBinding) inflateMethod(bindingClass).invoke(null, inflater, parent, true);
            assertNotNull(bindingClass.getName(), binding);
            // Every message carries the class name, so a failure says which binding broke.
            assertEquals(bindingClass.getName(), parent, binding.getRoot().getParent());
        }
    }

    @Test
    public void aLayoutWithoutTheRequiredViewsIsRejectedByName() throws Exception {
        Method bind = BalloonBinding_bind();
        try {
            // An empty FrameLayout has no children, so bind cannot find any view it requires.
            bind.invoke(null, new FrameLayout(activity));
            fail("bound an empty layout");
        } catch (InvocationTargetException e) {
            assertTrue(e.getCause() instanceof NullPointerException);
            // Only the prefix is fixed, since the ID named after it depends on the layout; the
            // full message is passed as assertion text so a failure shows it.
            assertTrue(e.getCause().getMessage(), e.getCause().getMessage().startsWith("Missing required view with ID: "));
        }
    }

    private static Method BalloonBinding_bind() throws NoSuchMethodException {
        return balloon.BalloonBinding.class.getMethod("bind", android.view.View.class);
    }

    /**
     * Scans the public methods for one that is static, returns bindingClass and takes exactly
     * (LayoutInflater, ViewGroup, boolean), returning the first match. If there is none, the
     * AssertionError names the class.
     */
    private static Method inflateMethod(Class<?> bindingClass) {
        for (Method method : bindingClass.getMethods()) {
            Class<?>[] params = method.getParameterTypes();
            if (Modifier.isStatic(method.getModifiers()) && method.getReturnType() == bindingClass && params.length == 3
                    && params[0] == LayoutInflater.class && params[1] == ViewGroup.class && params[2] == boolean.class) {
                return method;
            }
        }
        throw new AssertionError("no inflate(LayoutInflater, ViewGroup, boolean) in " + bindingClass.getName());
    }
}
