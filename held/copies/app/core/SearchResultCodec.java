/*
 * Reads and writes a Thrift struct that has no fields. read consumes a struct and discards every
 * field until stop type 0 arrives. write emits only the struct begin, the stop marker and the
 * struct end.
 */
package app.core;

import java.io.IOException;
import java.io.Serializable;

import org.apache.thrift.TException;
import org.apache.thrift.transport.TTransportException;

public final class SearchResultCodec implements Serializable {
	public static void read(ThriftProtocol protocol) throws IOException, TException {
		protocol.readStructBegin();

		while(true) {
			byte type = protocol.readFieldBegin().type;
			if (type == 0) {
				protocol.readStructEnd();
				return;
			}

			// Every field is skipped whatever its id, so any content sent is ignored.
			ThriftProtocolUtil.skip(protocol, type);
			protocol.readFieldEnd();
		}
	}

	public static void write(ThriftProtocol protocol) throws TTransportException {
		TStruct struct = new TStruct("search_result");
		protocol.writeStructBegin();
		protocol.writeFieldStop();
		protocol.writeStructEnd();
	}
}
