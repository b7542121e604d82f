package com.seltatix.apps.stock;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.basket2.StoreRepository;
import app.data.AppInitializer;
import app.data.BasketManager;
import app.data.StoreManager2;
import app.di.StoreCache;
import com.seltatix.olosdk.Services.ApiClient;

/**
 * Starts the app as Android would, under Robolectric: the manifest's Application is already made by
 * the runner; this opens a launcher entry of the manifest and follows every activity it starts
 * until the screen settles. Used by the start command (StartApp) and its test.
 */
public final class AppStart {
    /** The launcher entry of each generation: the current one, and the older one. */
    public static final String CURRENT = "com.seltatix.apps.stock.views.resolver.ScreenResolutionActivity";
    static final String OLDER = "com.quavalor.texasroadhouse.SplashScreen";

    private static final long SETTLE_MILLIS = 3000;
    private static final long LIMIT_MILLIS = 30000;

    private AppStart() {
    }

    /** The launcher entries that the manifest declares (action MAIN, category LAUNCHER). */
    static List<String> launchers() {
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<String> names = new ArrayList<>();
        for (ResolveInfo info : app.getPackageManager().queryIntentActivities(main, 0)) {
            names.add(info.activityInfo.name);
        }
        return names;
    }

    /** Opens the launcher entry and returns the activity on screen once nothing new starts. */
    public static Activity start(String launcher) {
        if (!launchers().contains(launcher)) {
            throw new IllegalStateException(launcher + " is not a launcher entry of the manifest: " + launchers());
        }
        resetStatics();
        Application app = RuntimeEnvironment.getApplication();
        installProviders(app);
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClassName(app, launcher);
        return follow(open(intent));
    }

    /**
     * Puts back, as this test's application starts them, the Java statics that outlive a test's
     * application: the whole run shares one JVM, so an earlier test's AppInitializer (with its user
     * repository), StoreManager2 (with its stores in memory), StoreCache's stores (with the
     * schedules loaded on an earlier test's clock), BasketManager's basket and ApiClient.useAuth
     * are still there, and the application's start keeps them as they are.
     */
    public static void resetStatics() {
        ApiClient.useAuth = true;
        setAppInitializer(null);
        AppInitializer.initialize(DrabeLioApplication.getInstance().getUserRepository(), null, "");
        ReflectionHelpers.setStaticField(StoreManager2.class, "instance", null);
        StoreManager2.initialize(new StoreRepository());
        new StoreCache().clearCaches();
        if (BasketManager.getInstance() != null) BasketManager.getInstance().resetBasket();
    }

    /** Sets AppInitializer's static instance (null forgets it), which outlives a test's application. */
    public static void setAppInitializer(AppInitializer value) {
        ReflectionHelpers.setStaticField(AppInitializer.class, "instance", value);
    }

    /** Opens every activity that starts from the one on screen and returns the top one once nothing new starts. */
    static Activity follow(Activity top) {
        Application app = RuntimeEnvironment.getApplication();
        long started = System.currentTimeMillis();
        long quiet = started;
        while (System.currentTimeMillis() - quiet < SETTLE_MILLIS && System.currentTimeMillis() - started < LIMIT_MILLIS) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                top = open(next);
                quiet = System.currentTimeMillis();
            } else {
                sleep();
            }
        }
        return top;
    }

    /** Creates the manifest's content providers, which Android starts with the app and Robolectric only on first use. */
    private static void installProviders(Application app) {
        try {
            ProviderInfo[] providers = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
            for (ProviderInfo provider : providers == null ? new ProviderInfo[0] : providers) {
                Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Activity open(Intent intent) {
        String name = intent.getComponent().getClassName();
        Class<? extends Activity> type;
        try {
            type = Class.forName(name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(name + " is not in the build yet (see not-compiling.txt)", e);
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /**
     * Taps the view as a finger would: scrolled into sight where it sits in a scrolling page, it must be
     * shown with a size inside the screen, and the touch goes down and up at the middle of what is drawn
     * of it, to whichever view is on top there. Fails when the view is not drawn.
     */
    public static void tap(View view) {
        Rect drawn = new Rect();
        if (!drawn(view, drawn)) {
            throw new IllegalStateException(view + " is not drawn on the screen (" + view.getWidth() + "x" + view.getHeight() + ")");
        }
        View root = view.getRootView();
        long down = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, drawn.exactCenterX(), drawn.exactCenterY(), 0);
            root.dispatchTouchEvent(event);
            event.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Scrolls the view into sight where it sits in a scrolling page; whether it is then shown with a size inside the screen, {@code drawn} taking what is drawn of it. */
    public static boolean drawn(View view, Rect drawn) {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        return view.isShown() && view.getGlobalVisibleRect(drawn) && !drawn.isEmpty();
    }

    /** The texts of the visible text views, top to bottom as the hierarchy holds them. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** Draws the activity's window into a PNG file. */
    public static File screenshot(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView().getRootView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static void sleep() {
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
