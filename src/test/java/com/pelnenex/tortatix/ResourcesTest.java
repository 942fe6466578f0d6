package com.pelnenex.tortatix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/** The linked resources: layouts by the ids the R sources give, and every binding class against its layout. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {

    private Context themed() {
        return new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
    }

    @Test
    public void layoutInflatesByItsGivenIdAndFindsAViewByItsGivenId() {
        View root = LayoutInflater.from(themed()).inflate(R.layout.item_group_bulletin_notification_list, null);
        assertNotNull(root.findViewById(R.id.expandable_text));
        assertEquals("anim", RuntimeEnvironment.getApplication().getResources()
                .getResourceTypeName(com.obribex.adapter.R.anim.loading_anim));
    }

    @Test
    public void everyBindingFindsItsViewsInItsLayout() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(themed());
        List<String> failed = new ArrayList<>();
        int checked = 0;
        for (String pkg : new String[]{"com.pelnenex.tortatix.databinding", "com.tortatix.commonlib.databinding",
                "com.obribex.adapter.databinding"}) {
            File dir = new File(getClass().getClassLoader().getResource(pkg.replace('.', '/')) == null ? "-"
                    : getClass().getClassLoader().getResource(pkg.replace('.', '/')).getFile());
            String[] names = dir.list();
            if (names == null) continue;
            for (String name : names) {
                if (!name.endsWith("Binding.class")) continue;
                Class<?> c = Class.forName(pkg + "." + name.replace(".class", ""));
                try {
                    try {
                        Method m = c.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
                        m.invoke(null, inflater, new FrameLayout(themed()), false);
                    } catch (NoSuchMethodException merge) {
                        c.getMethod("inflate", LayoutInflater.class, ViewGroup.class).invoke(null, inflater, new FrameLayout(themed()));
                    }
                    checked++;
                } catch (Exception e) {
                    Throwable t = e.getCause() != null ? e.getCause() : e;
                    failed.add(c.getSimpleName() + ": " + t);
                }
            }
        }
        assertEquals(String.join("\n", failed), 0, failed.size());
        System.out.println("bindings checked: " + checked);
    }
}
