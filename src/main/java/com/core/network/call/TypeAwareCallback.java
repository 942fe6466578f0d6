package com.core.network.call;

/**
 * A callback that names the class and generic interface its data type is read from, for when the
 * type argument cannot be found on the callback's own class.
 */
public interface TypeAwareCallback {
    Class getTargetClass();

    Class getGenericInterface();
}
