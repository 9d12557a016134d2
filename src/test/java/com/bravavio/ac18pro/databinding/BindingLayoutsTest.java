/*
 * Inflates every layout that DataBinderMapperImpl maps, through DataBindingUtil inside a created
 * AppCompatActivity, and checks that each public field of the binding's superclass is bound. It
 * records problems for all layouts before asserting, so one run lists every layout that fails.
 */
package com.bravavio.ac18pro.databinding;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.DataBinderMapperImpl;
import com.bravavio.ac18pro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/** Every layout the app's mapper maps inflates through DataBindingUtil with every view field bound. */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {

    @Test
    public void everyMappedLayoutBindsAllItsViews() throws Exception {
        // Some views (the live player pager) observe their activity's life cycle, so the layouts
        // inflate in an activity of the app's theme.
        AppCompatActivity context = Robolectric.buildActivity(AppCompatActivity.class).create().get();
        LayoutInflater inflater = LayoutInflater.from(context);
        FrameLayout parent = new FrameLayout(context);
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        List<String> problems = new ArrayList<>();
        int mapped = 0;
        // Walks the R.layout ids by reflection. A layout counts as mapped only when the mapper
        // returns its own id for the tag "layout/<name>_0".
        for (Field layout : R.layout.class.getFields()) {
            int id = layout.getInt(null);
            if (mapper.getLayoutId("layout/" + layout.getName() + "_0") != id) {
                continue;
            }
            mapped++;
            try {
                ViewDataBinding binding = DataBindingUtil.inflate(inflater, id, parent, false);
                // The view fields are read from the superclass of the binding that inflate
                // returns, the class that declares them.
                for (Field field : binding.getClass().getSuperclass().getDeclaredFields()) {
                    if (Modifier.isPublic(field.getModifiers()) && field.get(binding) == null) {
                        problems.add(layout.getName() + "." + field.getName() + " is null");
                    }
                }
            } catch (RuntimeException e) {
                problems.add(layout.getName() + ": " + e);
            }
        }
        // This is the exact number of mapped layouts, so mapping or dropping a layout requires
        // changing it.
        assertEquals(92, mapped);
        // Compared against an empty list, so a failure message lists every problem found.
        assertEquals(new ArrayList<String>(), problems);
    }
}
