/*
 * Decoder contract: canDecode checks a source against the options, and decode turns that source
 * into a result at the requested width and height.
 */
package app.core;

import java.io.IOException;

public interface ResourceDecoder {

    boolean canDecode(
            final Object source,
            final Context2 options)
            throws IOException;

    DecodeResult decode(
            final Object source,
            final int width,
            final int height,
            final Context2 options)
            throws IOException;
}
