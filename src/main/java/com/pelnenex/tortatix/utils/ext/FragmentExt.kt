/*
 * Reads a fragment's arguments Bundle through lazy delegates, so each lookup runs on first
 * property access and not when the fragment is built. withArguments writes that Bundle from
 * key-value pairs, and the argumentsX readers take values back out under the same keys. Most
 * readers fall back to a supplied default when the fragment has no arguments or the key is absent.
 * The Parcelable and Serializable readers that take no default yield null instead.
 */
package com.pelnenex.tortatix.utils.ext

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

/**
 * The two-argument Bundle getter already returns the default for an absent key, so the elvis only
 * matters when the arguments Bundle itself is null.
 */
fun Fragment.argumentsBoolean(name: String, default: Boolean = false) = lazy {
    arguments?.getBoolean(name, default) ?: default
}

/**
 * Single-argument getters like this return null for an absent key, so here the elvis covers both a
 * missing Bundle and a missing key.
 */
fun Fragment.argumentsBundle(name: String, default: Bundle = bundleOf()) = lazy {
    arguments?.getBundle(name) ?: default
}

fun Fragment.argumentsByte(name: String, default: Byte = -1) = lazy {
    arguments?.getByte(name, default) ?: default
}

fun Fragment.argumentsByteArray(name: String, default: ByteArray = byteArrayOf()) = lazy {
    arguments?.getByteArray(name) ?: default
}

fun Fragment.argumentsChar(name: String, default: Char = ' ') = lazy {
    arguments?.getChar(name, default) ?: default
}

fun Fragment.argumentsCharArray(name: String, default: CharArray = charArrayOf()) = lazy {
    arguments?.getCharArray(name) ?: default
}

fun Fragment.argumentsCharSequence(name: String, default: CharSequence = "") = lazy {
    arguments?.getCharSequence(name) ?: default
}

fun Fragment.argumentsCharSequenceArray(
    name: String,
    default: Array<CharSequence> = arrayOf()
) = lazy {
    arguments?.getCharSequenceArray(name) ?: default
}

fun Fragment.argumentsCharSequenceArrayList(
    name: String,
    default: ArrayList<CharSequence> = arrayListOf()
) = lazy {
    arguments?.getCharSequenceArrayList(name) ?: default
}

fun Fragment.argumentsDouble(name: String, default: Double = 0.0) = lazy {
    arguments?.getDouble(name, default) ?: default
}

fun Fragment.argumentsDoubleArray(name: String, default: DoubleArray = doubleArrayOf()) = lazy {
    arguments?.getDoubleArray(name) ?: default
}

fun Fragment.argumentsFloat(name: String, default: Float = 0f) = lazy {
    arguments?.getFloat(name, default) ?: default
}

fun Fragment.argumentsFloatArray(name: String, default: FloatArray = floatArrayOf()) = lazy {
    arguments?.getFloatArray(name) ?: default
}

fun Fragment.argumentsInt(name: String, default: Int = -1) = lazy {
    arguments?.getInt(name, default) ?: default
}

fun Fragment.argumentsIntArray(name: String, default: IntArray = intArrayOf()) = lazy {
    arguments?.getIntArray(name) ?: default
}

/**
 * Bundle stores integer lists under getIntegerArrayList, which returns ArrayList<Int> and matches
 * the declared default type.
 */
fun Fragment.argumentsIntArrayList(name: String, default: ArrayList<Int> = arrayListOf()) = lazy {
    arguments?.getIntegerArrayList(name) ?: default
}

fun Fragment.argumentsLong(name: String, default: Long = -1) = lazy {
    arguments?.getLong(name, default) ?: default
}

fun Fragment.argumentsLongArray(name: String, default: LongArray = longArrayOf()) = lazy {
    arguments?.getLongArray(name) ?: default
}

/**
 * From API 33 the class-checked overload is used, which needs the reified T. Older releases use
 * the untyped overload, whose result is inferred as T. Either way the value is T?, with null for
 * absent arguments or key.
 */
inline fun <reified T : Parcelable> Fragment.argumentsParcelable(name: String) = lazy {
    when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
            arguments?.getParcelable(name, T::class.java)
        }
        else -> {
            var parcelable: T? = null
            arguments?.let {
                parcelable = it.getParcelable(name)
            }
            parcelable
        }
    }
}

/**
 * The pre-33 branch yields Array<out Parcelable>, so the lazy value's inferred type is the common
 * supertype of both branches, not Array<T>.
 */
inline fun <reified T : Parcelable> Fragment.argumentsParcelableArray(
    name: String,
    default: Array<T> = emptyArray()
) = lazy {
    when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
            arguments?.getParcelableArray(name, T::class.java) ?: default
        }
        else -> {
            var parcelableArray: Array<out Parcelable>? = null
            arguments?.let {
                parcelableArray = it.getParcelableArray(name)
            }

            parcelableArray ?: default
        }
    }
}

inline fun <reified T : Parcelable> Fragment.argumentsParcelableArrayList(
    name: String,
    default: ArrayList<T> = arrayListOf()
) = lazy {
    when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
            arguments?.getParcelableArrayList(name, T::class.java) ?: default
        }
        else -> {
            // Declaring the holder as ArrayList<T>? makes the untyped generic getter infer T for
            // its elements.
            var parcelableArrayList: ArrayList<T>? = null
            arguments?.let {
                parcelableArrayList = it.getParcelableArrayList(name)
            }
            parcelableArrayList ?: default
        }
    }
}

/**
 * The untyped getter gives Serializable?, which is null when the key or Bundle is absent. Callers
 * cast it to their own type.
 */
fun Fragment.argumentsSerializable(name: String) = lazy {
    arguments?.getSerializable(name)
}

fun Fragment.argumentsShort(name: String, default: Short = -1) = lazy {
    arguments?.getShort(name, default) ?: default
}

fun Fragment.argumentsShortArray(name: String, default: ShortArray = shortArrayOf()) = lazy {
    arguments?.getShortArray(name) ?: default
}

/**
 * This getter also returns the default when the key maps to null, not only when it is absent.
 */
fun Fragment.argumentsString(name: String, default: String = "") = lazy {
    arguments?.getString(name, default) ?: default
}

fun Fragment.argumentsStringArray(name: String, default: Array<String> = emptyArray()) = lazy {
    arguments?.getStringArray(name) ?: default
}

fun Fragment.argumentsStringArrayList(
    name: String,
    default: ArrayList<String> = arrayListOf()
) = lazy {
    arguments?.getStringArrayList(name) ?: default
}

/**
 * The old arguments Bundle is replaced, not merged. apply returns the receiver as T, so a chained
 * call keeps the concrete fragment type. bundleOf throws for value types it cannot store.
 */
fun <T : Fragment> T.withArguments(vararg pairs: Pair<String, Any?>): T = apply {
    arguments = bundleOf(*pairs)
}
