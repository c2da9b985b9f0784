package com.obrinex.screenmirroring.casttotv.miracast.screen.remote_control.brand.firetv.network.service;

import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.Call;
import retrofit2.http.Path;
import retrofit2.http.POST;
import retrofit2.http.Query;

import com.obrinex.screenmirroring.casttotv.miracast.screen.remote_control.brand.firetv.network.model.App;
import com.obrinex.screenmirroring.casttotv.miracast.screen.remote_control.brand.firetv.network.model.Description;
import com.obrinex.screenmirroring.casttotv.miracast.screen.remote_control.brand.firetv.network.model.MediaControl;
import com.obrinex.screenmirroring.casttotv.miracast.screen.remote_control.brand.firetv.network.model.PinRequest;
import com.obrinex.screenmirroring.casttotv.miracast.screen.remote_control.brand.firetv.network.model.PinVerify;
import com.obrinex.screenmirroring.casttotv.miracast.screen.remote_control.brand.firetv.network.model.Text;

import java.util.List;

/**
 * Fire TV remote HTTP calls. Every call except connectToFireTv sends x-api-key. All but the two
 * pin calls also send x-client-token. The pin calls carry a body, so they are POSTs (OkHttp sends
 * no GET with a body).
 */
public interface RemoteService {
    @GET("apps/FireTVRemote")
    Call<ResponseBody> connectToFireTv();

    @POST("v1/FireTV/apps")
    Call<List<App>> getApps(
            @Header("x-api-key") String apiKey,
            @Header("x-client-token") String xClientToken);

    /**
     * The path argument fills the {path} segment of the URL, so it selects which app is opened.
     */
    @GET("v1/FireTV/app/{path}")
    Call<Description> openApp(
            @Header("x-api-key") String apiKey,
            @Header("x-client-token") String xClientToken,
            @Path("path") String path);

    @POST("v1/FireTV/pin/display")
    Call<Description> requestPinCode(@Header("x-api-key") String apiKey, @Body PinRequest body);

    @POST("v1/FireTV/pin/verify")
    Call<Description> verifyPinCode(@Header("x-api-key") String apiKey, @Body PinVerify body);

    /**
     * The remote command travels as the "action" query parameter, not in the body.
     */
    @GET("v1/FireTV")
    Call<Description> actionRemote(
            @Header("x-api-key") String apiKey,
            @Header("x-client-token") String xClientToken,
            @Query("action") String action);

    @POST("v1/FireTV/text")
    Call<Description> inputText(
            @Header("x-api-key") String apiKey,
            @Header("x-client-token") String xClientToken,
            @Body Text body);

    /**
     * This shares the v1/media path with actionRemotePlay. Only this variant adds a MediaControl
     * body.
     */
    @POST("v1/media")
    Call<Description> actionRemoteMedia(
            @Header("x-api-key") String apiKey,
            @Header("x-client-token") String xClientToken,
            @Body MediaControl body,
            @Query("action") String action);

    /**
     * This is the same path as actionRemoteMedia, but a GET with no body, just the action query.
     */
    @GET("v1/media")
    Call<Description> actionRemotePlay(
            @Header("x-api-key") String apiKey,
            @Header("x-client-token") String xClientToken,
            @Query("action") String action);
}
