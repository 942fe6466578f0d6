/*
 * Builds explicit Activity intents from key/value pairs and reads extras back through lazy
 * property delegates. The startActivity and createIntent helpers create an Intent for the reified
 * Activity type and pass the pairs to fillIntentArguments. That function picks a putExtra overload
 * from each value's runtime type and throws IllegalArgumentException on types it cannot place.
 * Delegates come in three receivers: an Activity reads its launch intent, an Intent reads itself,
 * and a Fragment reads its arguments Bundle. Each delegate reads once, on first access, caches the
 * result, and most fall back to a given default when the extra is absent.
 */
package com.pelnenex.tortatix.utils.ext

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import java.io.Serializable

/**
 * Each pair becomes one extra, and putExtra replaces, so a repeated key keeps only its last value.
 * For example, "id" to 5 takes the Int branch and can be read back with intentIntExtra("id").
 */
inline fun <reified T : Activity> Context.startActivity(vararg params: Pair<String, Any?>) {
    val intent = Intent(this, T::class.java)
    intent.fillIntentArguments(params)
    startActivity(intent)
}

/**
 * requireContext throws IllegalStateException when the fragment is not attached, so call this only
 * while it is attached.
 */
inline fun <reified T : Activity> Fragment.startActivity(vararg params: Pair<String, Any?>) {
    requireContext().startActivity<T>(*params)
}

inline fun <reified T : Activity> Context.startActivity(
    bundle: Bundle?,
    vararg params: Pair<String, Any?>,
) {
    val intent = Intent(this, T::class.java)
    // Bundle entries are copied first and the vararg pairs second, so a pair whose key matches a
    // bundle entry overwrites it; a null bundle adds nothing.
    bundle?.let { intent.fillIntentArguments(it) }
    intent.fillIntentArguments(params)
    startActivity(intent)
}

/**
 * Fills the Intent the same way as startActivity but returns it unstarted, so callers can add
 * flags or hand it to another launch API.
 */
inline fun <reified T : Activity> Context.createIntent(vararg params: Pair<String, Any?>): Intent {
    val intent = Intent(this, T::class.java)
    intent.fillIntentArguments(params)
    return intent
}

/**
 * No extras are added, so the target's delegates will all return their defaults.
 */
inline fun <reified T : Activity> Context.startActivity() {
    startActivity(Intent(this, T::class.java))
}

/**
 * The class name is resolved within this context's package with no type check, so a name with no
 * matching Activity only surfaces as ActivityNotFoundException at launch.
 */
fun Context.startActivity(className: String) {
    startActivity(Intent().apply { setClassName(this@startActivity, className) })
}

/**
 * 属性委托：从启动 Activity 传递过来的 intent 中获取参数
 * By lazy 延迟加载
 * @Example ```private val cert_num by intentStringExtra(Settings.ATTR_CERT_NUM)```
 * */
fun Activity.intentStringExtra(name: String, default: String = "") =
    lazy { intent.getStringExtra(name) ?: default }

/**
 * Primitive getters receive the default directly, and Intent returns it both for a missing key and
 * for an extra stored under a different type. The intent is read on first property access, so that
 * access must come after the Activity has its intent, and a later setIntent is not seen.
 */
fun Activity.intentBooleanExtra(name: String, default: Boolean = false) =
    lazy { intent.getBooleanExtra(name, default) }

fun Activity.intentDoubleExtra(name: String, default: Double = 0.0) =
    lazy { intent.getDoubleExtra(name, default) }

/**
 * A default of -1 cannot be told apart from a real extra of -1; pass another default where -1 is a
 * valid value.
 */
fun Activity.intentLongExtra(name: String, default: Long = -1L) =
    lazy { intent.getLongExtra(name, default) }

fun Activity.intentShortExtra(name: String, default: Short = -1) =
    lazy { intent.getShortExtra(name, default) }

fun Activity.intentByteExtra(name: String, default: Byte = -1) =
    lazy { intent.getByteExtra(name, default) }

fun Activity.intentIntExtra(name: String, default: Int = -1) =
    lazy { intent.getIntExtra(name, default) }

fun Activity.intentFloatExtra(name: String, default: Float = 0f) =
    lazy { intent.getFloatExtra(name, default) }

fun Activity.intentCharExtra(name: String, default: Char = ' ') =
    lazy { intent.getCharExtra(name, default) }

/**
 * Object getters return null for a missing key and the elvis swaps in the default, so the
 * delegate's value is non-null.
 */
fun Activity.intentShortArrayExtra(name: String, default: ShortArray = shortArrayOf()) =
    lazy { intent.getShortArrayExtra(name) ?: default }

/**
 * On versions below API 33 the untyped getter is used and elements are not checked against T at
 * read time, so T only takes effect from API 33 on.
 */
inline fun <reified T : Parcelable> Activity.intentParcelableArrayExtra(
    name: String,
    default: Array<Parcelable> = arrayOf(),
) =
    lazy {
        // Android 13 (API 33) 起使用带 Class 参数的重载
        if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableArrayExtra(name, T::class.java) ?: default
        } else {
            intent.getParcelableArrayExtra(name) ?: default
        }
    }


/**
 * A missing list yields the default, so the caller cannot tell an absent list from an empty one.
 */
inline fun <reified T : Parcelable> Activity.intentParcelableArrayListExtra(
    name: String,
    default: ArrayList<T> = arrayListOf(),
) =
    lazy {
        if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableArrayListExtra(name, T::class.java) ?: default
        } else {
            intent.getParcelableArrayListExtra(name) ?: default
        }
    }


/**
 * Has no default: the delegate's value is nullable and is null when the key is missing.
 */
inline fun <reified T : Parcelable> Activity.intentParcelableExtra(name: String) =
    lazy {
        if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra(name, T::class.java)
        } else {
            intent.getParcelableExtra(name)
        }
    }

fun Activity.intentFloatArrayExtra(name: String, default: FloatArray = floatArrayOf()) =
    lazy { intent.getFloatArrayExtra(name) ?: default }

fun Activity.intentIntArrayExtra(name: String, default: IntArray = intArrayOf()) =
    lazy { intent.getIntArrayExtra(name) ?: default }

fun Activity.intentCharArrayExtra(name: String, default: CharArray = charArrayOf()) =
    lazy { intent.getCharArrayExtra(name) ?: default }

/**
 * bundleOf() makes a fresh empty Bundle when the delegate is created, and it is returned if no
 * nested Bundle is stored under the name.
 */
fun Activity.intentBundleExtra(name: String, default: Bundle = bundleOf()) =
    lazy { intent.getBundleExtra(name) ?: default }

fun Activity.intentDoubleArrayExtra(name: String, default: DoubleArray = doubleArrayOf()) =
    lazy { intent.getDoubleArrayExtra(name) ?: default }

fun Activity.intentLongArrayExtra(name: String, default: LongArray = longArrayOf()) =
    lazy { intent.getLongArrayExtra(name) ?: default }

fun Activity.intentByteArrayExtra(name: String, default: ByteArray = byteArrayOf()) =
    lazy { intent.getByteArrayExtra(name) ?: default }

fun Activity.intentCharSequenceArrayExtra(
    name: String,
    default: Array<CharSequence> = arrayOf(),
) =
    lazy { intent.getCharSequenceArrayExtra(name) ?: default }

fun Activity.intentCharSequenceArrayListExtra(
    name: String,
    default: ArrayList<CharSequence> = arrayListOf(),
) =
    lazy { intent.getCharSequenceArrayListExtra(name) ?: default }

fun Activity.intentCharSequenceExtra(name: String, default: CharSequence = "") =
    lazy { intent.getCharSequenceExtra(name) ?: default }

fun Activity.intentIntArrayListExtra(name: String, default: ArrayList<Int> = arrayListOf()) =
    lazy { intent.getIntegerArrayListExtra(name) ?: default }

fun Activity.intentStringArrayExtra(name: String, default: Array<String> = arrayOf()) =
    lazy { intent.getStringArrayExtra(name) ?: default }

fun Activity.intentStringArrayListExtra(name: String, default: ArrayList<String> = arrayListOf()) =
    lazy { intent.getStringArrayListExtra(name) ?: default }


/**
 * 属性委托：从启动 Activity 的 intent 中获取参数
 * By lazy 延迟加载
 * @Example ```private val cert_num by intentStringExtra(Settings.ATTR_CERT_NUM)```
 * */
fun Intent.intentStringExtra(name: String, default: String = "") =
    lazy { getStringExtra(name) ?: default }

/**
 * Mirrors the Activity delegates but reads from the receiver Intent, which the lambda holds until
 * first access. This lets it work on an intent other than the Activity's own, for example one
 * given to onNewIntent.
 */
fun Intent.intentBooleanExtra(name: String, default: Boolean = false) =
    lazy { getBooleanExtra(name, default) }


fun Intent.intentDoubleExtra(name: String, default: Double = 0.0) =
    lazy { getDoubleExtra(name, default) }

fun Intent.intentLongExtra(name: String, default: Long = -1L) =
    lazy { getLongExtra(name, default) }

fun Intent.intentShortExtra(name: String, default: Short = -1) =
    lazy { getShortExtra(name, default) }

fun Intent.intentByteExtra(name: String, default: Byte = -1) =
    lazy { getByteExtra(name, default) }

fun Intent.intentIntExtra(name: String, default: Int = -1) =
    lazy { getIntExtra(name, default) }

fun Intent.intentFloatExtra(name: String, default: Float = 0f) =
    lazy { getFloatExtra(name, default) }


fun Intent.intentShortArrayExtra(name: String, default: ShortArray = shortArrayOf()) =
    lazy { getShortArrayExtra(name) ?: default }


/**
 * Uses the same version split as the Activity variant; a missing key gives null.
 */
inline fun <reified T : Parcelable> Intent.intentParcelableExtra(name: String) =
    lazy {
        if (Build.VERSION.SDK_INT >= 33) {
            getParcelableExtra(name, T::class.java)
        } else {
            getParcelableExtra(name)
        }
    }

inline fun <reified T : Parcelable> Intent.intentParcelableArrayExtra(
    name: String,
    default: Array<Parcelable> = arrayOf(),
) =
    lazy {
        if (Build.VERSION.SDK_INT >= 33) {
            // Android 13 (API 33) 起使用带 Class 参数的重载
            getParcelableArrayExtra(name, T::class.java) ?: default
        } else {
            getParcelableArrayExtra(name) ?: default
        }
    }


inline fun <reified T : Parcelable> Intent.intentParcelableArrayListExtra(
    name: String,
    default: ArrayList<T> = arrayListOf(),
) =
    lazy {
        if (Build.VERSION.SDK_INT >= 33) {
            getParcelableArrayListExtra(name, T::class.java) ?: default
        } else {
            getParcelableArrayListExtra(name) ?: default
        }
    }

fun Intent.intentFloatArrayExtra(name: String, default: FloatArray = floatArrayOf()) =
    lazy { getFloatArrayExtra(name) ?: default }

fun Intent.intentIntArrayExtra(name: String, default: IntArray = intArrayOf()) =
    lazy { getIntArrayExtra(name) ?: default }


fun Intent.intentBundleExtra(name: String, default: Bundle = bundleOf()) =
    lazy { getBundleExtra(name) ?: default }

fun Intent.intentDoubleArrayExtra(name: String, default: DoubleArray = doubleArrayOf()) =
    lazy { getDoubleArrayExtra(name) ?: default }

fun Intent.intentLongArrayExtra(name: String, default: LongArray = longArrayOf()) =
    lazy { getLongArrayExtra(name) ?: default }

fun Intent.intentByteArrayExtra(name: String, default: ByteArray = byteArrayOf()) =
    lazy { getByteArrayExtra(name) ?: default }


fun Intent.intentIntArrayListExtra(name: String, default: ArrayList<Int> = arrayListOf()) =
    lazy { getIntegerArrayListExtra(name) ?: default }

fun Intent.intentStringArrayExtra(name: String, default: Array<String> = arrayOf()) =
    lazy { getStringArrayExtra(name) ?: default }

fun Intent.intentStringArrayListExtra(name: String, default: ArrayList<String> = arrayListOf()) =
    lazy { getStringArrayListExtra(name) ?: default }

/**
 * Despite the intent prefix, the Fragment variants read the fragment's arguments Bundle, and a
 * null arguments yields the default. Because the read is lazy, the first access must come after
 * the arguments are set.
 */
inline fun <reified T : Parcelable> Fragment.intentParcelableArrayListExtra(
    name: String,
    default: ArrayList<T> = arrayListOf(),
) =
    lazy {
        if (Build.VERSION.SDK_INT >= 33) {
            arguments?.getParcelableArrayList(name, T::class.java) ?: default
        } else {
            arguments?.getParcelableArrayList(name) ?: default
        }
    }


/**
 * The value is null when arguments is null or the key is missing.
 */
inline fun <reified T : Parcelable> Fragment.intentParcelableExtra(name: String) =
    lazy {
        if (Build.VERSION.SDK_INT >= 33) {
            arguments?.getParcelable(name, T::class.java)
        } else {
            arguments?.getParcelable(name)
        }
    }

/**
 * 填充参数到Intent
 * */
@Suppress("UNCHECKED_CAST")
fun Intent.fillIntentArguments(params: Array<out Pair<String, Any?>>) {
    // Branches are tried top to bottom, so a value that is both Serializable and Parcelable is
    // stored as Serializable, and collections such as ArrayList also land in the Serializable
    // branch. A Bundle reaches its own branch because Bundle is not Serializable.
    for ((key, value) in params) {
        when (value) {
            // The cast selects the Serializable overload, so a null value still creates the key.
            // Object getters then return null and fall back to their defaults, while primitive
            // getters return their default.
            null -> putExtra(key, null as Serializable?)
            is Int -> putExtra(key, value)
            is Long -> putExtra(key, value)
            is CharSequence -> putExtra(key, value)
            is String -> putExtra(key, value)
            is Float -> putExtra(key, value)
            is Double -> putExtra(key, value)
            is Char -> putExtra(key, value)
            is Short -> putExtra(key, value)
            is Boolean -> putExtra(key, value)
            is Serializable -> putExtra(key, value)
            is Bundle -> putExtra(key, value)
            is Parcelable -> putExtra(key, value)
            is Array<*> -> when {
                // isArrayOf checks the array's element class, so an Array<Any> holding only
                // strings matches none of the three cases and throws. Example: arrayOf("a") is
                // Array<String>, which isArrayOf<CharSequence>() already accepts, so it takes this
                // first branch. Java arrays are Serializable, so the cast succeeds. Primitive
                // arrays such as IntArray are not Array<*> and use their own branches below.
                value.isArrayOf<CharSequence>() ->
                    putExtra(key, value as Serializable)
                value.isArrayOf<String>() ->
                    putExtra(key, value as Serializable)
                value.isArrayOf<Parcelable>() ->
                    putExtra(key, value as Serializable)
                else -> throw IllegalArgumentException("Intent extra $key has wrong type ${value.javaClass.name}")
            }
            is IntArray -> putExtra(key, value)
            is LongArray -> putExtra(key, value)
            is FloatArray -> putExtra(key, value)
            is DoubleArray -> putExtra(key, value)
            is CharArray -> putExtra(key, value)
            is ShortArray -> putExtra(key, value)
            is BooleanArray -> putExtra(key, value)
            else -> throw IllegalArgumentException("Intent extra $key has wrong type ${value.javaClass.name}")
        }
    }
}

/**
 * 填充参数到Intent
 * */
@Suppress("UNCHECKED_CAST")
fun Intent.fillIntentArguments(bundle: Bundle?) {
    // A null bundle copies nothing.
    if (null == bundle) return
    // Flattens the bundle into pairs through the untyped get, so each value keeps its stored
    // runtime type and is dispatched by the same rules as the vararg overload. An entry of an
    // uncovered type, such as a SparseArray, throws IllegalArgumentException partway through,
    // leaving the earlier keys already copied.
    val array: Array<out Pair<String, Any?>> = bundle.keySet().map { it to bundle[it] }.toTypedArray()
    val params = array
    for ((key, value) in params) {
        when (value) {
            // A key stored with a null value in the source bundle is copied as a null extra, so
            // the key stays present in the Intent.
            null -> putExtra(key, null as Serializable?)
            is Int -> putExtra(key, value)
            is Long -> putExtra(key, value)
            is CharSequence -> putExtra(key, value)
            is String -> putExtra(key, value)
            is Float -> putExtra(key, value)
            is Double -> putExtra(key, value)
            is Char -> putExtra(key, value)
            is Short -> putExtra(key, value)
            is Boolean -> putExtra(key, value)
            is Serializable -> putExtra(key, value)
            is Bundle -> putExtra(key, value)
            is Parcelable -> putExtra(key, value)
            is Array<*> -> when {
                value.isArrayOf<CharSequence>() ->
                    putExtra(key, value as Serializable)
                value.isArrayOf<String>() ->
                    putExtra(key, value as Serializable)
                value.isArrayOf<Parcelable>() ->
                    putExtra(key, value as Serializable)
                else -> throw IllegalArgumentException("Intent extra $key has wrong type ${value.javaClass.name}")
            }
            is IntArray -> putExtra(key, value)
            is LongArray -> putExtra(key, value)
            is FloatArray -> putExtra(key, value)
            is DoubleArray -> putExtra(key, value)
            is CharArray -> putExtra(key, value)
            is ShortArray -> putExtra(key, value)
            is BooleanArray -> putExtra(key, value)
            else -> throw IllegalArgumentException("Intent extra $key has wrong type ${value.javaClass.name}")
        }
    }
}
