package com.pelnenex.tortatix.database.dao.domain.todo;

import android.text.TextUtils;

import cn.ittiger.database.annotation.Column;
import cn.ittiger.database.annotation.PrimaryKey;
import cn.ittiger.database.annotation.Table;

import com.velvalia.model.Partner;
import com.velvalia.model.VelvaLiaItemPojo;
import com.pelnenex.tortatix.utils.GsonUtil;

import java.io.Serializable;
import java.util.List;

@Table(name = "tb_todo_flow")
public class VelvaLiaDbPojo implements Serializable {
	/**
	 * Values for the time_state column, 1 to 5; TIME_STATE_NEW is the default a fresh object is
	 * stored with.
	 */
	public static final int TIME_STATE_NEW = 1;
	public static final int TIME_STATE_DELAY = 2;// 延期的
	public static final int TIME_STATE_THIS_WEEK = 3; // 本周的
	public static final int TIME_STATE_NOT_APPLY = 4; // 不适用
	public static final int TIME_STATE_LATER = 5; // 其它星期

	@PrimaryKey(columnName = "todo_id")
	private String todoId = "";

	@Column(columnName = "subject")
	private String subject = "";

	@Column(columnName = "start_time")
	private long startTime = 0;
	@Column(columnName = "end_time")
	private long endTime = 0;
	/**
	 * The field is named repeat but is stored in the repeat_type column.
	 */
	@Column(columnName = "repeat_type")
	private int repeat = 0;

	@Column(columnName = "address")
	private String place = "";
	@Column(columnName = "auto_complete")
	private int autoComplete = 0;
	@Column(columnName = "full_day")
	private int fullDay = 0;
	/**
	 * priority is persisted in the urgent column.
	 */
	@Column(columnName = "urgent")
	private int priority = 0;

	@Column(columnName = "create_code")
	private String creatorCode = "";
	@Column(columnName = "create_name")
	private String creatorName = "";

	/**
	 * status is persisted in the state column.
	 */
	@Column(columnName = "state")
	private int status = 0;
	/**
	 * JSON array of Partner objects. It is parsed only in toVelvaLiaItemPojo.
	 */
	@Column(columnName = "member_list")
	private String memberList;
	@Column(columnName = "member_state")
	private int memberStatus = 0;
	/**
	 * Stored and exposed through its getter, but toVelvaLiaItemPojo does not copy it to the item.
	 */
	@Column(columnName = "time_state")
	private int time_state = TIME_STATE_NEW;

	public int getAutoComplete() {
		return autoComplete;
	}

	public String getCreatorCode() {
		return creatorCode;
	}

	public String getCreatorName() {
		return creatorName;
	}

	public long getEndTime() {
		return endTime;
	}

	public int getFullDay() {
		return fullDay;
	}

	public String getMemberList() {
		return memberList;
	}

	public int getMemberStatus() {
		return memberStatus;
	}

	public String getPlace() {
		return place;
	}

	public int getPriority() {
		return priority;
	}

	public int getRepeat() {
		return repeat;
	}

	public long getStartTime() {
		return startTime;
	}

	public int getStatus() {
		return status;
	}

	public String getSubject() {
		return subject;
	}

	public int getTime_state() {
		return time_state;
	}

	public String getTodoId() {
		return todoId;
	}

	public void setAutoComplete(int autoComplete) {
		this.autoComplete = autoComplete;
	}

	public void setCreatorCode(String creatorCode) {
		this.creatorCode = creatorCode;
	}

	public void setCreatorName(String creatorName) {
		this.creatorName = creatorName;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public void setFullDay(int fullDay) {
		this.fullDay = fullDay;
	}

	public void setMemberList(String memberList) {
		this.memberList = memberList;
	}

	public void setMemberStatus(int memberStatus) {
		this.memberStatus = memberStatus;
	}

	public void setPlace(String place) {
		this.place = place;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public void setRepeat(int repeat) {
		this.repeat = repeat;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public void setTime_state(int time_state) {
		this.time_state = time_state;
	}

	public void setTodoId(String todoId) {
		this.todoId = todoId;
	}

	/**
	 * Builds a new item on every call, so later changes to the item do not write back to this
	 * record.
	 */
	public VelvaLiaItemPojo toVelvaLiaItemPojo() {
		VelvaLiaItemPojo item = new VelvaLiaItemPojo();
		item.setTodoId(this.todoId);
		item.setSubject(this.subject);
		item.setCreatorCode(this.creatorCode);
		item.setCreatorName(this.creatorName);
		item.setStartTime(startTime);
		item.setEndTime(endTime);
		item.setRepeat(repeat);
		item.setPlace(place);
		item.setAutoComplete(this.autoComplete);
		item.setFullDay(fullDay);
		item.setPriority(priority);
		item.setStatus(status);
		// A null or empty memberList skips parsing, so the item keeps whatever member list it was
		// constructed with.
		if (!TextUtils.isEmpty(this.memberList)) {
			List<Partner> partnerList = GsonUtil.getInstance().jsonToList(
					this.memberList, Partner.class);
			item.setMemberList(partnerList);
		}
		// memberStatus is copied, but time_state is not.
		item.setMemberStatus(memberStatus);	
		return item;
	}

}
