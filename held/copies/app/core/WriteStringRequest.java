/*
 * Sends a name and parcelable options to a remote service. Execute registers this call with the
 * ServiceClient; if the client is ready it writes both into a Parcel and transacts with code 13,
 * and otherwise it fails the client with code 2016.
 */
package app.core;

import android.os.Parcel;

public final class WriteStringRequest extends ApiCall {
    public final String name;
    public final ParcelableOptions options;

    public WriteStringRequest(ApiClient client, String name, ParcelableOptions options) {
        super(client, 1);
        this.name = name;
        this.options = options;
    }

    @Override
    public final void execute(ClientHandle handle) {
        ServiceClient client = (ServiceClient) handle;
        try {
            String name = this.name;
            ParcelableOptions options = this.options;
            client.register(this);
            ServiceStub stub = (ServiceStub) client.getService();
            if (client.isReady()) {
                BinderProxy proxy = (BinderProxy) stub;
                Parcel data = proxy.obtainData();
                // The string is written before the options, and the receiving side must read them
                // in that same order.
                data.writeString(name);
                ParcelUtils.writeParcelable(data, options);
                proxy.transact(data, 13);
                return;
            }
            client.failWith(2016);
        } catch (IllegalStateException unused) {
            fail();
        }
    }
}
