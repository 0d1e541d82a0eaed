/*
 * Declares Retrofit GET endpoints for the home area: the carousel list, a course index, one page
 * of messages, marking a message opened and a message-presence check. Each returns a Call whose
 * body is wrapped in BaseEntity, and callers such as HomeMessageActivity enqueue it.
 */
package com.gardavio.android.encyclopedia.main;

import com.gardavio.android.encyclopedia.BaseEntity;
import com.gardavio.android.encyclopedia.course.Course;
import com.gardavio.android.encyclopedia.library.ListWrapper;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface MainService {

    @GET("carousel/listAll")
    Call<BaseEntity<List<Carousel>>> listAll();

    @GET("course/index")
    Call<BaseEntity<ListWrapper<Course>>> index();

    /**
     * pageNo is sent as a query parameter and counts from 1 in HomeMessageActivity.
     */
    @GET("message/belong")
    Call<BaseEntity<ListWrapper<Message>>> message(@Query("pageNo") int pageNo);

    /**
     * The message id is sent as the id query parameter.
     */
    @GET("message/open")
    Call<BaseEntity<Object>> open(@Query("id") String messageId);

    @GET("message/hasMessage")
    Call<BaseEntity<Integer>> hasMessage();
}
