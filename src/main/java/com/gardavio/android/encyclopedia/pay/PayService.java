/*
 * Retrofit endpoints for checkout: create an order for an item type, fetch Alipay or WeChat Pay
 * parameters for it, and query its payment status.
 */
package com.gardavio.android.encyclopedia.pay;

import com.gardavio.android.encyclopedia.BaseEntity;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

interface PayService {
    @POST("{type}/buy2")
    Call<BaseEntity<Order>> createOrder(@Path("type") String type, @Body Map<String, String> body);

    /**
     * payMode 1 is the Alipay request and 2 is the WeChat one; PayActivity builds OrderQuery with
     * the matching mode.
     */
    @GET("order/prepare?payMode=1")
    Call<BaseEntity<Map<String, String>>> orderPrepareAli(@Query("orderId") String id);

    @GET("order/prepare?payMode=2")
    Call<BaseEntity<WXRep>> orderPrepareWX(@Query("orderId") String id);

    @POST("order/query")
    Call<BaseEntity<Object>> orderQuery(@Body OrderQuery body);


}
