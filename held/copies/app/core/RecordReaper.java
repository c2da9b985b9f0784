/*
 * Task for one DnsRecordOwner: run logs a debug line and asks the owner to export results, but
 * only while the owner is neither on nor canceled.
 */
package app.core;

public class RecordReaper extends ReaperTaskBase {
    public static final EventLogger LOG = EventLoggers.forName(RecordReaper.class.getName());

    public RecordReaper(DnsRecordOwner dnsRecordOwner) {
        super(dnsRecordOwner, 0);
    }

    @Override
    public final String describe() {
        StringBuilder builder = new StringBuilder("RecordReaper(");
        DnsRecordOwner owner = (DnsRecordOwner) this.target;
        // A null owner yields an empty name in the description.
        return StringBuilders.finish(builder, owner != null ? owner.name : "", ")");
    }

    @Override
    public final void run() {
        DnsRecordOwner owner = (DnsRecordOwner) this.target;
        // Both checks must be false for the export to run; an owner that is on or canceled is left
        // as it is.
        if (!owner.on() && !owner.isCanceled()) {
            String description = this.describe();
            LOG.debug(description, "{}.run() JmDNS reaping cache");
            owner.exportResults();
        }
    }
}
