/*
 * Declares note calls as form-encoded POSTs under tortatix-web/client/note, each sending a string
 * map and wrapping the reply in BaseEntity.
 */
package com.pelnenex.tortatix.retorfit.service;

import com.pelnenex.tortatix.database.dao.domain.note.NoteInfo;
import com.pelnenex.tortatix.retorfit.entity.BaseEntity;
import com.pelnenex.tortatix.retorfit.entity.note.CreateNoteId;
import com.pelnenex.tortatix.retorfit.entity.note.NoteViewNum;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface NoteService {
    /**
     * get_note_id returns a CreateNoteId through a call separate from createNote; any link between
     * the two comes only from the fields the caller puts into createNote's map.
     */
    @FormUrlEncoded
    @POST("tortatix-web/client/note/get_note_id")
    Call<BaseEntity<CreateNoteId>> createNoteId(@FieldMap Map<String, String> parameter);

    /**
     * createNote and getNoteInfo both return NoteInfo, so a created note and a fetched one are
     * parsed into the same type.
     */
    @FormUrlEncoded
    @POST("tortatix-web/client/note/create_note")
    Call<BaseEntity<NoteInfo>> createNote(@FieldMap Map<String, String> parameter);

    @FormUrlEncoded
    @POST("tortatix-web/client/note/update_share_status")
    Call<BaseEntity<Object>> updateNoteShareStatus(@FieldMap Map<String, String> parameter);

    @FormUrlEncoded
    @POST("tortatix-web/client/note/add_note_file")
    Call<BaseEntity<Object>> addNoteFile(@FieldMap Map<String, String> parameters);

    @FormUrlEncoded
    @POST("tortatix-web/client/note/get_note_detail")
    Call<BaseEntity<NoteInfo>> getNoteInfo(@FieldMap Map<String, String> parameters);

    @FormUrlEncoded
    @POST("tortatix-web/client/note/get_view_num")
    Call<BaseEntity<NoteViewNum>> getViewNum(@FieldMap Map<String, String> parameters);
}
