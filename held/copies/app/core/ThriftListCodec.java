/*
 * Decodes a byte array into the list held by a fresh ThriftResultList. It reads through the shared
 * static deserializer's protocol factory over a stream transport wrapping the bytes.
 */
package app.core;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import org.apache.thrift.TException;

public class ThriftListCodec {
   public static final ReentrantLock parseLock = new ReentrantLock();
   public static final ReentrantLock listLock = new ReentrantLock();
   public static final ThriftSerializer serializer = new ThriftSerializer(new WireProtocol.Factory());
   public static final ThriftDeserializer deserializer = new ThriftDeserializer(new WireProtocol.Factory());

   public static List decodeList(byte[] responseBytes) throws IOException, TException {
      ThriftResultList resultList = new ThriftResultList();
      ReentrantLock lock = ThriftListCodec.listLock;
      // Holding listLock serializes decodes that share the static deserializer. The finally block
      // releases it even when read throws IOException or TException.
      lock.lock();

      try {
         resultList.read(deserializer.protocolFactory.getProtocol(new StreamTransport(new ByteArrayInputStream(responseBytes))));
      } finally {
         lock.unlock();
      }

      return resultList.items;
   }
}
