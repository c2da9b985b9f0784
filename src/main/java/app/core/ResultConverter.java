package app.core;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

/**
 * Converts a decoded result into another form, for example a bitmap into its compressed bytes.
 */
public interface ResultConverter {
    Resource transcode(Resource result, Options context);
}
