/*
 * Acts as a zero-argument function whose behaviour is chosen by the kind code given at
 * construction, with the payload read differently per kind. Kind 0 removes a file's absolute path
 * from ActiveFileRegistry under its lock, 1 returns the payload as a list, 2 invokes a wrapped
 * function and substitutes ea2.X on SSLPeerUnverifiedException, 3 disposes the payload, and any
 * other kind resolves a file from a FileSupplier and demands the preferences_pb extension.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import java.io.File;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

import app.core.ea2;
import kotlin.Unit;

public final class DeferredTask2 extends AbstractTask implements Function0 {
    public final int kind;
    public final Object payload;

    public DeferredTask2(Function0 deferredTask) {
        super(0);
        this.kind = 2;
        // The one-argument constructor fixes kind 2, so the payload must be both a Function0 and
        // an AbstractTask or the casts fail.
        this.payload = (AbstractTask) deferredTask;
    }

    public DeferredTask2(int i, Object obj) {
        super(0);
        this.kind = i;
        this.payload = obj;
    }

    @Override // app.core.Action3
    public final Object invoke() {
        List list;
        switch (this.kind) {
            case 0:
                File file = (File) this.payload;
                Object obj = ActiveFileRegistry.lock;
                // Removal happens under the registry's shared lock, so it is ordered with other
                // code holding that lock.
                synchronized (obj) {
                    ActiveFileRegistry.activeFiles.remove(file.getAbsolutePath());
                }
                return Unit.INSTANCE;
            case 1:
                return (List) this.payload;
            case 2:
                try {
                    // Lets the catch clause below compile.
                    if (false) {
                        throw (SSLPeerUnverifiedException) null;
                    }
                    list = (List) ((Function0) ((AbstractTask) this.payload)).invoke();
                } catch (SSLPeerUnverifiedException unused) {
                    list = ea2.X;
                }
                return list;
            case 3:
                ((Disposable) this.payload).dispose();
                return Unit.INSTANCE;
            default:
                File file2 = (File) ((FileSupplier) this.payload).get();
                String H = FileUtils2.getExtension(file2);
                // A wrong extension throws IllegalStateException; otherwise the absolute form of
                // the file is returned.
                if (!H.equals("preferences_pb")) {
                    throw new IllegalStateException(("File extension for file: " + file2 + " does not match required extension for Preferences file: preferences_pb").toString());
                }
                File absoluteFile = file2.getAbsoluteFile();
                return absoluteFile;
        }
    }
}
