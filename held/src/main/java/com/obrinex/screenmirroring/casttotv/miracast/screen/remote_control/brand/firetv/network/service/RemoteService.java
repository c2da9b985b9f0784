package com.obrinex.screenmirroring.casttotv.miracast.screen.remote_control.brand.firetv.network.service;

import app.core.ApiErrorBody;
import app.core.Body;
import app.core.Get;
import app.core.Header;
import app.core.PendingCall;
import app.core.Path;
import app.core.Post;
import app.core.Query;

import com.obrinex.screenmirroring.casttotv.miracast.screen.remote_control.brand.firetv.network.model.App;
import com.obrinex.screenmirroring.casttotv.miracast.screen.remote_control.brand.firetv.network.model.Description;
import com.obrinex.screenmirroring.casttotv.miracast.screen.remote_control.brand.firetv.network.model.MediaControl;
import com.obrinex.screenmirroring.casttotv.miracast.screen.remote_control.brand.firetv.network.model.PinRequest;
import com.obrinex.screenmirroring.casttotv.miracast.screen.remote_control.brand.firetv.network.model.PinVerify;
import com.obrinex.screenmirroring.casttotv.miracast.screen.remote_control.brand.firetv.network.model.Text;

import java.util.List;

/**
 * Fire TV remote HTTP calls. Every call except connectToFireTv sends x-api-key. All but the two
 * pin calls also send x-client-token.
 */
public interface RemoteService {
    @Get("apps/FireTVRemote")
    PendingCall<ApiErrorBody> connectToFireTv();

    @Post("v1/FireTV/apps")
    PendingCall<List<App>> getApps(
            @Header("x-api-key") String apiKey,
            @Header("x-client-token") String xClientToken);

    /**
     * The path argument fills the {path} segment of the URL, so it selects which app is opened.
     */
    @Get("v1/FireTV/app/{path}")
    PendingCall<Description> openApp(
            @Header("x-api-key") String apiKey,
            @Header("x-client-token") String xClientToken,
            @Path("path") String path);

    @Get("v1/FireTV/pin/display")
    PendingCall<Description> requestPinCode(@Header("x-api-key") String apiKey, @Body PinRequest body);

    @Get("v1/FireTV/pin/verify")
    PendingCall<Description> verifyPinCode(@Header("x-api-key") String apiKey, @Body PinVerify body);

    /**
     * The remote command travels as the "action" query parameter, not in the body.
     */
    @Get("v1/FireTV")
    PendingCall<Description> actionRemote(
            @Header("x-api-key") String apiKey,
            @Header("x-client-token") String xClientToken,
            @Query("action") String action);

    @Get("v1/FireTV/text")
    PendingCall<Description> inputText(
            @Header("x-api-key") String apiKey,
            @Header("x-client-token") String xClientToken,
            @Body Text body);

    /**
     * This shares the v1/media path with actionRemotePlay. Only this variant adds a MediaControl
     * body.
     */
    @Get("v1/media")
    PendingCall<Description> actionRemoteMedia(
            @Header("x-api-key") String apiKey,
            @Header("x-client-token") String xClientToken,
            @Body MediaControl body,
            @Query("action") String action);

    /**
     * This is the same endpoint as actionRemoteMedia, but with no body, just the action query.
     */
    @Get("v1/media")
    PendingCall<Description> actionRemotePlay(
            @Header("x-api-key") String apiKey,
            @Header("x-client-token") String xClientToken,
            @Query("action") String action);
}
