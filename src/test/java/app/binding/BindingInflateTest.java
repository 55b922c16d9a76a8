/*
 * Checks every binding class under app.binding by reflection. Each class with a static
 * inflate(LayoutInflater, ViewGroup, boolean) is inflated without a parent. Every public instance
 * View field left null is collected, as is any exception thrown while inflating.
 */
package app.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.view.ContextThemeWrapper;

import com.jaltevo.fendano.tuya.R;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BindingInflateTest {
    /** Every binding with an inflate method finds each view it binds in its layout. */
    @Test
    public void eachBindingInflatesItsLayoutWithEveryView() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Inflating through the app theme lets theme attributes in the layouts resolve.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(activity, R.style.AppTheme));
        int checked = 0;
        List<String> missing = new ArrayList<>();
        // Classes are found from the source folder by a path relative to the working directory,
        // one per .java file name.
        for (String file : new File("src/main/java/app/binding").list()) {
            Class<?> c = Class.forName("app.binding." + file.replace(".java", ""));
            Method inflate;
            try {
                inflate = c.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
            } catch (NoSuchMethodException e) {
                continue;
            }
            try {
                Object binding = inflate.invoke(null, inflater, null, false);
                for (Field f : c.getFields()) {
                    if (View.class.isAssignableFrom(f.getType()) && !Modifier.isStatic(f.getModifiers()) && f.get(binding) == null) {
                        missing.add(c.getSimpleName() + "." + f.getName());
                    }
                }
            } catch (InvocationTargetException e) {
                // A failing inflate is recorded with its cause and the loop goes on, so one run
                // reports every broken binding.
                missing.add(c.getSimpleName() + ": " + e.getCause());
            }
            checked++;
        }
        assertEquals("[]", missing.toString());
        // Guards against a run that found almost no bindings with an inflate method.
        assertTrue("bindings checked: " + checked, checked > 20);
    }
}
