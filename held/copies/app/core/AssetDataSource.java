/*
 * Streams the bytes of an app asset as a media3 data source. open maps the DataSpec URI path to an
 * asset name, opens it through the AssetManager, skips to the requested position and records how
 * many bytes remain. read hands out at most that many bytes and counts them down, and close
 * releases the stream. The opened flag pairs the transferStarted call in open with the
 * transferEnded call in close, and a bytesRemaining of -1 means the length is unknown.
 */
package app.core;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;

import androidx.annotation.Nullable;
import androidx.media3.datasource.AssetDataSource.AssetDataSourceException;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.BaseDataSource;

public final class AssetDataSource extends BaseDataSource {
    public final AssetManager assetManager;

    @Nullable public InputStream inputStream;

    public boolean opened;
    public long bytesRemaining;
    @Nullable public Uri uri;

    public AssetDataSource(Context context) {
        super(false);
        assetManager = context.getAssets();
    }

    @Override
    @Nullable
    public Uri getUri() {
        return uri;
    }

    @Override
    public long open(DataSpec dataSpec)  {
        try {
            try {
                Uri uri = dataSpec.uri;
                this.uri = dataSpec.uri;
                String path = uri.getPath();
                // The prefix is 15 characters long, so "/android_asset/clips/a.mp4" becomes
                // "clips/a.mp4", while any other leading slash is simply dropped, so "/a.mp4"
                // becomes "a.mp4".
                if (path.startsWith("/android_asset/")) {
                    path = path.substring(15);
                } else if (path.startsWith("/")) {
                    path = path.substring(1);
                }

                transferInitializing();

                inputStream = assetManager.open(path, AssetManager.ACCESS_RANDOM);

                long skipped = inputStream.skip(dataSpec.position);
                if (skipped < dataSpec.position) {
                    throw new AssetDataSourceException(2008, null);
                }

                // A DataSpec.length of -1 asks for the rest of the asset, so the count then comes
                // from available().
                if (dataSpec.length != -1L) {
                    bytesRemaining = dataSpec.length;
                } else {
                    bytesRemaining = inputStream.available();
                    if (bytesRemaining == Integer.MAX_VALUE) {
                        // Integer.MAX_VALUE from available() is treated as an unknown length.
                        bytesRemaining = -1L;
                    }
                }
            } catch (AssetDataSourceException e) {
                throw e;
            } catch (IOException e) {
                throw new AssetDataSourceException(
                        e instanceof FileNotFoundException ? 2005 : 2000, e);
            }

            // Set only after every step above has succeeded, so close ends a transfer only when
            // this point was reached.
            opened = true;
            transferStarted(dataSpec);

            return bytesRemaining;
        } catch (Throwable e) {
            // open is declared without throws, so sneakyThrow lets the checked exceptions raised
            // above escape unchanged.
            throw sneakyThrow(e);
        }
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws AssetDataSourceException {
        if (readLength == 0) {
            return 0;
        } else if (bytesRemaining == 0) {
            return -1;
        } else {
            int bytesRead;
            try {
                // With a known count the read is capped, so a bytesRemaining of 10 and a
                // readLength of 4096 read at most 10 bytes.
                int bytesToRead = bytesRemaining == -1L ? readLength
                        : (int) Math.min(bytesRemaining, readLength);
                 bytesRead = inputStream.read(buffer, offset, bytesToRead);
            } catch (IOException e) {
                throw new AssetDataSourceException(2000, e);
            }

            if (bytesRead == -1) {
                return -1;
            }

            if (bytesRemaining != -1L) {
                bytesRemaining -= bytesRead;
            }
            bytesTransferred(bytesRead);
            return bytesRead;
        }
    }

    @Override
    public void close() throws AssetDataSourceException {
        uri = null;
        try {
            if (inputStream != null) {
                inputStream.close();
            }
        } catch (IOException e) {
            throw new AssetDataSourceException(2000, e);
        } finally {
            // Runs even when closing the stream throws, so the reference is always dropped and
            // transferEnded is called once for each open that succeeded.
            inputStream = null;
            if (opened) {
                opened = false;
                transferEnded();
            }
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
