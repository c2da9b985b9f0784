package app.core;

/**
 * Why an in-house ad did not load: the SDK's own codes, or the HTTP status the ads server answered
 * with.
 */
public final class AdError {
    public static final int FAILED_TO_GET_DATA = 1;
    public static final int FAILED_TO_GET_TOKEN = 2;

    public final int code;
    public final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public static AdError fromCode(int code) {
        switch (code) {
            case FAILED_TO_GET_DATA:
                return new AdError(code, "Failed to get data");
            case FAILED_TO_GET_TOKEN:
                return new AdError(code, "Failed to get token");
            default:
                return new AdError(code, "Error code: " + code);
        }
    }

    @Override
    public final String toString() {
        return "AdError(code=" + this.code + ", message=" + this.message + ")";
    }
}
