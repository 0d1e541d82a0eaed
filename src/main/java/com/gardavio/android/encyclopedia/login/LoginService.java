/*
 * Retrofit interface for the login endpoints; each method returns a Call that the caller executes
 * or enqueues, with the path resolved against the Retrofit base URL. POST bodies are serialized
 * from the entity classes, and every response is wrapped in BaseEntity with a typed payload.
 */
package com.gardavio.android.encyclopedia.login;

import com.gardavio.android.encyclopedia.BaseEntity;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface LoginService {

    @POST("sys/sms")
    Call<BaseEntity<Object>> sms(@Body SmsEntity smsEntity);

    @POST("sys/mLogin")
    Call<BaseEntity<UserAndToken>> login(@Body LoginEntity loginEntity);

    @POST("sys/user/stuRegister")
    Call<BaseEntity<TokenEntity>> register(@Body RegisterEntity registerEntity);

    /**
     * The password change reuses RegisterEntity: the phone, the SMS code and the new password.
     */
    @POST("sys/user/stuPasswordChange")
    Call<BaseEntity<Object>> stuPasswordChange(@Body RegisterEntity registerEntity);

    @GET("sys/school/listAll")
    Call<BaseEntity<List<SchoolEntity>>> schoolList();

    @POST("sys/user/isValid")
    Call<BaseEntity<Object>> validStudent(@Body ValidEntity validEntity);


    //申诉
    @POST("appeal/add")
    Call<BaseEntity<Object>> appeal(@Body Appeal appeal);
}
