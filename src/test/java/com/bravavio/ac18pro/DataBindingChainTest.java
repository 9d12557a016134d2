/*
 * Uses Robolectric to check that the toolbar layout inflates through the data binding runtime into
 * the generated binding class, that the binding's fields are the layout's own views, and that the
 * root view leads back to the same binding.
 */
package com.bravavio.ac18pro;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.bravavio.ac18pro.databinding.ToolbarNormalBinding;
import com.bravavio.ac18pro.databinding.ToolbarNormalBindingImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The build's chain end to end: linked resources, the app's mapper and the data binding runtime. */
@RunWith(RobolectricTestRunner.class)
public class DataBindingChainTest {

    @Test
    public void toolbarInflatesThroughDataBindingUtilWithItsViews() {
        // The application is wrapped in the app theme so that the layout inflates under it, as it
        // would inside an activity.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        ToolbarNormalBinding binding = DataBindingUtil.inflate(inflater, R.layout.toolbar_normal, null, false);

        // Getting the generated implementation, not only the abstract binding type, shows that the
        // app's mapper did the lookup.
        assertTrue(binding instanceof ToolbarNormalBindingImpl);
        // The toolbar is the layout's root, so the binding's root and its mainToolbar field must
        // be one view.
        assertSame(binding.getRoot(), binding.mainToolbar);
        assertSame(binding.mainToolbar.findViewById(R.id.main_toolbar_iv_left), binding.mainToolbarIvLeft);
        assertSame(binding.mainToolbar.findViewById(R.id.main_toolbar_iv_right), binding.mainToolbarIvRight);
        assertSame(binding.mainToolbar.findViewById(R.id.toolbar_title), binding.toolbarTitle);
        // Looking the binding up from the root view must give back this same object.
        assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));
    }
}
