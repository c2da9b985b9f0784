/*
 * Sends one "hcp" analytics event when the hcpEnabled setting in ConfigHolder2's config is true
 * and a request is present. The event carries "1" or "0" depending on whether
 * DeviceIdParser.hasValidId accepts the request id, and attaches the signals before sending.
 */
package app.core;

public final class HcpEventReporter implements Reportable {

    public final HcpRequest request;

    public final Request3 signals;
    public final EventReporter builderFactory;

    public HcpEventReporter(HcpRequest hcpRequest, EventReporter eventReporter, Request3 request3) {
        this.request = hcpRequest;
        this.builderFactory = eventReporter;
        this.signals = request3;
    }

    @Override // app.core.Reportable
    public final void report() {
        if (((Boolean) ConfigHolder2.holder.config.getValue(AdsSettings.hcpEnabled)).booleanValue()) {
            HcpRequest hcpRequest = this.request;
            // A null request means no event is built or sent.
            if (hcpRequest != null) {
                String str = DeviceIdParser.hasValidId(hcpRequest.getId()) ? "1" : "0";
                Owner ownerCreateParams = this.builderFactory.createParams();
                ownerCreateParams.put("action", "hcp");
                ownerCreateParams.put("hcp", str);
                ownerCreateParams.attach(this.signals);
                ownerCreateParams.send();
            }
        }
    }
}
