/*
 * Holds one embedded picture record read from a binary stream: a type code, a normalized MIME
 * type, a text description, pixel dimensions, color info and the raw image bytes. parse reads the
 * fields in a fixed order from a ByteReader and builds the frame. writeTo hands the record to a
 * MetadataWriter. equals and hashCode cover every field and compare the byte array by content.
 */
package app.core;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public final class PictureFrame implements Metadata {
   public final int pictureType;
   public final String mimeType;
   public final String description;
   public final int width;
   public final int height;
   public final int colorDepth;
   public final int colorCount;
   public final byte[] pictureData;

   /**
    * Fields are read strictly in stream order. Each string comes after its byte length, with the
    * MIME type decoded as ASCII and the description as UTF-8, and the data block comes after its
    * own length.
    */
   public static PictureFrame parse(ByteReader reader) {
      int pictureType = reader.readInt();
      String mimeType = MimeUtils.normalizeMimeType(reader.readString(reader.readInt(), StandardCharsets.US_ASCII));
      String description = reader.readString(reader.readInt(), StandardCharsets.UTF_8);
      int width = reader.readInt();
      int height = reader.readInt();
      int colorDepth = reader.readInt();
      int colorCount = reader.readInt();
      int dataLength = reader.readInt();
      byte[] pictureData = readPictureData(reader, dataLength);
      return new PictureFrame(pictureType, mimeType, description, width, height, colorDepth, colorCount, pictureData);
   }

   private static byte[] readPictureData(ByteReader reader, int length) {
      if (length < 0) {
         throw new IllegalArgumentException("Invalid picture data length: " + length);
      }
      // The data is read in pieces of at most 64 KiB, so the buffer grows only as bytes arrive
      // instead of being sized by the declared length. For length 150000 the loop copies 65536,
      // 65536, then 18928 bytes, and length 0 gives an empty array.
      int chunkSize = Math.min(length, 65536);
      ByteArrayOutputStream out = new ByteArrayOutputStream(chunkSize);
      byte[] chunk = new byte[chunkSize];
      int remaining = length;
      while (remaining > 0) {
         int count = Math.min(remaining, chunk.length);
         reader.readFully(chunk, 0, count);
         out.write(chunk, 0, count);
         remaining -= count;
      }
      return out.toByteArray();
   }

   public PictureFrame(int pictureType, String mimeType, String description, int width, int height, int colorDepth, int colorCount, byte[] pictureData) {
      this.pictureType = pictureType;
      this.mimeType = mimeType;
      this.description = description;
      this.width = width;
      this.height = height;
      this.colorDepth = colorDepth;
      this.colorCount = colorCount;
      this.pictureData = pictureData;
   }

   @Override
   public final void writeTo(MetadataWriter writer) {
      byte[] pictureData = this.pictureData;
      // Only the type code and the raw bytes reach the writer; the MIME type, description and
      // dimensions are not written.
      writer.writeBlock(this.pictureType, pictureData);
   }

   @Override
   public final String toString() {
      return "Picture: mimeType=" + this.mimeType + ", description=" + this.description;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other != null && PictureFrame.class == other.getClass()) {
         PictureFrame frame = (PictureFrame) other;
         return this.pictureType == frame.pictureType && this.mimeType.equals(frame.mimeType) && this.description.equals(frame.description) && this.width == frame.width && this.height == frame.height && this.colorDepth == frame.colorDepth && this.colorCount == frame.colorCount && Arrays.equals(this.pictureData, frame.pictureData);
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      // The scalar and string fields are folded into a chain that multiplies by 31 and starts from
      // 527, then the content hash of the picture bytes is added, so frames that are equal under
      // equals hash alike.
      int hash = ((((Strings.hash(Strings.hash((527 + this.pictureType) * 31, 31, this.mimeType), 31, this.description) + this.width) * 31 + this.height) * 31 + this.colorDepth) * 31 + this.colorCount) * 31;
      return Arrays.hashCode(this.pictureData) + hash;
   }
}
