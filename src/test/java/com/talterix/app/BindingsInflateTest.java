package com.talterix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Every view binding inflates its own layout under the app theme: each id it looks up is there,
 * with the view class it casts to, and the custom widgets inside find their own child views.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingsInflateTest {

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        URL dir = getClass().getClassLoader().getResource("com/talterix/app/databinding");
        String[] files = new File(dir.toURI()).list((d, name) -> name.endsWith("Binding.class"));
        Arrays.sort(files);
        assertEquals(36, files.length);
        for (String file : files) {
            String name = "com.talterix.app.databinding." + file.substring(0, file.length() - ".class".length());
            Class<?> type = Class.forName(name);
            Method inflate;
            Object[] args;
            try {
                inflate = type.getMethod("inflate", LayoutInflater.class);
                args = new Object[] {inflater};
            } catch (NoSuchMethodException e) {
                // the dialog footer is a <merge> layout, inflated only into a parent
                inflate = type.getMethod("inflate", LayoutInflater.class, ViewGroup.class);
                args = new Object[] {inflater, new FrameLayout(context)};
            }
            ViewBinding binding;
            try {
                binding = (ViewBinding) inflate.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw new AssertionError(name, e.getCause());
            }
            assertNotNull(name, binding.getRoot());
        }
    }
}
