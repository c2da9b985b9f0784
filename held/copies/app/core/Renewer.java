/*
 * Runs a DNS state task that keeps re-sending the local host's records while in the announced
 * state. The constructor starts in ANNOUNCED and associates the task with that state. Each
 * checkState advances the state and cancels the task once it is no longer announced. renewAll and
 * renewAllWith append host-wide or per-service answers to an outgoing record, and canRenew lets
 * work proceed only while the service is neither closing nor closed.
 */
package app.core;

import java.io.IOException;
import java.util.ArrayList;
import java.util.logging.Logger;

public class Renewer extends DnsStateTask {
    static {
        Logger.getLogger(Renewer.class.getName());
    }

    public Renewer(MdnsService service) {
        super(service, DnsStateTask.DEFAULT_TTL);
        associate(this.taskState = DnsState.ANNOUNCED);
    }

    @Override
    public final void checkState() {
        // Cancelling also removes the association, so leaving the announced state detaches the
        // task.
        this.taskState = taskState.advance();
        if (!this.taskState.isAnnounced()) {
            this.cancel();
        }
    }

    @Override
    public final DnsCompressionMapAlt createRecord() {
        return new DnsCompressionMapAlt(33792);
    }

    @Override
    public final DnsCompressionMapAlt renewAll(DnsCompressionMapAlt out) throws IOException {
        LocalHostInfo d = ((MdnsService) this.owner).localHost;
        // addAnswer may return a different record, so out is reassigned after each answer and the
        // last one returned is the result.
        for (DnsQuestion q : (ArrayList<DnsQuestion>) d.answers(RecordClass.CLASS_ANY, true, ttl)) {
            out = this.addAnswer(out, null, q);
        }
        return out;
    }

    @Override
    public final DnsCompressionMapAlt renewAllWith(ServiceDescriptor in, DnsCompressionMapAlt out) throws IOException {
        LocalHostInfo r = ((MdnsService) this.owner).localHost;
        for (DnsQuestion q : (ArrayList<DnsQuestion>) in.answers(RecordClass.CLASS_ANY, ttl, r)) {
            out = this.addAnswer(out, null, q);
        }
        return out;
    }

    @Override
    public final boolean canRenew() {
        // Both checks must pass: a service that is closing but not yet closed already stops
        // renewal.
        return !((MdnsService) owner).isClosing() && !((MdnsService) owner).isClosed();
    }

    @Override
    public final void refresh() {
        ((MdnsService) this.owner).recover();
    }

    @Override
    public final String describe() {
        StringBuilder b = new StringBuilder("Renewer(");
        MdnsService service = (MdnsService) this.owner;
        // A null owner gives "Renewer()".
        b.append(service != null ? service.name : "");
        b.append(")");
        return b.toString();
    }

    @Override
    public final boolean cancel() {
        // The association is dropped first, then the base class cancels.
        removeAssociation();
        return super.cancel();
    }

    @Override
    public final String toString() {
        return describe() + " state: " + taskState;
    }

    @Override
    public final String getName() {
        return "renewing";
    }
}
