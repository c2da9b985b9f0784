/*
 * Coroutine block that asks the connected device to search for a keyword and launch the result: it
 * builds a search/browse request from the device's IP address and the encoded keyword and sends it
 * as an HTTP POST through HttpConnection. create copies the activity and keyword into a new block
 * for each continuation, and invoke runs that copy at once.
 */
package app.core;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.etc.helper.HttpConnection;
import com.obrinex.screenmirroring.casttotv.miracast.screen.connection_type.ConnectionTypeActivity;

import java.io.IOException;
import java.net.URI;
import java.net.URLEncoder;
import kotlin.Unit;
import kotlin.ResultKt;

public final class SearchBrowseTask extends SuspendBlock implements Function2 {

    public final ConnectionTypeActivity activity;

    public final String keyword;

    public SearchBrowseTask(ConnectionTypeActivity activity, String keyword, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.keyword = keyword;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new SearchBrowseTask(this.activity, this.keyword, continuation);
    }

    @Override
    public final Object invoke(Object value, Object obj) {
        // Creates a fresh block and runs invokeSuspend synchronously, returning Unit without
        // suspending.
        SearchBrowseTask task = (SearchBrowseTask) create((CoroutineScope) value, (Continuation) obj);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume result is rethrown before any request is built.
        ResultKt.throwOnFailure(result);
        // An IOException from building or sending the request is printed, and the block still
        // returns Unit.
        try {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("http://");
            ConnectableDevice device = this.activity.getConnectedDevice();
            stringBuilder.append(device != null ? device.getIpAddress() : null);
            stringBuilder.append(":8060/search/browse?keyword=");
            // URLEncoder writes spaces as plus signs, so they are rewritten as %20: star wars
            // becomes star%20wars.
            stringBuilder.append(this.keyword != null ? URLEncoder.encode(this.keyword, "UTF-8").replace("+", "%20") : null);
            stringBuilder.append("&provider-id=31012&launch=true");
            HttpConnection httpConnection = HttpConnection.newInstance(URI.create(stringBuilder.toString()));
            HttpConnection.Method method = HttpConnection.Method.POST;
            httpConnection.setMethod(method);
            httpConnection.execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return Unit.INSTANCE;
    }
}
