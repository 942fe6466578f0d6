/*
 * Checks the app's linked resources under Robolectric, inflating with a context from themed(), an
 * AppCompatActivity created with the app theme. One test inflates a known layout by its R id,
 * finds a view in it, and confirms that a library's anim id resolves to the type "anim". The other
 * test walks three databinding packages on the test classpath and calls each generated Binding
 * class's static inflate. It collects every failure and asserts only once at the end.
 */
package com.pelnenex.tortatix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/** The linked resources: layouts by the ids the R sources give, and every binding class against its layout. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    /**
     * setTheme is called before create() so the created activity, and every layout inflated from
     * it, use R.style.AppTheme.
     */
    private Context themed() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        return controller.create().get();
    }

    @Test
    public void layoutInflatesByItsGivenIdAndFindsAViewByItsGivenId() {
        View root = LayoutInflater.from(themed()).inflate(R.layout.item_group_bulletin_notification_list, null);
        assertNotNull(root.findViewById(R.id.expandable_text));
        // Resolving an id taken from another package's R confirms that the resource was merged
        // into the app's resources.
        assertEquals("anim", RuntimeEnvironment.getApplication().getResources()
                .getResourceTypeName(com.obribex.adapter.R.anim.loading_anim));
    }

    @Test
    public void everyBindingFindsItsViewsInItsLayout() throws Exception {
        Context context = themed();
        LayoutInflater inflater = LayoutInflater.from(context);
        List<String> failed = new ArrayList<>();
        int checked = 0;
        for (String pkg : new String[]{"com.pelnenex.tortatix.databinding", "com.tortatix.commonlib.databinding",
                "com.obribex.adapter.databinding"}) {
            // The package is turned into a directory path on the class loader. This finds classes
            // only when they sit in a directory; for a jar URL, getFile names no real directory,
            // so list returns null and the package is skipped.
            java.net.URL url = getClass().getClassLoader().getResource(pkg.replace('.', '/'));
            String[] names = url == null ? null : new File(url.getFile()).list();
            if (names == null) continue;
            for (String name : names) {
                // Only top-level generated bindings are kept. A nested class file such as
                // FooBinding$1.class does not end in "Binding.class" and is passed over.
                if (!name.endsWith("Binding.class")) continue;
                Class<?> c = Class.forName(pkg + "." + name.replace(".class", ""));
                try {
                    // Bindings for a layout with a normal root offer inflate(inflater, parent,
                    // attach). Layouts with a merge root offer only inflate(inflater, parent),
                    // which the catch falls back to. Each call gets a fresh FrameLayout as parent,
                    // and attach is false.
                    try {
                        Method m = c.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
                        m.invoke(null, inflater, new FrameLayout(context), false);
                    } catch (NoSuchMethodException merge) {
                        c.getMethod("inflate", LayoutInflater.class, ViewGroup.class).invoke(null, inflater, new FrameLayout(context));
                    }
                    checked++;
                } catch (Exception e) {
                    Throwable t = e;
                    while (t.getCause() != null) t = t.getCause();
                    failed.add(c.getSimpleName() + ": " + t + " at " + t.getStackTrace()[0]);
                }
            }
        }
        // The message lists each failed binding on its own line.
        assertEquals(String.join("\n", failed), 0, failed.size());
        System.out.println("bindings checked: " + checked);
    }
}
