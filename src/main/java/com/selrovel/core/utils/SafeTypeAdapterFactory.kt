/*
 * Gson factory that wraps the adapter Gson would otherwise pick for each type. android.net.Uri
 * values are written as their string form and read back with Uri.parse. Any other type goes
 * through the next adapter, where a read failure is swallowed, the value is skipped and null is
 * returned instead of failing the whole document.
 */
package com.selrovel.core.utils

import android.net.Uri
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class SafeTypeAdapterFactory : TypeAdapterFactory {
    override fun <T> create(gson: Gson, type: TypeToken<T>?): TypeAdapter<T>? {
        // getDelegateAdapter skips this factory, so the wrapper calls the next adapter instead of
        // recursing into itself.
        val delegate = gson.getDelegateAdapter(this, type)

        return object : TypeAdapter<T>() {
            override fun write(out: JsonWriter?, value: T?) {
                if (type?.rawType != null && Uri::class.java.isAssignableFrom(type?.rawType)) {
                    if (value == null) {
                        out?.nullValue()
                    } else {
                        out?.value(value.toString())
                    }
                } else {
                    delegate.write(out, value)
                }
            }

            @Suppress("UNCHECKED_CAST")
            override fun read(jsonReader: JsonReader): T? {
                if (type?.rawType != null && Uri::class.java.isAssignableFrom(type?.rawType)) {
                    val token = jsonReader.peek()
                    if (token == JsonToken.NULL) {
                        jsonReader.nextNull()
                        return null
                    }
                    // A Uri field holding a number, object or array is skipped whole so the reader
                    // moves on to the next value, and null is returned.
                    if (token != JsonToken.STRING) {
                        try {
                            jsonReader.skipValue()
                        } catch (_: Exception) {
                        }
                        return null
                    } else {
                        val str = jsonReader.nextString()
                        var uri: Uri? = null
                        // An empty string also yields null rather than an empty Uri.
                        if (!str.isNullOrEmpty()) {
                            try {
                                uri = Uri.parse(str)
                            } catch (_: Exception) {
                            }
                        }
                        return uri as T?
                    }
                }

                try {
                    return delegate.read(jsonReader)
                } catch (_: Exception) {
                    try {
                        // skipValue tries to move past the value that failed; if that also throws,
                        // null is still returned.
                        jsonReader.skipValue()
                    } catch (_: Exception) {
                    }
                    return null
                }
            }
        }
    }
}
