package cache;

import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps one fragment per key: the factory names each item's key and builds the fragment the first
 * time that key is asked for.
 */
public class FragmentCache<T> {

    private final FragmentFactory<T> mFactory;
    private final Map<String, Fragment> mFragments = new HashMap<>();

    public FragmentCache(FragmentFactory<T> factory) {
        this.mFactory = factory;
    }

    public Fragment getFragment(T data) {
        String key = mFactory.toKey(data);
        Fragment fragment = mFragments.get(key);
        if (fragment == null) {
            fragment = mFactory.newFragment(data);
            mFragments.put(key, fragment);
        }
        return fragment;
    }

    public interface FragmentFactory<T> {
        Fragment newFragment(T data);

        String toKey(T data);
    }
}
