/*
 * Declares the HTTP endpoints the app calls through Retrofit, and each method returns a Call that
 * sends nothing until the caller executes or enqueues it. Four endpoints POST a JSON body object
 * and map the reply onto a response model. The plan purchase instead sends its five values as URL
 * query parameters.
 */
package com.welnedex.ncrockymatka.api;

import com.welnedex.ncrockymatka.modal.Basic_SendData;
import com.welnedex.ncrockymatka.modal.DashboardResponse;
import com.welnedex.ncrockymatka.modal.LoginResponse;
import com.welnedex.ncrockymatka.modal.Login_SendData;
import com.welnedex.ncrockymatka.modal.RegistrationResponse;
import com.welnedex.ncrockymatka.modal.Registration_SendData;
import com.welnedex.ncrockymatka.modal.StatusResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface api {

    /**
     * The explicit Content-Type header labels the serialized Basic_SendData body as JSON for
     * dashboard.php.
     */
    @Headers("Content-Type: application/json")
    @POST("dashboard.php")
    Call<DashboardResponse> DashboardAPI(
            @Body Basic_SendData sendData
    );

    /**
     * Sends the same request body as DashboardAPI but to dashboards.php, and reads the reply as
     * the smaller StatusResponse.
     */
    @Headers("Content-Type: application/json")
    @POST("dashboards.php")
    Call<StatusResponse> WebDashboardAPI(
            @Body Basic_SendData sendData
    );

    @Headers("Content-Type: application/json")
    @POST("register.php")
    Call<RegistrationResponse> REGISTER(
            @Body Registration_SendData registration_sendData
    );

    @Headers("Content-Type: application/json")
    @POST("login.php")
    Call<LoginResponse> LOGIN(
            @Body Login_SendData sendData
    );

    /**
     * A GET with no body, so token, mobile, amount, orderid and tid are appended to the URL as
     * query parameters, and the reply reuses the LoginResponse shape.
     */
    @GET("plan.php")
    Call<LoginResponse> BUYPLAN(
            @Query("token") String token,
            @Query("mobile") String mobile,
            @Query("amount") String amount,
            @Query("orderid") String orderid,
            @Query("tid") String tid
    );


}
