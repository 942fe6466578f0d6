package com.velvalia.model

import android.text.TextUtils
import app.todo.util.TodoCommonUtil
import com.pelnenex.tortatix.R
import com.google.gson.annotations.SerializedName
import com.pelnenex.tortatix.MyAppApplication
import com.pelnenex.tortatix.activity.adapter.chat.TodoChatMsgBinder
import com.pelnenex.tortatix.core.ChatMsgBuilder
import com.pelnenex.tortatix.database.dao.domain.ChatMsg
import com.pelnenex.tortatix.database.dao.domain.todo.VelvaLiaDbPojo
import com.pelnenex.tortatix.manager.MemoryMgr
import com.pelnenex.tortatix.utils.DateUtil
import com.pelnenex.tortatix.utils.GsonUtil
import com.pelnenex.tortatix.utils.ListUtil
import com.pelnenex.tortatix.utils.PalLog
import java.io.Serializable
import java.util.Calendar
import java.util.Date

class VelvaLiaItemPojo : Serializable {

    /**
     * Defaults to an empty string rather than null, and is copied as-is into both the chat message
     * and the database row.
     */
    var todoId: String = ""
    var subject: String? = null
    var creatorCode: String? = null
    var creatorName: String? = null
    var memberList: MutableList<Partner>? = null
    /**
     * The three time fields are epoch milliseconds; elsewhere in this class a null or non-positive
     * value is treated as unset.
     */
    var startTime: Long? = 0L
    var completeTime: Long? = 0L
    var endTime: Long? = 0L
    var place: String? = ""//地点
    var placeLatitude: Double? = null//地点纬度
    var placeLongitude: Double? = null//地点经度
    var description: String? = ""
    var repeat: Int = 0
    var autoComplete: Int = 0
    var status: Int = 0
    var fullDay: Int = 0
    var priority: Int = 0
    var memberStatus: Int = -1
    /**
     * Lazily computed cache for checkAmIinPartner: null means not yet computed, and once it is
     * true or false, later calls return it without scanning memberList again.
     */
    var amIInPartner: Boolean? = null

    var receive: ChatRoom? = null//专属于待办箱，聊天室信息
    var memberNumber: Int = 0//专属于待办箱，聊天室成员人数
    var sendCode: String? = null//发送者编码
    var sendName: String? = null//发送者名字
    var sendTime: Long? = null//收到待办时间

    class ChatRoom {
        @SerializedName("type")
        var type: Int? = null
        @SerializedName("code")
        var code: String? = null
    }

    /**
     * The getter replaces the stored Date with Date(startTime) whenever startTime is positive, so
     * a Date set here is overridden by a positive startTime. Setting null clears only the Date and
     * leaves startTime untouched, so if startTime was 5000 the next read returns Date(5000) again.
     */
    var startTimeDate: Date? = null
        get() {
            if (startTime != null && startTime!! > 0) {
                field = Date(startTime!!)
            }
            return field
        }
        set(value) {
            field = value
            if (field != null) {
                startTime = field?.time
            }
            PalLog.d("VelvaLiaItemPojo", "startTime=$startTime")
        }


    var endTimeDate: Date? = null
        get() {
            // An end equal to the start is treated as having no end, so the stored Date is then
            // returned unchanged; the getter also requires startTime to be non-null.
            if (endTime != null && endTime!! > 0 && startTime != null && endTime != startTime) {
                field = Date(endTime!!)
            }
            return field
        }
        set(value) {
            field = value
            if (field != null) {
                endTime = field?.time
            }
            PalLog.d("VelvaLiaItemPojo", "endTime=$endTime")
        }

    /**
     * Copies only the editable fields onto oldPojo, leaving id, creator, status, coordinates and
     * member status untouched; memberList is assigned by reference, so both objects share one
     * list. Each Date assignment runs oldPojo's setter, which writes the millis again from this
     * object's Date getter.
     */
    fun saveEditInfoToOldPojo(oldPojo: VelvaLiaItemPojo) {
        oldPojo.subject = subject
        oldPojo.memberList = memberList
        oldPojo.startTime = startTime
        oldPojo.startTimeDate = startTimeDate
        oldPojo.endTime = endTime
        oldPojo.endTimeDate = endTimeDate
        oldPojo.repeat = repeat
        oldPojo.place = place
        oldPojo.description = description
        oldPojo.autoComplete = autoComplete
        oldPojo.priority = priority
        oldPojo.fullDay = fullDay
    }

    private fun isOutTime(): Boolean {
        if (endTime == null || endTime == 0L) {
            return false
        } else if (fullDay == TodoFullDay.TODO_FULL_DAY_NO.state) {
            if (endTime != null) {
                val now = System.currentTimeMillis()
                return now > endTime!!
            }
        } else {
            val calendar = Calendar.getInstance()
            calendar.setTimeInMillis(endTime!!)
            calendar.set(Calendar.HOUR_OF_DAY, 23)
            calendar.set(Calendar.MINUTE, 59)
            calendar.set(Calendar.SECOND, 59)
            return System.currentTimeMillis() > calendar.getTimeInMillis()
        }
        return false
    }

    fun needShowPartner(): Boolean {
        return ListUtil.isListAvailable(memberList)
    }

    /**
     * TextUtils.equals also returns true when both codes are null.
     */
    fun checkAmCreator(): Boolean {
        return TextUtils.equals(MemoryMgr.getInstance().selfCode, creatorCode)
    }

    /**
     * Scans memberList only while the cache is still null; any member whose code equals the
     * current user's code sets it true, and the result defaults to false when no member matches or
     * the list is empty.
     */
    fun checkAmIinPartner(): Boolean {
        if (amIInPartner == null && ListUtil.listSize(memberList) > 0) {
            for (item in memberList!!) {
                if (MemoryMgr.getInstance().selfCode == item.memberCode) {
                    amIInPartner = true
                }
            }
        }
        if (amIInPartner == null) {
            amIInPartner = false
        }
        return amIInPartner!!
    }

    /**
     * The creator comes first, followed by each named member, joined with PARTNER_CONCAT_STRING;
     * members with a null name are skipped. For example, creator "A" and members "B", null and "C"
     * give "A、B、C", while a null creator with a first member "B" gives "B" with no leading
     * separator.
     */
    fun showPartnerName(): String {
        var tmpName = creatorName ?: ""
        if (memberList != null) {
            for (item in memberList!!) {
                val name = item.memberName ?: continue
                if (tmpName.isNotEmpty()) tmpName += PARTNER_CONCAT_STRING
                tmpName += name
            }
        }
        return tmpName
    }

    /**
     * Shows as all-day when it is flagged full-day, or when a distinct end exists and the span
     * exceeds 24 hours or crosses a calendar day. For example, 22:00 to 01:00 the next day is only
     * 3 hours but still returns true.
     */
    fun showAsFullDayEvent(): Boolean {
        if (startTime == null) {
            return false
        }
        if (fullDay == TodoFullDay.TODO_FULL_DAY_YES.state) {
            return true
        }
        if (endTime != null && endTime != 0L && startTime != endTime) {
            if (endTime!! - startTime!! > ONE_DAY || !isStartEndSameDay(startTimeDate, endTimeDate)) {
                return true
            }
        }
        return false
    }

    /**
     * Same values as the final default branch of getTodoDrawEventColor.
     */
    fun getCommonTodoEventColor(): TodoEventColor {
        return TodoEventColor(-1182468, -12613922, false, false)
    }

    /**
     * Branches are checked in priority order: overall finished, own member state unreceived, own
     * member finished, overdue, then default. The two finished cases yield identical colors, and
     * the default matches getCommonTodoEventColor.
     */
    fun getTodoDrawEventColor(): TodoEventColor {
        if (status == TodoState.TODO_STATE_FINISHED.state)
            return TodoEventColor(-1118482, -6710887, false, true)
        else if (memberStatus == TodoMemberState.TODO_STATE_UNRECEIVED.state) {
            return TodoEventColor(-12613922, -1, false, false)
        } else if (memberStatus == TodoMemberState.TODO_STATE_FINISHED.state) {
            return TodoEventColor(-1118482, -6710887, false, true)
        } else if (isOutTime()) {
            return TodoEventColor(-70930, -376732, true, false)
        } else {
            return TodoEventColor(-1182468, -12613922, false, false)
        }
    }

    val todoRepeatType: TodoRepeatType
        get() {
            if (repeat == TodoRepeatType.TODO_REPEAT_DAY.type) {
                return TodoRepeatType.TODO_REPEAT_DAY
            } else if (repeat == TodoRepeatType.TODO_REPEAT_WEEK.type) {
                return TodoRepeatType.TODO_REPEAT_WEEK
            } else if (repeat == TodoRepeatType.TODO_REPEAT_TWO_WEEK.type) {
                return TodoRepeatType.TODO_REPEAT_TWO_WEEK
            } else if (repeat == TodoRepeatType.TODO_REPEAT_WEEKDAYS.type) {
                return TodoRepeatType.TODO_REPEAT_WEEKDAYS
            }

            return TodoRepeatType.TODO_REPEAT_NONE
        }

    fun isTodoEventFinished(): Boolean {
        if (status == TodoState.TODO_STATE_FINISHED.state) {
            return true
        }

        if (memberStatus == TodoMemberState.TODO_STATE_FINISHED.state) {
            return true
        }

        return false
    }

    fun transfer2ChatMsg(): ChatMsg? {
        val msg  = ChatMsg()
        msg.id = ChatMsgBuilder.generalMsgId()

        val msgBody = ChatMsg.Body()
        msgBody.type = "todo"
        val bundle: MutableMap<Any, Any?> = mutableMapOf()
        TodoChatMsgBinder.setChatTodoSubject(bundle, subject)
        TodoChatMsgBinder.setChatTodoId(bundle, todoId)
        msgBody.appData = bundle
        msg.body = msgBody
        return msg
    }

    /**
     * Null times are stored as 0, and memberList is stored as a JSON string, or as an empty string
     * when it is null. Description, coordinates and the inbox fields (receive, sender, send time)
     * are not copied into the row.
     */
    fun toVelvaLiaDbPojo(): VelvaLiaDbPojo {
        val velvaLiaDbPojo = VelvaLiaDbPojo()
        velvaLiaDbPojo.todoId = todoId
        velvaLiaDbPojo.subject = subject
        velvaLiaDbPojo.creatorCode = creatorCode
        velvaLiaDbPojo.creatorName = creatorName
        velvaLiaDbPojo.startTime = startTime ?: 0L //避免NPE
        velvaLiaDbPojo.endTime = endTime ?: 0L
        velvaLiaDbPojo.repeat = repeat
        velvaLiaDbPojo.place = place
        velvaLiaDbPojo.autoComplete = autoComplete
        velvaLiaDbPojo.fullDay = fullDay
        velvaLiaDbPojo.priority = priority
        velvaLiaDbPojo.status = status
        velvaLiaDbPojo.memberList = if(memberList == null) "" else GsonUtil.getInstance().GsonString(memberList)
        velvaLiaDbPojo.memberStatus = memberStatus
        return velvaLiaDbPojo
    }

    enum class TodoTimeState(var type: Int = 0) {
        TODO_TIME_STATE_NEW(0), //新增
        TODO_TIME_STATE_DELAYED(1),//已延期
        TODO_TIME_STATE_TODAY(2),//今天
        TODO_TIME_STATE_THIS_WEEK(3),//本周
        TODO_TIME_STATE_NOT_PLAN(4),//未安排时间
        TODO_TIME_STATE_LATER(5),//往后
        CHAT_TODO_TIME_STATE_NEW(6),//聊天室小清单，新增
        CHAT_TODO_TIME_STATE_INCOMPLETE(7), //聊天室小清单，未完成
        CHAT_TODO_TIME_STATE_COMPLETE(8) //聊天室小清单，已完成
    }

    enum class TodoState(var state: Int = 0) {
        TODO_STATE_UNFINISHED(0),
        TODO_STATE_FINISHED(1)
    }

    /**
     * repeatNameRes holds the string resource shown for each repeat type; the code itself is
     * matched against the repeat field.
     */
    enum class TodoRepeatType(var type: Int = 0, var repeatNameRes: Int = R.string.todo_flow_repeat_type_none) {
        TODO_REPEAT_NONE(0, R.string.todo_flow_repeat_type_none),
        TODO_REPEAT_DAY(1, R.string.todo_flow_repeat_type_day),
        TODO_REPEAT_WEEK(2, R.string.todo_flow_repeat_type_week),
        TODO_REPEAT_TWO_WEEK(3, R.string.todo_flow_repeat_type_two_week),
        TODO_REPEAT_WEEKDAYS(4, R.string.todo_flow_repeat_type_weekdays)
    }

    enum class TodoFullDay(var state: Int = 0) {
        TODO_FULL_DAY_NO(0),
        TODO_FULL_DAY_YES(1)
    }

    enum class TodoMemberState(var state: Int = 0) {
        TODO_STATE_UNRECEIVED(0),
        TODO_STATE_RECEIVED(1),
        TODO_STATE_FINISHED(2),
    }

    enum class TodoChangeStatus(var type: Int = 1) {
        TODO_CHANGE_STATUS_RECEIVE(1),//接收
        TODO_CHANGE_STATUS_FINISH(2),//完成
        TODO_CHANGE_STATUS_QUIT(3),//退出
        TODO_CHANGE_STATUS_RESTART(4)//重启
    }

    enum class TodoChatRoomType(var type: Int) {
        CHAT_TYPE_SINGLE(1),
        CHAT_TYPE_GROUP(2)
    }

    /**
     * ONE_DAY is 86,400,000 ms and ONE_WEEK is 604,800,000 ms.
     */
    companion object {
        val PARTNER_CONCAT_STRING = "、"
        val TIME_DURATION_CONCAT_STRING = "~"
        private const val ONE_DAY = 24 * 60 * 60 * 1000L
        private const val ONE_WEEK = 7 * ONE_DAY


        /**
         * Compares the two dates as strings formatted by DateUtil.SsimpleDateFormatYMD, so
         * sameness follows that format and the formatter's time zone; it returns false if either
         * date is null.
         */
        fun isStartEndSameDay(startTime: Date?, endTime: Date?): Boolean {
            if (startTime != null && endTime != null) {
                val startTimeDate = DateUtil.SsimpleDateFormatYMD.format(startTime)
                val endTimeDate = DateUtil.SsimpleDateFormatYMD.format(endTime)
                return startTimeDate == endTimeDate
            }
            return false
        }

        /**
         * Only null yields an empty string; a value of 0 is still formatted, as the epoch instant.
         */
        fun getCompleteTimeStr(completeTime: Long?): String {
            //完成时间
            return if (completeTime == null) {
                ""
            } else {
                val finDate = Date(completeTime)
                DateUtil.SsimpleDateFormatMDHm.format(finDate)
            }
        }

        /**
         * Accepts either two Strings or two Longs; a mixed pair or any other type leaves both
         * dates null, and the method returns null. Empty strings and non-positive Longs count as
         * missing, and a Long end equal to the start is dropped.
         */
        fun showTime(startTime: Any?, endTime: Any?, fullDay: Int, showTodayAndTomorrow: Boolean): String? {
            var startTimeDate: Date? = null
            var endTimeDate: Date? = null
            if (startTime is String && endTime is String) {
                startTimeDate = if (!TextUtils.isEmpty(startTime)) {
                    DateUtil.str2Date(startTime)
                } else{
                    null
                }
                endTimeDate = if (!TextUtils.isEmpty(endTime)) {
                    DateUtil.str2Date(endTime)
                } else{
                    null
                }
            } else if (startTime is Long && endTime is Long) {
                startTimeDate = if (startTime > 0) {
                    Date(startTime)
                } else{
                    null
                }
                endTimeDate = if (endTime > 0 && startTime != endTime) {
                    Date(endTime)
                } else{
                    null
                }
            }

            if (startTimeDate == null) {
                return null
            } else if (endTimeDate == null) {
                // With no end, a full-day item shows only the day, while a timed item shows the
                // day followed by a space and the time.
                return if (fullDay > 0) {
                    getTodayAndTomorrowString(TodoCommonUtil.dayFormat.format(startTimeDate),startTimeDate, showTodayAndTomorrow, fullDay)
                } else{
                    var time = getTodayAndTomorrowString(TodoCommonUtil.dayFormat.format(startTimeDate),startTimeDate, showTodayAndTomorrow, fullDay)
                    time += " " + DateUtil.getHourMinSecFormatter1.format(startTimeDate)
                    time
                }
            } else {
                var time = ""
                // A full-day range on one calendar day shows a single day; otherwise it shows
                // "startDay~endDay".
                if (fullDay > 0) {
                    if (isStartEndSameDay(startTimeDate, endTimeDate)) {
                        val dayFormat = TodoCommonUtil.dayFormat.format(startTimeDate)
                        return getTodayAndTomorrowString(dayFormat, startTimeDate, showTodayAndTomorrow, fullDay)
                    } else {
                        val dayFormat = TodoCommonUtil.dayFormat.format(startTimeDate)
                        time = getTodayAndTomorrowString(dayFormat, startTimeDate, showTodayAndTomorrow, fullDay)
                        time += TIME_DURATION_CONCAT_STRING
                        val dayFormat2 = TodoCommonUtil.dayFormat.format(endTimeDate)
                        time += getTodayAndTomorrowString(dayFormat2, endTimeDate, showTodayAndTomorrow, fullDay)
                    }
                } else {
                    // A timed range within one day prints the day once, as "day start~end". A
                    // range across days uses the day-hour-minute format on both sides of the
                    // separator.
                    return if (isStartEndSameDay(startTimeDate, endTimeDate)) {
                        val dayFormat = TodoCommonUtil.dayFormat.format(startTimeDate)
                        time = getTodayAndTomorrowString(dayFormat, startTimeDate, showTodayAndTomorrow, fullDay)
                        time += " " + DateUtil.getHourMinSecFormatter1.format(startTimeDate)
                        time += TIME_DURATION_CONCAT_STRING
                        time += DateUtil.getHourMinSecFormatter1.format(endTimeDate)
                        time
                    } else {
                        val dayFormat = TodoCommonUtil.dayHourMinuteFormat.format(startTimeDate)
                        time = getTodayAndTomorrowString(dayFormat, startTimeDate, showTodayAndTomorrow, fullDay)
                        time += TIME_DURATION_CONCAT_STRING
                        val dayFormat2 = TodoCommonUtil.dayHourMinuteFormat.format(endTimeDate)
                        time += getTodayAndTomorrowString(dayFormat2, endTimeDate, showTodayAndTomorrow, fullDay)
                        time
                    }
                }

                // Reached only from the full-day, multi-day branch, since every other branch
                // returns earlier.
                return time
            }
        }


        /**
         * Returns cDateTime exactly as given, so callers get the formatter's text unchanged.
         */
        private fun getTodayAndTomorrowString(
            cDateTime: String,
            cDate: Date?,
            showTodayAndTomorrow: Boolean,
            fullDay: Int
        ): String {
            return cDateTime
        }

        /**
         * Full-day items show only the full-day label, whatever their times. A null start yields
         * an empty string, and a start of 0 yields just the notice prefix. The end time is
         * appended after "~" only when it is positive and differs from the start.
         */
        fun showNotificationTime(startTime: Long?, endTime: Long?, fullDay: Int): String {
            if (fullDay > 0) {
                return MyAppApplication.getContext().getString(R.string.todo_date_full_day)
            }
            if (startTime != null) {
                var res = MyAppApplication.getContext().getString(R.string.todo_now_notice)

                if (startTime > 0) {
                    res += " " + TodoCommonUtil.hhMmFormat.format(Date(startTime))
                }
                if (endTime != null && endTime > 0 && startTime != endTime) {
                    res += TIME_DURATION_CONCAT_STRING + TodoCommonUtil.hhMmFormat.format(Date(endTime))
                }

                return res
            }

            return ""
        }

        /**
         * 是否在1周内
         */
        fun isTimeInOneWeekInterval(startTime: Date?, endTime: Date?): Boolean {
            if (startTime != null && endTime != null) {
                return calculateTimeInterval(startTime, endTime, ONE_WEEK)
            }
            return true
        }

        /**
         * 是否在1天内
         */
        fun isTimeInOneDayInterval(startTime: Date?, endTime: Date?): Boolean {
            if (startTime != null && endTime != null) {
                return calculateTimeInterval(startTime, endTime, ONE_DAY)
            }
            return true
        }

        /**
         * The check is strict and also passes for negative spans: exactly 7 days gives 0 < 0,
         * which is false, while an end before the start gives true.
         */
        private fun calculateTimeInterval(startTime: Date, endTime: Date, interval: Long): Boolean {
            return endTime.time - startTime.time - interval < 0
        }
    }
}
