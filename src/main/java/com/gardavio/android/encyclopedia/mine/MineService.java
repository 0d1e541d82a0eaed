/*
 * Declares the profile area's server calls for Retrofit: student info and updates, file upload,
 * feedback, the paged history and collection lists with batch delete, password change, and the
 * help and about lists.
 */
package com.gardavio.android.encyclopedia.mine;

import com.gardavio.android.encyclopedia.BaseEntity;
import com.gardavio.android.encyclopedia.course.Course;
import com.gardavio.android.encyclopedia.library.ListWrapper;
import com.gardavio.android.encyclopedia.login.UserEntity;
import com.gardavio.android.encyclopedia.question.Question;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Retrofit endpoints of the profile area; every response is wrapped in BaseEntity.
 */
public interface MineService {

    /**
     * Also called right after registration, once the new token is stored, to fetch the profile.
     */
    @GET("student/info")
    Call<BaseEntity<UserEntity>> info();

    /**
     * One field per call: nickname, sex or avatar.
     */
    @POST("student/updateStu")
    Call<BaseEntity<Object>> updateStu(@Body Map<String, String> map);

    /**
     * The stored file's relative path comes back in message.
     */
    @Multipart
    @POST("sys/common/upload")
    Call<BaseEntity<Object>> upload(@Query("type") String type, @Part MultipartBody.Part file);

    @POST("feedback/add")
    Call<BaseEntity<Object>> feedback(@Body Map<String, String> map);

    /**
     * pageNo counts from 1, as ListWrapper pages do, and isEnd() on the answer tells when to stop
     * loading.
     */
    @GET("logs/list")
    Call<BaseEntity<ListWrapper<History>>> logs(@Query("pageNo") int pageNo);

    /**
     * ids are comma-joined History ids.
     */
    @DELETE("logs/deleteBatch")
    Call<BaseEntity<Object>> deleteBatch(@Query("ids") String ids);

    @POST("student/updatePassword")
    Call<BaseEntity<Object>> updatePassword(@Body ChangePwd changePwd);

    /**
     * Both collection lists page the same way as logs.
     */
    @GET("course/collectionList")
    Call<BaseEntity<ListWrapper<Course>>> courseCollectionList(@Query("pageNo") int pageNo);

    @GET("library/collectionList")
    Call<BaseEntity<ListWrapper<Question>>> questionCollectionList(@Query("pageNo") int pageNo);

    /**
     * Help and about entries come back whole, as a plain list with no paging.
     */
    @GET("helpCenter/listAll")
    Call<BaseEntity<List<Help>>> helpCenterList();

    @GET("aboutus/listAll")
    Call<BaseEntity<List<About>>> aboutusList();
}
