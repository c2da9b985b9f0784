/*
 * Runs one of seven pipeline steps chosen by the integer type fixed at construction, with arg
 * holding the collaborator or value that step needs. Every case returns a ListenableFuture or an
 * EmptyResult. Case 2 wraps an InputStream with the InstalledAppInfo held in arg into the
 * ResponseStream that case 3 reads into a ParsedResponse.
 */
package app.core;

import com.google.android.gms.internal.ads.zzeed;
import com.google.android.gms.internal.ads.zzflf;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

import org.json.JSONException;

public final class ChainedFunction implements AsyncStep {
    public final int type;
    public final Object arg;

    public ChainedFunction(int i, Object arg) {
        this.type = i;
        this.arg = arg;
    }

    @Override
    public final ListenableFuture process(Object obj) throws zzeed, zzflf, JSONException {
        switch (this.type) {
            case 0: {
                // Case 0 chains asynchronously: when the future in arg completes, a
                // ChainedCallback of kind 2, built from this step and the input, runs on the
                // background executor.
                ChainedCallback callback = new ChainedCallback(2, this, obj);
                return FutureUtils.transformAsync((ListenableFuture) this.arg, callback, AdExecutors.BACKGROUND);
            }
            case 1:
                return ((ResponseLoader) arg).load((InstalledAppInfo) obj);
            case 2: {
                InputStream inputStream = (InputStream) obj;
                return FutureUtils.immediateFuture(new ResponseStream(inputStream, (InstalledAppInfo) this.arg));
            }
            case 3: {
                ResponseParser source = (ResponseParser) this.arg;
                ResponseStream data = (ResponseStream) obj;
                Reader streamReader = new InputStreamReader(data.stream);
                // Reads the stream as characters with the platform default charset, passing the
                // info's readLimit to StreamReaders.read. The source config goes into a
                // TaggedValue tagged 15 next to the text.
                return FutureUtils.immediateFuture(new ParsedResponse(new TaggedValue(15, source.config), StreamReaders.read(streamReader, data.info.readLimit)));
            }
            case 4: {
                SignalCollector source = (SignalCollector) this.arg;
                Throwable t = (Throwable) obj;
                FlagKey flagKey = FlagKeys.LOG_SIGNAL_TIMEOUTS;
                // Case 4 turns a failure into a result: it reports only when the
                // LOG_SIGNAL_TIMEOUTS flag is on, and returns EmptyResult.INSTANCE either way.
                if (((Boolean) FlagRegistry.INSTANCE.values.get(flagKey)).booleanValue()) {
                    SignalSource signalSource = (SignalSource) source.signal;
                    ErrorReporter reporter = AdServices.INSTANCE.errorReporter;
                    int signalType = signalSource.getSignalType();
                    int length = String.valueOf(signalType).length();
                    // The capacity is the signal type's digit count plus 22, the length of the
                    // prefix; for example, type 7 gives room for 23 characters.
                    StringBuilder builder = new StringBuilder(length + 22);
                    builder.append("OptionalSignalTimeout:");
                    builder.append(signalType);
                    reporter.report(builder.toString(), t);
                }
                return EmptyResult.INSTANCE;
            }
            case 5: {
                SignalTask source = (SignalTask) this.arg;
                Throwable t = (Throwable) obj;
                // Case 5 ignores the throwable and produces a SignalResult from the task's name
                // with code 5.
                return FutureUtils.immediateFuture(new SignalResult((String) source.name, 5));
            }
            default:
                // Any other type treats arg as a SignalProvider and wraps its synchronous result
                // in an already completed future.
                return FutureUtils.immediateFuture(((SignalProvider) this.arg).provide(obj));
        }
    }
}
