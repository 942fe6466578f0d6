package com.velvalia

import android.content.ContentResolver
import android.content.Context
import android.media.RingtoneManager
import app.velvalia.config.VelvaLiaConfig
import com.pelnenex.tortatix.R

object TodoRingtoneManager {
    /**
     * mutableMapOf keeps insertion order, so tones come out in the order they are put here,
     * DEFAULT first and SYSTEM last.
     */
    private val ringTonesByName: Map<String, RingToneType> = mutableMapOf<String, RingToneType>().apply {
        put(RingToneType.DEFAULT.ringName, RingToneType.DEFAULT)
        put(RingToneType.BRIGHT.ringName, RingToneType.BRIGHT)
        put(RingToneType.FUTURE.ringName, RingToneType.FUTURE)
        put(RingToneType.GENTLE.ringName, RingToneType.GENTLE)
        put(RingToneType.DING.ringName, RingToneType.DING)
        put(RingToneType.SYSTEM.ringName, RingToneType.SYSTEM)
    }

    /**
     * Returns a new list on each call, so changing it leaves the map as it is.
     */
    fun getRingTones(): MutableList<RingToneType> = ringTonesByName.values.toMutableList()

    fun getDefaultRingUrl(context: Context): String {
        // Uses "default" as the fallback stored name. A stored name with no entry in the map gives
        // null, which becomes an empty URL.
        val defaultRing = ringTonesByName[VelvaLiaConfig.getRingType(RingToneType.DEFAULT.ringName)]
        return defaultRing?.getRingUrl(context) ?: ""
    }

    fun getDefaultRingName(): String = VelvaLiaConfig.getRingType(RingToneType.DEFAULT.ringName)

    fun setDefaultRingName(selectRingName: String) {
        VelvaLiaConfig.setRingType(selectRingName)
    }

    enum class RingToneType(
        var ringName: String,
        var rawId: Int?,
        var displayNameId: Int = 0
    ) {
        DEFAULT(
            ringName = "default",
            rawId = R.raw.todo_flow_beep,
            displayNameId = R.string.todo_flow_ring_default
        ),
        BRIGHT(
            ringName = "bright",
            rawId = R.raw.todo_bright,
            displayNameId = R.string.todo_flow_ring_bright
        ),
        FUTURE(
            ringName = "future",
            rawId = R.raw.todo_future,
            displayNameId = R.string.todo_flow_ring_future
        ),
        GENTLE(
            ringName = "gentle",
            rawId = R.raw.todo_gentle,
            displayNameId = R.string.todo_flow_ring_gentle
        ),
        DING(
            ringName = "ding",
            rawId = R.raw.todo_ding,
            displayNameId = R.string.todo_flow_ring_ding
        ),
        SYSTEM(
            ringName = "system",
            rawId = 0,
            displayNameId = R.string.todo_flow_ring_system
        );

        fun getRingUrl(context: Context): String {
            return if (this != SYSTEM) {
                val packageName = context.packageName
                "${ContentResolver.SCHEME_ANDROID_RESOURCE}://$packageName/$rawId"
            } else {
                try {
                    RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_NOTIFICATION)?.toString() ?: ""
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
            }
        }
    }
}
