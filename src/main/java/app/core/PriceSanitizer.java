package app.core;

import java.util.regex.Pattern;

/**
 * Text checks around billing prices and device addresses. sanitize turns the no-break and narrow
 * spaces the store puts in formatted prices ("4,99 €") into plain spaces and trims the text;
 * matches / isIpAddress tell whether a text is a dotted IPv4 address.
 */
public final class PriceSanitizer {
    public static final Pattern PATTERN = Pattern.compile("[\\u00A0\\u202F\\u2007\\s]+");
    private static final Pattern IPV4 = Pattern.compile("^((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)$");

    private PriceSanitizer() {
    }

    public static String sanitize(String price) {
        if (price == null) {
            return "";
        }
        return PATTERN.matcher(price).replaceAll(" ").trim();
    }

    public static boolean matches(String address) {
        return address != null && IPV4.matcher(address).matches();
    }

    public static boolean isIpAddress(String address) {
        return matches(address);
    }
}
