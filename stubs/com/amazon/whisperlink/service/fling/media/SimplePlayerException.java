// Stand-in for com.amazon.whisperlink.service.fling.media.SimplePlayerException (WhisperLink Fling SDK,
// no Maven coordinates). A Thrift exception struct sent by a Fling player; a() reads it from the protocol
// (field 1: the message string; other fields are skipped).
package com.amazon.whisperlink.service.fling.media;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;

public class SimplePlayerException extends TException {
    private String message;

    public SimplePlayerException() {
    }

    /** Reads this struct from the protocol, as the callers name it. */
    public void a(TProtocol in) throws TException {
        in.readStructBegin();
        while (true) {
            TField field = in.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 1 && field.type == TType.STRING) {
                message = in.readString();
            } else {
                TProtocolUtil.skip(in, field.type);
            }
            in.readFieldEnd();
        }
        in.readStructEnd();
    }

    @Override
    public String getMessage() {
        return message;
    }
}
