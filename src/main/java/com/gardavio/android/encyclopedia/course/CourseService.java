/*
 * Retrofit endpoints for course detail, paged listing, buying, clearing a purchase, collecting and
 * saving playback progress, each wrapped in BaseEntity. The listing's type fills the path, so
 * CourseFragment calls course/search for all courses or course/belong for bought ones. A null
 * keyword or majorId is left out of the query.
 */
package com.gardavio.android.encyclopedia.course;

import com.gardavio.android.encyclopedia.BaseEntity;
import com.gardavio.android.encyclopedia.library.ListWrapper;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CourseService {

    @GET("course/detail")
    Call<BaseEntity<Course>> detail(@Query("courseId") String courseId);

    @GET("course/{type}")
    Call<BaseEntity<ListWrapper<Course>>> search(@Path("type") String type,
                                                 @Query("keyword") String keyword,
                                                 @Query("majorId") String majorId,
                                                 @Query("pageNo") int pageNo);

    @POST("course/buy")
    Call<BaseEntity<Object>> buy(@Body CourseCollection collection);

    @POST("course/clearBuy")
    Call<BaseEntity<Object>> clearBuy(@Body CourseCollection collection);

    @POST("course/collection")
    Call<BaseEntity<Object>> collection(@Body CourseCollection collection);

    @POST("course/saveProgress")
    Call<BaseEntity<Object>> saveProgress(@Body CourseProgress courseProgress);

}
