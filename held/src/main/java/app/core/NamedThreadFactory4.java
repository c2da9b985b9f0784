/*
 * Thread factory that names each new thread AdWorker(prefix) #n, numbering from 1 for each factory
 * instance. Both kind branches build the same name.
 */
package app.core;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory4 implements ThreadFactory {
    public final int kind;
    public final String namePrefix;
    /**
     * getAndIncrement gives each call its own number even when newThread runs concurrently. For
     * example, prefix Loader yields AdWorker(Loader) #1, then AdWorker(Loader) #2.
     */
    public final AtomicInteger counter = new AtomicInteger(1);

    public NamedThreadFactory4(String str, int i) {
        this.kind = i;
        this.namePrefix = str;
    }

    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        switch (this.kind) {
            case 0:
                int andIncrement = this.counter.getAndIncrement();
                int length = String.valueOf(andIncrement).length();
                String str = this.namePrefix;
                // The capacity only presizes the builder, which grows if the name turns out
                // longer.
                int capacity = StringFormat.sizeHint(12, length, str);
                StringBuilder sb2 = new StringBuilder(capacity);
                sb2.append("AdWorker(");
                sb2.append(str);
                sb2.append(") #");
                sb2.append(andIncrement);
                return new Thread(runnable, sb2.toString());
            default:
                int andIncrement2 = this.counter.getAndIncrement();
                int length2 = String.valueOf(andIncrement2).length();
                String str2 = this.namePrefix;
                int capacity2 = StringFormat.sizeHint(12, length2, str2);
                StringBuilder sb3 = new StringBuilder(capacity2);
                sb3.append("AdWorker(");
                sb3.append(str2);
                sb3.append(") #");
                sb3.append(andIncrement2);
                return new Thread(runnable, sb3.toString());
        }
    }
}
