/*
 * Cache-reaping task bound to a DNS cache owner: when run, it asks the owner to reap its cache
 * unless the owner is canceled or closing, logging at FINEST first.
 */
package app.core;

import java.util.logging.Level;
import java.util.logging.Logger;

public class RecordReaperTask extends ReaperTaskBase {
    public static final Logger logger = Logger.getLogger(RecordReaperTask.class.getName());

    public RecordReaperTask(DnsCacheOwner owner) {
        super(owner, 1);
    }

    @Override
    public final String describe() {
        StringBuilder sb = new StringBuilder("RecordReaper(");
        DnsCacheOwner owner = (DnsCacheOwner) this.target;
        // A null owner is printed as an empty name, so describe still builds a label.
        return StringFormat.append(sb, owner != null ? owner.name : "", ")");
    }

    @Override
    public final void run() {
        DnsCacheOwner owner = (DnsCacheOwner) this.target;
        if (!owner.isCanceled() && !owner.isClosing()) {
            Level level = Level.FINEST;
            Logger logger2 = logger;
            // Checking isLoggable first avoids building the message string when FINEST logging is
            // off.
            if (logger2.isLoggable(level)) {
                logger2.finest(describe() + ".run() JmDNS reaping cache");
            }
            owner.reap();
        }
    }
}
