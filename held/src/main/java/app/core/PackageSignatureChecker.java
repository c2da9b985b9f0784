/*
 * Resolves a checksum string for the installed app from three sources in turn: a checksum carried
 * in a fetched settings response, a platform checksum request on API 31 and later, and a digest of
 * the APK file. Each stage runs only while the result is still empty, and RemoteSettings flags can
 * skip the first and last stages. Failures are swallowed, so the result can be empty.
 */
package app.core;

import android.content.Context;
import android.os.Build;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class PackageSignatureChecker {

    public final AppConfig3 config;
    public final RemoteSettings settings;

    public final ListenableStep signatureFuture;

    public PackageSignatureChecker(Context applicationContext, Executor backgroundExecutor, RemoteSettings settings, AppConfig3 config) {
        this.config = config;
        this.settings = settings;
        // The SignatureTask is submitted to the background executor as soon as the checker is
        // built.
        ListenableStep signatureFuture = FutureUtils.submit(new SignatureTask(0, this, applicationContext), backgroundExecutor);
        this.signatureFuture =  signatureFuture;
    }

    /**
     * Streams the APK through a digest named SHA256 in 16 KiB chunks and encodes the hash with
     * ChecksumUtil; a missing or unreadable file, an I/O error or an unknown algorithm yields an
     * empty string.
     */
    public static String computeApkHash(Context context) {
        try {
            String apkPath = context.getPackageResourcePath();
            File apkFile = new File(apkPath);

            if (!apkFile.exists() || !apkFile.canRead()) return "";
            try (FileInputStream fis = new FileInputStream(apkFile)) {
                byte[] buffer = new byte[16384];
                int bytesRead;

                MessageDigest digest = MessageDigest.getInstance("SHA256");
                bytesRead = fis.read(buffer);
                while (bytesRead != -1) {
                    digest.update(buffer, 0, bytesRead);
                    bytesRead = fis.read(buffer);
                }
                byte[] hash = digest.digest();
                return ChecksumUtil.DEFAULT
                        .standard()
                        .encode(hash.length, hash);
            }
        } catch (UnsupportedOperationException | IOException | NoSuchAlgorithmException e) {
            return "";
        }
    }

    public final String getSignatureChecksum(Context context) {
        String cached = "";
        ListenableStep settingsFuture = (ListenableStep) this.config.settingsFuture;
        // A null settings future from config skips this stage.
        if (!settings.skipCachedChecksum() && settingsFuture != null) {
            // On API 31 and later an unfinished fetch is not waited for and the platform stage
            // follows; older versions block for up to getTimeoutMillis milliseconds.
            if (!(Build.VERSION.SDK_INT < 31) && !settingsFuture.isDone()) {
                cached = "";
            } else {
                try {
                    // This local shadows the RemoteSettings field, hence this.settings for the
                    // timeout; interruption, failure or timeout leave the result empty.
                    SettingsResponse settings = (SettingsResponse) settingsFuture.get(this.settings.getTimeoutMillis(), TimeUnit.MILLISECONDS);
                    if (settings != null && settings.hasChecksum()) {
                        cached = settings.getChecksum();
                    }
                } catch (InterruptedException | ExecutionException | TimeoutException e) {
                    // ignore
                }
            }
        }
        // requestChecksums exists only from API 31, so this stage is gated on the SDK level too.
        if (cached.equals("") && Build.VERSION.SDK_INT >= 31) {
            Future checksumFuture;
            try {
                String packageName = context.getPackageName();

                CertificateFactory certificateFactory = CertificateFactory.getInstance("");
                byte[] certBytes =
                        ChecksumUtil.DEFAULT
                                .standard()
                                .decode("");
                List<Certificate> certificateList = new ArrayList<>();
                certificateList.add(certificateFactory.generateCertificate(new ByteArrayInputStream(certBytes)));
                // Non-user builds trust a second certificate besides the first.
                if (!Build.TYPE.equals("user")) {

                    byte[] debugCertificate =
                            ChecksumUtil.DEFAULT
                                    .standard()
                                    .decode("");

                    certificateList.add(certificateFactory.generateCertificate(new ByteArrayInputStream(debugCertificate)));
                }
                // The request excludes split APKs and passes the certificates as trusted
                // installers; the answer is taken from the callback's future.
                CheckSumsCb checksumCallBack = new CheckSumsCb();
                context
                        .getPackageManager()
                        .requestChecksums(packageName, false, 8, certificateList, checksumCallBack);
                checksumFuture = checksumCallBack.future;
            } catch (Throwable err) {
                // Any throwable while building certificates or making the request falls back to a
                // completed future holding an empty string.
                checksumFuture = FutureUtils.immediate("");
            }
            try {
                // This get has no timeout, so the caller blocks until the future completes; values
                // that isNullOrEmpty accepts are ignored.
                String signatureChecksum = (String) checksumFuture.get();
                if (!ResultUtils.isNullOrEmpty(signatureChecksum)) {
                    cached = signatureChecksum;
                }
            } catch (InterruptedException | ExecutionException e) {
            }
        }
        // Last resort, unless skipApkHash is set; computeApkHash already turns its own failures
        // into an empty string.
        if (cached.equals("") && !settings.skipApkHash()) {
            try {
                cached = computeApkHash(context);
            } catch (ClassCastException e) {
                // ignored
            }
        }
        return cached;
    }
}
