/*
 * Retrofit description of the library, answer and exam-record endpoints, with paths resolved
 * against the base URL of the Retrofit instance that creates it. Each call returns a Call whose
 * body is a BaseEntity wrapper around the payload, and paged lists use a 1-based pageNo. Several
 * endpoints take LibraryIdEntity as their JSON body.
 */
package com.gardavio.android.encyclopedia.library;

import com.gardavio.android.encyclopedia.BaseEntity;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface LibraryService {

  /**
   * The type path segment chooses which module records the answer; the map supplies the answer
   * fields.
   */
  @POST("{type}/addUserAnswer")
  Call<BaseEntity<Object>> addUserAnswer(@Path("type") String type, @Body Map<String, String> map);

  /**
   * Same type segment as addUserAnswer, so answers are cleared in the module that recorded them.
   */
  @POST("{type}/clearUserAnswer")
  Call<BaseEntity<Object>> clearUserAnswer(@Path("type") String type, @Body LibraryIdEntity libraryIdEntity);

  /**
   * Null keyword or majorId are left out of the query. LibrarySearchActivity pages through this
   * with pageNo.
   */
  @GET("library/search")
  Call<BaseEntity<ListWrapper<Library>>> search(@Query("keyword") String keyword, @Query("majorId") String majorId, @Query("pageNo") int pageNo);

  /**
   * Pages through a ListWrapper of libraries using the same pageNo scheme as search.
   */
  @GET("library/belong")
  Call<BaseEntity<ListWrapper<Library>>> belong(@Query("pageNo") int pageNo);

  /**
   * 获取分类
   */
  @GET("sys/sysMajor/getParents")
  Call<BaseEntity<List<Major>>> getParents();

  /**
   * 加入用户题库
   */
  @POST("library/addToUser")
  Call<BaseEntity<Object>> addToUser(@Body LibraryIdEntity libraryIdEntity);

  /**
   * 移除用户题库
   */
  @POST("library/deleteToUser")
  Call<BaseEntity<Object>> deleteToUser(@Body LibraryIdEntity libraryIdEntity);

  /**
   * 库的详情
   */
  @GET("library/detail")
  Call<BaseEntity<Library>> detail(@Query("libraryId") String id);

  /**
   * 显示历次考试
   */
  @GET("exam/records")
  Call<BaseEntity<ListWrapper<ExamHistory>>> records(@Query("libraryId") String libraryId, @Query("pageNo") int pageNo);

  /**
   * 删除考试记录
   */
  @DELETE("exam/deleteRecord")
  Call<BaseEntity<Object>> deleteRecord(@Query("id") String id);

  /**
   * Takes the library id in a LibraryIdEntity body.
   */
  @POST("library/buy")
  Call<BaseEntity<Object>> buy(@Body LibraryIdEntity libraryIdEntity);

  /**
   * Counterpart of buy, taking the same LibraryIdEntity body.
   */
  @POST("library/clearBuy")
  Call<BaseEntity<Object>> clearBuy(@Body LibraryIdEntity libraryIdEntity);
}
