/*
 * Checks network connectivity and queues measurement batch uploads onto a worker queue. Both
 * public methods first require the component to be initialized. uploadBatch parses the target URL,
 * serializes the batch body and posts an UploadTask carrying the app id, URL, bytes, headers and
 * callback. A URL that fails to parse is logged with the wrapped app id, and nothing is queued.
 */
package app.core;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Collections;
import java.util.Map;

public final class AppMeasurementUploader extends MeasurementComponent {
	public final int flags;

	public AppMeasurementUploader(MeasurementEngine engine, int flag) {
		super(engine);
		this.flags = flag;
	}

	private final void onDestroyInternal() {
	}

	private final void onPauseInternal() {
	}

	@Override
	public final void onRestoreInternal() {
		int flags = this.flags;
	}

	public boolean isNetworkConnected() {
		this.checkInitialized();
		// If the connectivity service is missing or a SecurityException is thrown, ni stays null
		// and the method returns false.
		ConnectivityManager cm = (ConnectivityManager)((MeasurementService)runtime).context.getSystemService("connectivity");
		NetworkInfo ni = null;
		if (cm != null) {
			try {
				ni = cm.getActiveNetworkInfo();
			} catch (SecurityException e) {
				// treated as not connected
			}
		}

		return ni != null && ni.isConnected();
	}

	public void uploadBatch(final String appId, UploadTarget target, BatchBody body, UploadCallback updateUpload) {
		String urlStr = target.url;
		MeasurementService service = (MeasurementService)runtime;
		checkOnWorkerThread();
		this.checkInitialized();

		try {
			// Syntax errors raise URISyntaxException, and toURL rejects a non-absolute URI with
			// IllegalArgumentException; the catch below handles both.
			URL url = new URI(urlStr).toURL();
			this.engine.ensureReady();
			byte[] postContent = body.toByteArray();
			WorkerQueue queue = service.workerQueue;
			MeasurementService.ensureInitialized(queue);
			Map map = target.headers;
			// Null headers become an empty map, so UploadTask gets a non-null map.
			if (map == null) {
				map = Collections.EMPTY_MAP;
			}

			UploadTask runnable = new UploadTask(this, appId, url, postContent, map, updateUpload);

			queue.post(runnable);
		} catch (IllegalArgumentException | MalformedURLException | URISyntaxException e) {
			MeasurementLog logger = service.logger;
			MeasurementService.ensureInitialized(logger);
			logger.error.log("Failed to parse URL. Not uploading MeasurementBatch. appId", MeasurementLog.wrapAppId(appId), urlStr);
		}
	}
}
