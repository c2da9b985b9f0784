/*
 * Builds the detail string for a mirroring error. For reasons in retryableReasons, it checks
 * Wi-Fi, VPN, host reachability and the host registered for the device. It may append a short code
 * derived from the throwable, then right-pads the detail in front of a "|wifi-state|tv-state" tag.
 * Any other reason returns detail unchanged.
 */
package app.core;

import android.content.Context;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import kotlin.sequences.SequencesKt;
import kotlin.text.StringsKt;

public abstract class NetworkErrors {

    /**
     * Only these three reasons get the network checks and the state tag.
     */
    public static final Set retryableReasons = FutureUtil.setOf(new String[]{"network", "reconnect_failed", "start_timeout"});

    /**
     * Substrings of error messages mapped to short error codes.
     */
    public static final List errorPatterns = ListUtils3.listOf(new Pair2[]{
            new Pair2("connection refused", "refused"),
            new Pair2("connection reset", "reset"),
            new Pair2("broken pipe", "reset"),
            new Pair2("software caused connection abort", "reset"),
            new Pair2("no route to host", "no_route"),
            new Pair2("network is unreachable", "unreachable"),
            new Pair2("host is down", "host_down"),
            new Pair2("i/o timeout", "timeout"),
            new Pair2("timed out", "timeout"),
            new Pair2("unexpected eof", "eof"),
            new Pair2(": eof", "eof"),
            new Pair2("use of closed network connection", "closed"),
            new Pair2("connection closed", "closed"),
            new Pair2("unreachable", "unreachable")
    });

    /**
     * device is dereferenced in every case; for retryable reasons reason and detail are
     * dereferenced too, so they must not be null there.
     */
    public static String formatErrorDetail(
            Context context,
            String reason,
            String detail,
            Throwable throwable,
            MirrorCommand failType,
            ErrorMetadata device
    ) {
        String connectedHost = device.host;
        String wifiState = "";
        String tvState = "";

        if (retryableReasons.contains(reason)) {
            NetworkInfo2.INSTANCE.init(context);
            boolean networkEnabled = NetworkInfo2.isWifiEnabled();
            boolean vpnActive = NetworkInfo2.isVpnActive();
            boolean reachable = FutureUtil.getWifiHelper(context).isHostReachable(connectedHost);
            String wifiState2 = "";

            // wifiState becomes "no_wifi" when Wi-Fi is off. It becomes "wifi" only when Wi-Fi is
            // on, no VPN is active and the host is reachable; otherwise it stays empty.
            if (!networkEnabled) {
                wifiState = "no_wifi";
            } else if (vpnActive) {
                wifiState = "";
            } else if (!reachable) {
                wifiState = wifiState2;
            } else {
                wifiState = "wifi";
            }

            DeviceEntry deviceEntry = (DeviceEntry) DeviceRegistry4.devices
                    .get(DeviceRegistry4.getKey(device));
            // wifiState2 is reused for the host the registry holds for this device; null means
            // there is no entry, or the entry has no device.
            wifiState2 = null;
            if (deviceEntry != null) {
                ErrorMetadata errorMetadata = deviceEntry.device;
                if (errorMetadata != null) {
                    wifiState2 = errorMetadata.host;
                }
            }

            // tv_unknown when the registry has no host, tv_moved when that host differs from the
            // failing connection's host, and tv_same when it matches.
            if (wifiState2 == null) {
                tvState = "tv_unknown";
            } else if (!wifiState2.equals(connectedHost)) {
                tvState = "tv_moved";
            } else {
                tvState = "tv_same";
            }

            if (retryableReasons.contains(reason)) {
                // The code lookup runs only for network failures, detected case-sensitively in
                // reason or detail, and never for MirrorCommand.DEADLINE.
                if ((reason.equals("network") || detail.equals("network") || StringsKt.contains(detail, ":network", false)) && failType != MirrorCommand.DEADLINE) {
                    String str = AtomicHelper3.describe(throwable);
                    // The first pattern contained in the described throwable wins, so list order
                    // decides. "read tcp: i/o timeout" gives timeout, and "unexpected eof" is
                    // tried before ": eof".
                    Iterator iterator = errorPatterns.iterator();
                    Object wifiState4;
                    while (true) {
                        if (!iterator.hasNext()) {
                            wifiState4 = null;
                            break;
                        }
                        Object o = iterator.next();
                        if (StringsKt.contains(str, (String) ((Pair2) o).pattern, false)) {
                            wifiState4 = o;
                            break;
                        }
                    }
                    Pair2 st = (Pair2) wifiState4;
                    String errString = null;

                    // Without a pattern match, an IOException in the cause chain gives an empty
                    // code; with neither, errString stays null and detail is left as it is.
                    if (st != null) {
                        errString = (String) st.tag;
                    } else {
                        // Walk at most 8 throwables of the cause chain.
                        Iterator it2 = SequencesKt.take(
                                SequencesKt.generateSequence(throwable, new FunctionAdapter(7)),
                                8).iterator();

                        while (true) {
                            if (!it2.hasNext()) {
                                break;
                            }
                            if (((Throwable) it2.next()) instanceof IOException) {
                                errString = "";
                                break;
                            }
                        }
                    }

                    // A code is joined with ":" unless detail is empty, so detail "start" with
                    // code "reset" becomes "start:reset".
                    if (errString != null) {
                        if ((detail).equals("")) {
                            detail = errString;
                        } else {
                            detail = detail + ":" + errString;
                        }
                    }
                }

                String stateTag = "|" + wifiState + "|" + tvState;
                // "|wifi|tv_same" has 13 characters, so detail is padded to 87 and the result has
                // 100 characters. A longer detail is kept whole. padLen stays positive because the
                // longest possible tag has 19 characters.
                int padLen = 100 - stateTag.length();
                return StringsKt.padEnd(detail, padLen, ' ').concat(stateTag);
            }
        }

        return detail;
    }
}
