/*
 * A Function0 that asks the TV at host to open the app appId, by one of two routes chosen by which
 * constructor built it. Type 0 passes a launch message to a CastTask2 on the main thread, but only
 * while host is still the stored device IP and the activity is alive. Type 1 POSTs to the device's
 * HTTP applications endpoint unless a permission dialog is showing or host is in the attempt
 * guard, and a callback handles the response. Both routes read shared static state from
 * SamsungTvManager and return Unit.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import android.app.Dialog;

import com.connectsdk.device.ConnectableDevice;
import com.obrinex.screenmirroring.casttotv.miracast.screen.main.MainActivity;

import java.util.regex.Pattern;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class AppLaunchTask implements Function0 {
    public final int type;
    public final String host;
    public final MainActivity activity;
    public final String appId;

    /**
     * The two constructors differ only in argument order: activity before appId selects type 0,
     * and activity last selects type 1.
     */
    public AppLaunchTask(String host, MainActivity activity, String appId) {
        this.type = 0;
        this.host = host;
        this.activity = activity;
        this.appId = appId;
    }

    public AppLaunchTask(String host, String appId, MainActivity activity) {
        this.type = 1;
        this.host = host;
        this.appId = appId;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (type) {
            case 0: {
                String host = this.host;
                BaseCastActivity activity = this.activity;
                String appId = this.appId;
                // Nothing is sent unless host still equals the stored device IP and the activity
                // is alive.
                if (Intrinsics.areEqual(SamsungTvManager.deviceIp, host) && activity.isActivityAlive()) {
                    ScreenSessionBase kotlinCoroutineScope = SamsungTvManager.scope;
                    // The launch message is a fixed text prefix with appId appended.
                    String str1 = TextBlocks.trimIndent("\n                {\n                    \"method\": \"ms.channel.emit\",\n                    \"params\": {\n                        \"event\": \"ed.apps.launch\",\n                        \"to\": \"host\",\n                        \"data\": {\n                         \"action_type\": \"DEEP_LINK\",\n                         \"appId\": \""
                            + appId + "");
                    String data = SamsungTvManager.deviceIp;
                    // With no stored IP, the target falls back to the connected device's address,
                    // and stays null if no device is connected.
                    if (data == null) {
                        ConnectableDevice device = activity.getConnectedDevice();
                        if (device != null) {
                            data = device.getIpAddress();
                        } else {
                            data = null;
                        }
                    }
                    SamsungTvManager.runOnMainThread(new CastTask2(data, activity, str1, 11));
                }
                return Unit.INSTANCE;
            }
            default: {
                String host = this.host;
                String appId = this.appId;
                MainActivity activity = this.activity;
                Dialog dialog = SamsungTvManager.permissionDialog;
                // No request is made while the permission dialog is visible or while host is
                // already in the attempt guard.
                if ((dialog == null || !dialog.isShowing()) && !SamsungTvManager.attemptGuard.contains(host)) {
                    PairingAttempt connection = SamsungTvManager.activeAttempt;
                    HttpClient httpClient = SamsungTvManager.httpClient;
                    // Uses the shared client when one exists; otherwise a client from createClient
                    // serves this call only, since it is not stored back here.
                    if (httpClient == null) {
                        ScreenSessionBase kotlinCoroutineScope = SamsungTvManager.scope;
                        httpClient = SamsungTvManager.createClient();
                    }

                    String json = "{\"name\": \"application_name\"}";
                    Pattern pattern = ContentType.TYPE_PATTERN;
                    ContentType mediaType = CoroutineIntrinsics.toContentType("application/json");
                    RawBody requestBody = AppHelpers.createRequestBody(json, mediaType);

                    RequestBuilder builder = new RequestBuilder(6);
                    builder.url("http://" + host + ":8001/api/v2/applications/" + appId);
                    builder.method("POST", requestBody);
                    MediaSessionKey request = builder.build();

                    HttpCall call = new HttpCall(httpClient, request, false);

                    // The response goes to a TaggedHolder2 of kind 24 that carries the current
                    // attempt, the activity, host and appId.
                    TaggedHolder2 callback = new TaggedHolder2(connection, activity, host, appId, 24, false);
                    call.enqueue(callback);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
