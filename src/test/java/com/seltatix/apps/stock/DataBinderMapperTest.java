/*
 * Reads the private layout lookup of the generated binder mapper by reflection. It then inflates
 * each listed layout through DataBindingUtil into a throwaway FrameLayout inside a set-up
 * AppCompatActivity. Failures are gathered by layout name instead of thrown, so one run reports
 * every layout that throws or yields no binding.
 */
package com.seltatix.apps.stock;

import static org.junit.Assert.assertEquals;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavalor.texasroadhouse.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Every layout that the app's binder mapper maps inflates through DataBindingUtil, reached through
 * androidx.databinding's merged mapper as the screens reach it, into a binding of its own.
 */
@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperTest {

    @Test
    public void everyMappedLayoutInflatesIntoItsBinding() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LayoutInflater inflater = LayoutInflater.from(activity);
        // The lookup is a static field, which is why it is read with a null receiver.
        Field field = DataBinderMapperImpl.class.getDeclaredField("INTERNAL_LAYOUT_ID_LOOKUP");
        field.setAccessible(true);
        SparseIntArray layouts = (SparseIntArray) field.get(null);
        List<String> failed = new ArrayList<>();
        for (int i = 0; i < layouts.size(); i++) {
            int layout = layouts.keyAt(i);
            String name = activity.getResources().getResourceEntryName(layout);
            try {
                // Attaching to a new parent gives layouts whose root needs parent layout params
                // something to inflate against.
                ViewDataBinding binding = DataBindingUtil.inflate(inflater, layout, new FrameLayout(activity), true);
                if (binding == null) failed.add(name + ": no binding");
            } catch (RuntimeException e) {
                failed.add(name + ": " + e);
            }
        }
        // Adding a layout to data binding, or dropping one from it, changes this count and fails
        // here before the failure list is compared.
        assertEquals(51, layouts.size());
        assertEquals(new ArrayList<String>(), failed);
    }
}
