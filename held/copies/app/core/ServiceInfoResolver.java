/*
 * A DNS record query task that resolves one service. On construction it registers the
 * ResolvedService as a listener on the owner and replays matching, unexpired cached records to it.
 * While the service lacks data, each outgoing message gets SRV and TXT questions and cached
 * answers for the service name. Once a server host name is known, it also gets A and AAAA
 * questions and answers for that host. cancel removes the listener again unless the service is
 * persistent.
 */
package app.core;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

public class ServiceInfoResolver extends RecordQueryTask {
    public final ResolvedService serviceInfo;

    public ServiceInfoResolver(DnsRecordOwner dnsRecordOwner, ResolvedService info) {
        super(dnsRecordOwner);
        this.serviceInfo = info;
        info.state.dns = (DnsRecordOwner) this.dns;
        DnsRecordOwner owner = (DnsRecordOwner) this.dns;
        // An ANY-type question built only to match cache entries by class, type and name; it is
        // never added to a message.
        CacheEntry question = Question.create(info.getQualifiedName(), RecordType.TYPE_ANY, RecordClass.CLASS_IN, false);
        RecordCache cache = owner.cache;
        long now = System.currentTimeMillis();
        owner.listeners.add(info);
        // Feed already cached, unexpired answers to the service.
        for (CacheEntry entry : (List<CacheEntry>) cache.getEntries(question.getName().toLowerCase())) {
            if (entry != null && question.getRecordClass() == entry.getRecordClass() && question.isSameType(entry) && question.getName().equals(entry.getName()) && !entry.isExpired(now)) {
                info.updateRecord(cache, now, entry);
            }
        }
    }

    @Override // app.core.RecordQueryTask
    public final boolean cancel() {
        boolean cancelled = super.cancel();
        ResolvedService info = this.serviceInfo;
        // Persistent services stay registered on the owner after cancel.
        if (!info.persistent) {
            ((DnsRecordOwner) this.dns).listeners.remove(info);
        }
        return cancelled;
    }

    @Override // app.core.RecordQueryTask
    public final String getName() {
        StringBuilder sb = new StringBuilder("ServiceInfoResolver(");
        DnsRecordOwner owner = (DnsRecordOwner) this.dns;
        // Without an owner the name becomes ServiceInfoResolver() instead of failing.
        return StringFormat.join(sb, owner != null ? owner.name : "", ")");
    }

    @Override // app.core.RecordQueryTask
    public final OutgoingMessage addAnswers(OutgoingMessage out) throws IOException {
        DnsRecordOwner owner = (DnsRecordOwner) this.dns;
        ResolvedService info = this.serviceInfo;
        // Once the service has its data, no answers are added and the message comes back
        // unchanged.
        if (info.hasData()) {
            return out;
        }
        long now = System.currentTimeMillis();
        RecordCache srvCache = owner.cache;
        // Both variables refer to the same owner cache: SRV and TXT come from one single-entry
        // lookup each, and addresses from getEntriesFor.
        RecordCache addressCache = owner.cache;
        String qualifiedName = info.getQualifiedName();
        RecordType srvType = RecordType.TYPE_SRV;
        RecordClass classIn = RecordClass.CLASS_IN;
        // SRV is added first and TXT second, each stamped with the same now; every addAnswer
        // returns the message to keep building on.
        OutgoingMessage message = addAnswer(addAnswer(out, (ResourceRecord) srvCache.getEntry(qualifiedName, srvType, classIn), now), (ResourceRecord) addressCache.getEntry(info.getQualifiedName(), RecordType.TYPE_TXT, classIn), now);
        // An empty server name skips both the A and the AAAA lookups.
        if (info.getServer().length() > 0) {
            Iterator ipv4Records = addressCache.getEntriesFor(info.getServer(), RecordType.TYPE_A, classIn).iterator();
            while (ipv4Records.hasNext()) {
                message = addAnswer(message, (ResourceRecord) ((CacheEntry) ipv4Records.next()), now);
            }
            Iterator ipv6Records = addressCache.getEntriesFor(info.getServer(), RecordType.TYPE_AAAA, RecordClass.CLASS_IN).iterator();
            while (ipv6Records.hasNext()) {
                message = addAnswer(message, (ResourceRecord) ((CacheEntry) ipv6Records.next()), now);
            }
        }
        return message;
    }

    @Override // app.core.RecordQueryTask
    public final OutgoingMessage addQuestions(OutgoingMessage out) throws IOException {
        ResolvedService info = this.serviceInfo;
        if (info.hasData()) {
            return out;
        }
        String qualifiedName = info.getQualifiedName();
        RecordType srvType = RecordType.TYPE_SRV;
        RecordClass classIn = RecordClass.CLASS_IN;
        // Questions mirror the answers: SRV then TXT for the service name, then A and AAAA for the
        // server when its name is non-empty.
        OutgoingMessage message = addQuestion(addQuestion(out, Question.create(qualifiedName, srvType, classIn, false)), Question.create(info.getQualifiedName(), RecordType.TYPE_TXT, classIn, false));
        if (info.getServer().length() > 0) {
            message = addQuestion(addQuestion(message, Question.create(info.getServer(), RecordType.TYPE_A, classIn, false)), Question.create(info.getServer(), RecordType.TYPE_AAAA, classIn, false));
        }
        return message;
    }

    @Override // app.core.RecordQueryTask
    public final String getDescription() {
        StringBuilder sb = new StringBuilder("querying service info: ");
        ResolvedService info = this.serviceInfo;
        // A null service is written as the text null instead of throwing.
        sb.append(info != null ? info.getQualifiedName() : "null");
        return sb.toString();
    }
}
