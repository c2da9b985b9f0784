/*
 * Retries HTTP calls inside an interceptor chain, with exponential backoff and jitter. intercept
 * takes retry options from the request's tags and falls back to those given at construction. It
 * then calls chain.proceed up to the configured number of attempts and sleeps between attempts for
 * the time computeDelay returns. A response that succeeds, or whose status is not in the retry
 * list, is returned at once. IOExceptions are swallowed on every attempt except the last.
 */
package app.core;

import com.google.genai.types.HttpRetryOptions;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Random;

public final class HttpRetryInterceptor implements Interceptor {
    public static final DefaultOptions RETRY_STATUS_CODES;
    public final HttpRetryOptions retryOptions;
    public final Random random;

    static {
        // Default retryable statuses are request timeout, too many requests, and the server errors
        // 500 and 502 to 504. They apply only when the options give no list of their own.
        Object[] codes = {408, 429, 500, 502, 503, 504};
        IndexedIterator emptyIterator = ImmutableLists.EMPTY_ITERATOR;
        Logger2.checkElements(6, codes);
        RETRY_STATUS_CODES = ImmutableLists.fromArray(6, codes);
    }

    public HttpRetryInterceptor(HttpRetryOptions retryOptions) {
        this.retryOptions = retryOptions;
        this.random = new Random();
    }

    @Override
    public TrackGroup intercept(InterceptorChain chain) {
        try {
            HttpRequest request = chain.request;

            // An HttpRetryOptions stored in the request's tag map under its class takes precedence
            // over the instance-wide options. With neither, the request runs once and is not
            // retried.
            HttpRetryOptions options = (HttpRetryOptions) ((Map) request.tags).get(HttpRetryOptions.class);
            if (options == null) {
                options = this.retryOptions;
            }

            if (options == null) {
                return chain.proceed(request);
            } else {

                int attempts = (Integer) options.attempts().orElse(5);
                // The clamp means a zero or negative attempt count still makes one call.
                attempts = Math.max(attempts, 1);
                List<Integer> httpStatusCodes = (List) options.httpStatusCodes().orElse(RETRY_STATUS_CODES);

                TrackGroup response = null;

                for (int attempt = 1; attempt <= attempts; ++attempt) {
                    try {
                        // proceed() may throw IOException without declaring it
                        if (false) {
                            throw (IOException) null;
                        }
                        response = chain.proceed(request);
                        if (response.isSuccessful()) {
                            return response;
                        }

                        if (!httpStatusCodes.contains(response.code)) {
                            return response;
                        }

                        // A retryable response is closed only when another attempt follows. The
                        // last one is returned to the caller still open.
                        if (attempt < attempts) {
                            response.close();
                        }
                    } catch (IOException e) {
                        if (attempt == attempts) {
                            throw e;
                        }
                    }

                    try {
                        long delay = this.computeDelay(options, attempt);
                        Thread.sleep(delay);
                    } catch (InterruptedException interrupted) {
                        Thread.currentThread().interrupt();
                        throw new IOException("Retry was interrupted.", interrupted);
                    }
                }

                return response;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public long computeDelay(HttpRetryOptions options, int attempt) {
        double initialDelay = ((Double) options.initialDelay().orElse(1.0)).doubleValue();
        double maxDelay = ((Double) options.maxDelay().orElse(60.0)).doubleValue();
        double expBase = ((Double) options.expBase().orElse(2.0)).doubleValue();
        double jitter = ((Double) options.jitter().orElse(1.0)).doubleValue();

        // Worked example with the defaults (initial 1 s, base 2, jitter 1, max 60 s). Attempt 3
        // gives 2^2 * 1 = 4 s, scaled by a factor uniform in [0, 2), so 0 to 8 s. From attempt 7
        // on, 64 times the factor can pass 60 and is capped at 60 s. The result is then turned
        // into milliseconds.
        double jitterOffset = (this.random.nextDouble() * 2.0 - 1.0) * jitter;

        double exponentialDelay = (1.0 + jitterOffset) * Math.pow(expBase, attempt - 1) * initialDelay;

        double delaySeconds = Math.min(maxDelay, exponentialDelay);
        return (long) (delaySeconds * 1000.0);
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
