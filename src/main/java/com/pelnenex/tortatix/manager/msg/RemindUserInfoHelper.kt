/*
 * Finds which mention strings for given users occur in a message, swaps each one for a numbered
 * placeholder, and later restores the mentions from the returned map. A mention is built as
 * atStartString + name + atEndString, and a placeholder as atNameReplaceString + index +
 * atNameReplaceString. Callers take the list from one of the two find methods, pass it to
 * relaceContentWithAtString, and keep the returned map for recoverStringToAt. Because the
 * delimiters are mutable and shared, changing them between the replace and recover calls leaves
 * the placeholders and mentions out of step.
 */
package com.pelnenex.tortatix.manager.msg

import com.pelnenex.tortatix.database.dao.domain.User
import com.pelnenex.tortatix.manager.MemoNameMgr
import com.pelnenex.tortatix.model.RemindUserInfo
import com.pelnenex.tortatix.utils.PalLog

object RemindUserInfoHelper {

    const val tag = "RemindUserInfoHelper"

    var atStartString = "@"
    var atEndString = " "
    var atNameReplaceString = "▲"

    private fun appendToAtString(name: String): String {
        return atStartString + name + atEndString
    }

    private fun appendToAtReplaceString(index: Int): String {
        return atNameReplaceString + index + atNameReplaceString
    }


    //查找@所在的位置
    fun findAtPositionInContent(content: String?, remindCodes: Array<String>?): List<AtPosionInfo>? {
        // A null or empty input returns null, while an empty list means no mention text was found
        // in the content.
        if (content.isNullOrEmpty() || remindCodes.isNullOrEmpty()) {
            PalLog.w(tag, "findAtPositionInContent:no remind codes!")
            return null
        }

        var ret: MutableList<AtPosionInfo> = mutableListOf()
        for (uid in remindCodes) {
            //"000000" 表示@所有人
            if (uid == "000000") {
                var atString = appendToAtString("所有人")
                var atInfo = createAtPosionInfo(content, atString)
                atInfo?.let {
                    ret.add(atInfo)
                }
                continue
            }
            var user: User? = MemoNameMgr.getUser(uid)
            if (user == null) {
                PalLog.e(tag, "findAtPositionInContent:user is null>error!")
                continue
            }

            //群人名可能重复，先找uid的名字，找不到就找nickname,此name可能是用户修改的
            var atRealName = user.username
            var atRealNameString = appendToAtString(atRealName)
            // The username form wins, so when it matches, the nickname form is not searched for
            // that user.
            if (content.contains(atRealNameString)) {
                var atInfo = createAtPosionInfo(content, atRealNameString)
                atInfo?.let {
                    ret.add(it)
                }
                continue
            }

            // Users with no nickname are skipped, and the mention text is then built from
            // showName3.
            if (user.nickname.isNullOrEmpty()) {
                continue
            }
            var atName = user.showName3
            var atNameString = appendToAtString(atName)
            var atInfo = createAtPosionInfo(content, atNameString)
            atInfo?.let {
                ret.add(it)
            }
        }
        return ret
    }

    /**
     * Holds only the matched mention text, not an offset into the content.
     */
    class AtPosionInfo() {
        var atString: String = ""
    }

    /**
     * Returns null when the text is absent, so every collected entry is known to occur in the
     * content.
     */
    private fun createAtPosionInfo(content: String, atString: String): AtPosionInfo? {
        if (content.contains(atString)) {
            var atInfo = AtPosionInfo()
            atInfo.atString = atString
            return atInfo
        }
        return null
    }

    fun findAtPositionInContentWhenInput(content: String?, remindCodes: List<RemindUserInfo>?): List<AtPosionInfo>? {
        if (content.isNullOrEmpty() || remindCodes.isNullOrEmpty()) {
            PalLog.w(tag, "findAtPositionInContentWhenInput:no remind codes!")
            return null
        }

        var ret: MutableList<AtPosionInfo> = mutableListOf()
        for (user in remindCodes) {
            // The mention is built from atShowName with no username or nickname fallback.
            var atName = user.atShowName
            var atNameString = appendToAtString(atName)
            var atInfo = createAtPosionInfo(content, atNameString)
            atInfo?.let {
                ret.add(it)
            }
        }
        return ret
    }

    fun relaceContentWithAtString(content: String, atInfos: List<AtPosionInfo>?): Pair<String, Map<String, String>?> {
        if (atInfos.isNullOrEmpty()) {
            PalLog.w(tag, "relaceContentWithAtString:no remind codes!")
            return Pair(content, null)
        }

        var ret = content
        var atNameMap: MutableMap<String, String> = mutableMapOf()
        var i = 1
        for (info in atInfos) {
            // Numbering starts at 1 and follows list order. For example, "@Ann " then "@Bo "
            // become "▲1▲" and "▲2▲", and each replace swaps every occurrence.
            var atRaplaceString = appendToAtReplaceString(i)
            ret = ret.replace(info.atString, atRaplaceString)
            atNameMap[info.atString] = atRaplaceString
            i++
        }

        return Pair(ret, atNameMap)
    }

    fun recoverStringToAt(content: String, atMap: Map<String, String>?): String {
        if (atMap.isNullOrEmpty()) {
            PalLog.w(tag, "recoverStringToAt:no remind codes!")
            return content
        }

        var ret = content
        for (entry in atMap.entries) {
            // Placeholders are closed on both ends, so "▲1▲" never matches inside "▲10▲", and the
            // order of the map entries does not matter.
            ret = ret.replace(entry.value, entry.key)
        }

        return ret
    }
}
