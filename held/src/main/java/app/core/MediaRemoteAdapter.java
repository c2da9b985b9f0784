/*
 * Answers several unrelated callback interfaces from one class, with the int kind fixed at
 * construction picking the branch in the few methods that vary. The largest path is i: it writes a
 * no-argument Thrift call (play, stop, getMediaInfo or getPosition) to the client's output
 * protocol, reads the reply from its input protocol, checks the sequence id and decodes the result
 * struct, letting every failure escape through rethrow. Other members give fixed answers: a 5xx
 * test on a ServerResponse, stdout logging, a list preference summary, a new ClearableQueue, and a
 * lazily created shared ProjectionManager. Kind 5 makes v, t and D throw
 * UnsupportedOperationException.
 */
package app.core;

import android.text.TextUtils;

import androidx.datastore.core.CorruptionException;
import androidx.preference.ListPreference;
import androidx.preference.Preference;

import com.amazon.whisperlink.service.fling.media.SimplePlayerException;
import com.obrinex.screenmirroring.casttotv.miracast.R;

import java.io.PrintStream;
import java.util.logging.Level;

import org.apache.thrift.TApplicationException;
import org.slf4j.spi.MDCAdapter;
import kotlin.jvm.internal.Intrinsics;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TStruct;

public final class MediaRemoteAdapter implements az5, fi2, j73, za5, gg7, l14, MDCAdapter, e11, ch7, s85 {

    public static MediaRemoteAdapter instance;
    /**
     * Set once by a constructor. Kind 5 makes v, t and D throw. In i, 26, 27 and 28 select play,
     * stop and getMediaInfo, and any other value selects getPosition.
     */
    public final int kind;

    public MediaRemoteAdapter(int i) {
        this.kind = i;
    }

    /**
     * The no-argument form fixes kind at 18, which falls into the default branch of every switch
     * here.
     */
    public MediaRemoteAdapter() {
        this.kind = 18;
        ConfigValue configValue = AbstractImmutableList.DEFAULT;
        DefaultOptions defaultOptions = DefaultOptions.INSTANCE;
    }

    @Override
    public boolean c() {
        return true;
    }

    @Override
    public final int h(long j) {
        return 0;
    }

    /**
     * Ignores holder and i; each call writes 4 into buffer.Y and returns -4.
     */
    @Override
    public final int j(vi1 holder, od1 buffer, int i) {
        buffer.Y = 4;
        return -4;
    }

    /**
     * Does nothing for every kind except 5, which rejects the call.
     */
    @Override
    public final void v(d36 seekmap) {
        switch (this.kind) {
            case 5:
                throw new UnsupportedOperationException();
            default:
                return;
        }
    }

    @Override
    public final void t() {
        switch (this.kind) {
            case 5:
                throw new UnsupportedOperationException();
            default:
                return;
        }
    }

    /**
     * The boolean argument is ignored; kind becomes 20, so the default branches apply.
     */
    public MediaRemoteAdapter(boolean z) {
        this.kind = 20;

    }

    private final void release() {
    }

    private final void dispatch(d36 seekMap) {
    }

    /**
     * Returns a fresh rp1 on each call, ignoring both int arguments, unless kind is 5.
     */
    @Override
    public final b17 D(int i, int i2) {
        switch (this.kind) {
            case 5:
                throw new UnsupportedOperationException();
            default:
                return new rp1();

        }
    }

    @Override
    public final void f() {
    }

    // True for 5xx status codes
    @Override
    public final boolean d(ServerResponse response) {
        // Integer division drops the last two digits: 503 / 100 is 5, giving true, while 499 / 100
        // is 4 and 600 / 100 is 6, giving false.
        return response.statusCode / 100 == 5;
    }

    @Override
    public final void e(Level level, String msg) {
        // Writes one line to standard output as "[LEVEL] message", e.g. "[WARNING] timeout" for
        // Level.WARNING, with no filtering by level.
        PrintStream out = System.out;
        out.println("[" + level + "] " + msg);
    }

    @Override
    public final void l(Level level, String msg, Throwable throwable) {
        // Same line format as e, followed by the stack trace on standard output; throwable must be
        // non-null or the trace call throws NullPointerException.
        PrintStream out = System.out;
        out.println("[" + level + "] " + msg);
        throwable.printStackTrace(System.out);
    }

    @Override
    public final dg7 b(Class cls) {
        // Ignores the requested class and returns a new ClearableQueue every time.
        return new ClearableQueue();
    }

    @Override
    public final Object a(CorruptionException corruptionException) {
        // Never returns normally: the corruption exception is thrown unchanged, so the caller gets
        // the original failure rather than a replacement value.
        throw rethrow(corruptionException);
    }

    // Sends the call selected by kind and reads its Thrift reply
    @Override
    public final Object i(pc6 client) {
        // All four branches keep one order: begin a CALL message (type 1) with the incremented
        // sequence counter, write the empty argument struct, end the message, call output.a_4.c(),
        // and only then read the reply from the input protocol.
        try {
            switch (this.kind) {
                case 26: {
                    oc6 playerClient = (oc6) client;
                    TProtocol output = playerClient.b;
                    // The pre-increment updates playerClient.c before sending, so the later seqid
                    // check compares against the same number; with c at 7 the call goes out as 8
                    // and a reply carrying 7 is rejected.
                    output.writeMessageBegin(new TMessage("play", (byte) 1, ++playerClient.c));
                    new cd6();
                    new TStruct("play_args");
                    output.J();
                    output.writeFieldStop();
                    output.writeStructEnd();
                    output.writeMessageEnd();
                    output.a_4.c();
                    TProtocol input = playerClient.a;
                    TMessage message = input.readMessageBegin();
                    // Message type 3 is a Thrift EXCEPTION reply: its TApplicationException is
                    // decoded, the message end is consumed, and then it is thrown.
                    if (message.type == 3) {
                        TApplicationException exception = TApplicationException.a(input);
                        input.readMessageEnd();
                        throw exception;
                    }
                    // Thrift code 4 is BAD_SEQUENCE_ID, raised when the reply belongs to a
                    // different call.
                    if (message.seqid != playerClient.c) {
                        throw new TApplicationException(4, "play failed: out of sequence response");
                    }
                    dd6 result = new dd6();
                    input.readStructBegin();
                    // Reads fields until the STOP type 0. Only field 1 holding a struct (type 12)
                    // is kept, as the player exception. Every other field is skipped, so
                    // unexpected fields from the peer don't break decoding.
                    while (true) {
                        TField field = input.readFieldBegin();
                        byte type = field.type;
                        if (type == 0) {
                            input.readStructEnd();
                            input.readMessageEnd();
                            SimplePlayerException error = result.X;
                            if (error != null) {
                                throw error;
                            }
                            // A reply with no exception field counts as success, and play returns
                            // null.
                            return null;
                        }
                        if (field.id != 1) {
                            TProtocolUtil.skip(input, type);
                        } else if (type == 12) {
                            (result.X = new SimplePlayerException()).a(input);
                        } else {
                            TProtocolUtil.skip(input, type);
                        }
                        input.readFieldEnd();
                    }
                }
                // Same exchange as play, with the method name stop and its own result holder ld6.
                case 27: {
                    oc6 playerClient = (oc6) client;
                    TProtocol output = playerClient.b;
                    output.writeMessageBegin(new TMessage("stop", (byte) 1, ++playerClient.c));
                    new kd6();
                    new TStruct("stop_args");
                    output.J();
                    output.writeFieldStop();
                    output.writeStructEnd();
                    output.writeMessageEnd();
                    output.a_4.c();
                    TProtocol input = playerClient.a;
                    TMessage message = input.readMessageBegin();
                    if (message.type == 3) {
                        TApplicationException exception = TApplicationException.a(input);
                        input.readMessageEnd();
                        throw exception;
                    }
                    if (message.seqid != playerClient.c) {
                        throw new TApplicationException(4, "stop failed: out of sequence response");
                    }
                    ld6 result = new ld6();
                    input.readStructBegin();
                    while (true) {
                        TField field = input.readFieldBegin();
                        byte type = field.type;
                        if (type == 0) {
                            input.readStructEnd();
                            input.readMessageEnd();
                            SimplePlayerException error = result.X;
                            if (error != null) {
                                throw error;
                            }
                            return null;
                        }
                        if (field.id != 1) {
                            TProtocolUtil.skip(input, type);
                        } else if (type == 12) {
                            (result.X = new SimplePlayerException()).a(input);
                        } else {
                            TProtocolUtil.skip(input, type);
                        }
                        input.readFieldEnd();
                    }
                }
                // Like play, but field 0 carries the media info struct and field 1 the player
                // exception.
                case 28: {
                    oc6 playerClient = (oc6) client;
                    TProtocol output = playerClient.b;
                    output.writeMessageBegin(new TMessage("getMediaInfo", (byte) 1, ++playerClient.c));
                    new uc6();
                    new TStruct("getMediaInfo_args");
                    output.J();
                    output.writeFieldStop();
                    output.writeStructEnd();
                    output.writeMessageEnd();
                    output.a_4.c();
                    TProtocol input = playerClient.a;
                    TMessage message = input.readMessageBegin();
                    if (message.type == 3) {
                        TApplicationException exception = TApplicationException.a(input);
                        input.readMessageEnd();
                        throw exception;
                    }
                    if (message.seqid != playerClient.c) {
                        throw new TApplicationException(4, "getMediaInfo failed: out of sequence response");
                    }
                    vc6 result = new vc6();
                    input.readStructBegin();
                    while (true) {
                        TField field = input.readFieldBegin();
                        byte type = field.type;
                        if (type == 0) {
                            input.readStructEnd();
                            input.readMessageEnd();
                            // A present info struct wins over a present exception; with neither,
                            // Thrift code 5 (MISSING_RESULT) is thrown. The three strings reach
                            // tc4 in inner field order 1, 2, 3.
                            od6 info = result.X;
                            if (info != null) {
                                return new tc4(info.X, info.Y, info.Z);
                            }
                            SimplePlayerException error = result.Y;
                            if (error != null) {
                                throw error;
                            }
                            throw new TApplicationException(5, "getMediaInfo failed: unknown result");
                        }
                        short fieldId = field.id;
                        // The labeled block lets the nested struct loop jump straight to
                        // readFieldEnd, bypassing the skip call meant for a field 0 of the wrong
                        // type.
                        readField: {
                            if (fieldId != 0) {
                                if (fieldId != 1) {
                                    TProtocolUtil.skip(input, type);
                                } else if (type == 12) {
                                    (result.Y = new SimplePlayerException()).a(input);
                                } else {
                                    TProtocolUtil.skip(input, type);
                                }
                            } else {
                                if (type == 12) {
                                    // Nested media info struct
                                    od6 info = new od6();
                                    result.X = info;
                                    input.readStructBegin();
                                    // Inner fields 1, 2 and 3 are read only when their type is 11
                                    // (string); any other id or type is skipped, leaving that info
                                    // field unset.
                                    while (true) {
                                        TField infoField = input.readFieldBegin();
                                        byte infoType = infoField.type;
                                        if (infoType == 0) {
                                            input.readStructEnd();
                                            break readField;
                                        }
                                        short infoId = infoField.id;
                                        if (infoId != 1) {
                                            if (infoId != 2) {
                                                if (infoId != 3) {
                                                    TProtocolUtil.skip(input, infoType);
                                                } else if (infoType == 11) {
                                                    info.Z = input.readString();
                                                } else {
                                                    TProtocolUtil.skip(input, infoType);
                                                }
                                            } else if (infoType == 11) {
                                                info.Y = input.readString();
                                            } else {
                                                TProtocolUtil.skip(input, infoType);
                                            }
                                        } else if (infoType == 11) {
                                            info.X = input.readString();
                                        } else {
                                            TProtocolUtil.skip(input, infoType);
                                        }
                                        input.readFieldEnd();
                                    }
                                }
                                TProtocolUtil.skip(input, type);
                            }
                        }
                        input.readFieldEnd();
                    }
                }
                // Any kind other than 26, 27 or 28 lands here, including 18 and 20 from the other
                // constructors, and asks for the position.
                default: {
                    oc6 playerClient = (oc6) client;
                    TProtocol output = playerClient.b;
                    output.writeMessageBegin(new TMessage("getPosition", (byte) 1, ++playerClient.c));
                    new wc6();
                    new TStruct("getPosition_args");
                    output.J();
                    output.writeFieldStop();
                    output.writeStructEnd();
                    output.writeMessageEnd();
                    output.a_4.c();
                    TProtocol input = playerClient.a;
                    TMessage message = input.readMessageBegin();
                    if (message.type == 3) {
                        TApplicationException exception = TApplicationException.a(input);
                        input.readMessageEnd();
                        throw exception;
                    }
                    if (message.seqid != playerClient.c) {
                        throw new TApplicationException(4, "getPosition failed: out of sequence response");
                    }
                    xc6 result = new xc6();
                    input.readStructBegin();
                    while (true) {
                        TField field = input.readFieldBegin();
                        byte type = field.type;
                        if (type == 0) {
                            input.readStructEnd();
                            input.readMessageEnd();
                            // The flag in result.Z[0] records that field 0 arrived, so a position
                            // of 0 is still returned rather than treated as missing; the long is
                            // boxed because i returns Object.
                            if (result.Z[0]) {
                                return result.X;
                            }
                            SimplePlayerException error = result.Y;
                            if (error != null) {
                                throw error;
                            }
                            throw new TApplicationException(5, "getPosition failed: unknown result");
                        }
                        short fieldId = field.id;
                        if (fieldId != 0) {
                            if (fieldId != 1) {
                                TProtocolUtil.skip(input, type);
                            } else if (type == 12) {
                                (result.Y = new SimplePlayerException()).a(input);
                            } else {
                                TProtocolUtil.skip(input, type);
                            }
                        } else if (type == 10) {
                            // Type 10 is a Thrift i64; a field 0 of any other type is skipped and
                            // leaves the flag unset.
                            result.X = input.readI64();
                            result.Z[0] = true;
                        } else {
                            TProtocolUtil.skip(input, type);
                        }
                        input.readFieldEnd();
                    }
                }
            }
        } catch (Throwable throwable) {
            // Catches everything thrown above, including the decoded SimplePlayerException and
            // TApplicationException, and rethrows it unchanged so i needs no throws clause.
            throw rethrow(throwable);
        }
    }

    @Override
    public final CharSequence g(Preference preference) {
        // The preference must be a ListPreference or the cast throws ClassCastException.
        ListPreference listPreference = (ListPreference) preference;
        // TextUtils.isEmpty is true for both a null and a zero-length entry, so a list with no
        // selection shows the not_set string resolved through listPreference.X.
        if (TextUtils.isEmpty(listPreference.getEntry())) {
            return listPreference.X.getString(R.string.not_set);
        }
        return listPreference.getEntry();
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        // The cast to T is unchecked and erased, so nothing is checked at run time and the
        // original throwable propagates, checked or not. The RuntimeException return type lets
        // callers write throw rethrow(x), so the compiler treats the call site as ending the path.
        throw (T) th;
    }

    /**
     * Synchronized on this adapter. The first call creates a ProjectionManager with index -1 and
     * stores it in ProjectionManager.instance, and later calls return that same object.
     */
    public synchronized ProjectionManager obtainDefault() {
        if (ProjectionManager.instance == null) {

            ProjectionManager manager = new ProjectionManager(0, false);
            manager.index = -1;
            ProjectionManager.instance = manager;
        }
        ProjectionManager currentVar = ProjectionManager.instance;
        Intrinsics.checkNotNull(currentVar);
        return currentVar;
    }
}
