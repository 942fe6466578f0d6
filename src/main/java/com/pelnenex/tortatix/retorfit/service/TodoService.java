/*
 * Declares the Retrofit endpoints for to-do items. They list items by interval, by completion
 * state, for a chat or for a shared calendar, and read details, logs, unviewed counts and reminder
 * settings. They also change items through create, edit, join, add member, transfer, status
 * change, chat sharing and delete. Every method is a form-encoded POST that takes a plain string
 * map and returns an unsent Call of BaseEntity, so a request only goes out when the caller
 * executes or enqueues that Call. Reads carry a typed payload, while the write actions and the
 * old-data upload declare Object, so their callers can rely only on the envelope.
 */
package com.pelnenex.tortatix.retorfit.service;

import com.velvalia.model.NotReceiveTodoCount;
import com.velvalia.model.ShareUserTodoPojo;
import com.velvalia.model.VelvaLiaItemPojo;
import com.velvalia.model.VelvaLiaListPojo;
import com.velvalia.model.TodoLogPayload;
import com.velvalia.model.TodoRemindMode;
import com.pelnenex.tortatix.retorfit.entity.BaseEntity;
import com.pelnenex.tortatix.retorfit.entity.todo.ChatTodoList;
import com.pelnenex.tortatix.retorfit.entity.todo.FinishedTodoList;
import com.pelnenex.tortatix.retorfit.entity.todo.UnFinishedTodoList;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface TodoService {
    /**
     * 获取代办列表
     *
     */
    @FormUrlEncoded
    @POST("tortatix-todo/todo_list")
    Call<BaseEntity<VelvaLiaListPojo>> getTodoListInInterval(@FieldMap Map<String, String> map);

    /**
     * 新增代办
     *
     */
    @FormUrlEncoded
    @POST("tortatix-todo/add")
    Call<BaseEntity<VelvaLiaItemPojo>> createTodo(@FieldMap Map<String, String> map);

    /**
     * 将旧的代办数据上传到新的代办里面
     *
     */
    @FormUrlEncoded
    @POST("tortatix-todowanmei-web/client_data_transmit")
    Call<BaseEntity<Object>> uploadOldTodoData(@FieldMap Map<String, String> map);

    /**
     * 增加代办参与群成员
     *
     */
    @FormUrlEncoded
    @POST("tortatix-todo/add_member")
    Call<BaseEntity<Object>> addMember(@FieldMap Map<String, String> map);

    /**
     * 加入代办
     *
     */
    @FormUrlEncoded
    @POST("tortatix-todo/join")
    Call<BaseEntity<Object>> joinTodo(@FieldMap Map<String, String> map);

    /**
     * 变更代办状态
     *
     */
    @FormUrlEncoded
    @POST("tortatix-todo/change_status")
    Call<BaseEntity<Object>> changeTodoStatus(@FieldMap Map<String, String> map);

    /**
     * 转让代办给其他人
     *
     */
    @FormUrlEncoded
    @POST("tortatix-todo/transmit")
    Call<BaseEntity<Object>> transferTodo(@FieldMap Map<String, String> map);

    /**
     * 获取代办的提醒模式
     *
     */
    @FormUrlEncoded
    @POST("tortatix-todo/get_todo_user_config")
    Call<BaseEntity<TodoRemindMode>> getRemindMode(@FieldMap Map<String, String> map);

    /**
     * 获取代办日志
     */
    @FormUrlEncoded
    @POST("tortatix-todo/todo_logs")
    Call<BaseEntity<TodoLogPayload>> getTodoLogs(@FieldMap Map<String, String> map);

    /**
     * (编辑/撤销)代办
     *
     */
    @FormUrlEncoded
    @POST("tortatix-todo/edit")
    Call<BaseEntity<Object>> editTodo(@FieldMap Map<String, String> map);

    /**
     * 获取日历分享的代办的列表
     */
    @FormUrlEncoded
    @POST("tortatix-todo/share_calendar")
    Call<BaseEntity<ShareUserTodoPojo>> getShareTodo(@FieldMap Map<String, String> map);

    /**
     * 修改代办的提醒模式
     *
     */
    @FormUrlEncoded
    @POST("tortatix-todo/set_todo_user_config")
    Call<BaseEntity<Object>> setRemindMode(@FieldMap Map<String, String> map);

    /**
     * 获取代办详情
     *
     */
    @FormUrlEncoded
    @POST("tortatix-todo/detail_info")
    Call<BaseEntity<VelvaLiaItemPojo>> getTodoInfo(@FieldMap Map<String, String> map);

    /**
     * 得到未完成的代办
     *
     */
    @FormUrlEncoded
    @POST("tortatix-todo/incomplete_list")
    Call<BaseEntity<UnFinishedTodoList>> getUnfinishedTodoList(@FieldMap Map<String, String> map);

    /**
     * 得到已完成的todo列表
     *
     */
    @FormUrlEncoded
    @POST("tortatix-todo/complete_list")
    Call<BaseEntity<FinishedTodoList>> getFinishedTodoList(@FieldMap Map<String, String> map);

    /**
     * 获取待办未查看数量
     *
     */
    @FormUrlEncoded
    @POST("tortatix-todo/status_num")
    Call<BaseEntity<NotReceiveTodoCount>> getNotReceiveTodoCount(@FieldMap Map<String, String> map);


    /**
     * 将代办发送到聊天
     *
     */
    @FormUrlEncoded
    @POST("tortatix-todo/chat_share")
    Call<BaseEntity<Object>> chatShareTodo(@FieldMap Map<String, String> map);

    /**
     * 获取和这个人聊天的时候有关的代办列表
     *
     */
    @FormUrlEncoded
    @POST("tortatix-todo/chat_todo_list")
    Call<BaseEntity<ChatTodoList>> getChatTodoList(@FieldMap Map<String, String> map);

    /**
     * 删除代办
     *
     */
    @FormUrlEncoded
    @POST("tortatix-todo/delete")
    Call<BaseEntity<Object>> deleteTodo(@FieldMap Map<String, String> map);
}
