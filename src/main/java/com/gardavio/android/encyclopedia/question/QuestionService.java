/*
 * Declares the Retrofit endpoints for loading questions, saving collections and running exams.
 * Each method returns an unexecuted Call whose body is parsed into a BaseEntity wrapping the
 * payload type.
 */
package com.gardavio.android.encyclopedia.question;

import com.gardavio.android.encyclopedia.BaseEntity;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface QuestionService {

    /**
     * Retrofit leaves out any query parameter passed as null. That lets callers filter by any
     * subset of these ids, with funcType boxed so that it can also be omitted.
     */
    @GET("library/listAllQuestionById")
    Call<BaseEntity<QuestionWrapper>> listAllQuestionById(
            @Query("libraryId") String libraryId,
            @Query("sectionId") String sectionId,
            @Query("questionId") String questionId,
            @Query("examId") String examId,
            @Query("funcType") Integer funcType,
            @Query("type") String type
    );

    @POST("library/collection")
    Call<BaseEntity<Object>> collection(@Body QuestionCollection collection);

    @GET("exam/prepare")
    Call<BaseEntity<ExamPrepare>> prepare(@Query("libraryId") String libraryId);

    @GET("exam/start")
    Call<BaseEntity<Object>> start(@Query("challengeRecordId") String challengeRecordId);

    @GET("exam/result")
    Call<BaseEntity<ExamResult>> result(@Query("challengeRecordId") String challengeRecordId);

    /**
     * Sends a free-form map as the request body, in place of a typed request class.
     */
    @POST("exam/resultBatch")
    Call<BaseEntity<ExamResult>> resultBatch(@Body Map<String, Object> params);
}
