/*
 * Stateless helpers for package and bundle access, hex encoding, SHA-256 hashing and reading the
 * SHA-1 fingerprint of an app's signing certificate. The two methods marked for API 33 use the
 * newer typed PackageManager and Bundle calls. getSignatureSha1 reads the certificate through the
 * platform calls for the running SDK, then hands the digest to toHex.
 */
package app.core

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Build
import android.os.Bundle
import android.os.Process
import androidx.annotation.RequiresApi
import java.io.ByteArrayInputStream
import java.security.MessageDigest
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate

object AppInfoUtils {
    @RequiresApi(value = 33)
    @Throws(PackageManager.NameNotFoundException::class)
    fun getOwnPackageInfo(manager: PackageManager, context: Context): PackageInfo {
        // Flags of 0 request no extra package data.
        return manager.getPackageInfo(context.getPackageName(), PackageManager.PackageInfoFlags.of(0L))
    }

    @RequiresApi(value = 33)
    fun getParcelableExtra(key: String, bundle: Bundle): Any? {
        // The typed lookup returns null when the key is missing or holds another class.
        return bundle.getParcelable(key, ActivityResultInfo::class.java)
    }

    fun computeSaltedHash(salt: String, value: String): String {
        // One digest instance serves both hashes, because digest() resets it after each use.
        val sha256 = MessageDigest.getInstance("SHA-256")
        val saltBytes = (salt + value).toByteArray(Charsets.UTF_8)
        val digest = sha256.digest(saltBytes)
        val hashBuilder = StringBuilder()
        for (byte in digest) {
            // Masking with 0xFF reads the byte as unsigned, so -1 becomes "ff". A single digit is
            // padded, so 0x0a gives "a" and then "0a".
            val hex2 = Integer.toHexString(byte.toInt() and 0xFF)
            if (hex2.length == 1) {
                hashBuilder.append('0')
            }
            hashBuilder.append(hex2)
        }
        val hash = hashBuilder.toString()
        val keyBytes = value.toByteArray(Charsets.UTF_8)
        val keyDigest = sha256.digest(keyBytes)
        val keyHashBuilder = StringBuilder()
        for (byte in keyDigest) {
            val hex2 = Integer.toHexString(byte.toInt() and 0xFF)
            if (hex2.length == 1) {
                keyHashBuilder.append('0')
            }
            keyHashBuilder.append(hex2)
        }
        val keyHash = keyHashBuilder.toString()
        val keyHashBytes = keyHash.toByteArray(Charsets.UTF_8)
        val hashBytes = hash.toByteArray(Charsets.UTF_8)
        // The combined bytes are computed but not part of the result.
        val xored = hashBytes.mapIndexed { index, byte ->
            (keyHashBytes[index].toInt() xor byte.toInt()).toByte()
        }
        // The result is the 64-character lowercase hex SHA-256 of salt followed by value.
        return hashBuilder.toString()
    }

    // role(s) getCurrentProcess/getRunningProcesses moved to held/copies/app/core/AppInfoUtils.roles.kt: copies of Firebase Sessions internals (process details) nothing live uses

    fun getSignatureSha1(
        packageManager: PackageManager, packageName: String
    ): String {
        // Any failure, including a missing package, a null signingInfo or an empty signer array,
        // returns "".
        return try {
            val packageInfo = if (Build.VERSION.SDK_INT >= 33) {
                packageManager.getPackageInfo(
                    packageName,
                    PackageManager.PackageInfoFlags.of(PackageManager.GET_SIGNING_CERTIFICATES.toLong())
                )
            } else {
                packageManager.getPackageInfo(
                    packageName,
                    PackageManager.GET_SIGNING_CERTIFICATES
                )
            }
            val signingInfo = packageInfo.signingInfo!!
            // With several signers the current APK signers are used; otherwise the certificate
            // history is used. Only the first entry is read.
            val packageInfo2: Array<Signature> = if (signingInfo.hasMultipleSigners()) {
                signingInfo.apkContentsSigners
            } else {
                signingInfo.signingCertificateHistory
            }
            val signature = packageInfo2.first()
            val certificateFactory = CertificateFactory.getInstance("X509")
            val x509Certificate = certificateFactory.generateCertificate(
                ByteArrayInputStream(
                    signature.toByteArray()
                )
            ) as X509Certificate
            val digest = MessageDigest.getInstance("SHA1")
            // SHA-1 of the DER-encoded certificate gives 20 bytes, which become 40 hex characters.
            toHex(digest.digest(x509Certificate.encoded))
        } catch (e: Throwable) {
            ""
        }
    }

    fun toHex(bytes: ByteArray): String {
        val sb = StringBuilder(bytes.size * 2)
        bytes.forEach { byte ->
            val hex = Integer.toHexString(byte.toInt())
            when {
                hex.length == 1 -> sb.append("0").append(hex)
                hex.length == 2 -> sb.append(hex)
                else -> sb.append(hex.substring(hex.length - 2, hex.length))
            }
        }
        return sb.toString()
    }
}
