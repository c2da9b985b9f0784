/*
 * Construction can advance a given buffer's position; nothing read is kept.
 */
package app.core;

import java.nio.ByteBuffer;

public class ParcelBuffer {
	public ParcelBuffer() { }

	public ParcelBuffer(ByteBuffer data) {
		// min(x, 1) == 1 exactly when x >= 1; e.g. 5 also skips an 8-byte long, while 0 stops
		// after 4 bytes.
		if ((data != null) && (Math.min(data.getInt(), 1) == 1)) {
			data.getLong();
		}
	}
}
