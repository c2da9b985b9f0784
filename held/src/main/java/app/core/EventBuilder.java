/*
 * Collects event fields through setters and two mark methods, then build passes all thirteen
 * fields to EventRecord2 in declaration order. Nothing is validated, so fields that are never set
 * reach the record as null or 0. build can be called more than once, and each call creates a
 * record from the current values.
 */
package app.core;

public final class EventBuilder {
    public long timestampMillis;
    public String sessionId;
    public String messageId;
    public EventCategory category;
    public Platform platform;
    public String screenName;
    public String title;
    public int retryCount;
    public int attempts;
    public String deviceModel;
    public DeliveryStatus status;
    public String source;
    public String target;

    /**
     * The argument order must match EventRecord2's constructor. retryCount and attempts are both
     * int, and source and target are both String, so swapping either pair would still compile.
     */
    public final EventRecord2 build() {
        return new EventRecord2(timestampMillis,
                sessionId,
                messageId,
                category,
                platform,
                screenName,
                title,
                retryCount,
                attempts,
                deviceModel,
                status,
                source,
                target);
    }

    public final void setSource(String source) {
        this.source = source;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setTarget(String target) {
        this.target = target;
    }

    /**
     * Nothing else sets status, so it stays null unless this is called.
     */
    public final void markDelivered() {
        this.status = DeliveryStatus.MESSAGE_DELIVERED;
    }

    public final void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public final void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public final void setCategory(EventCategory category) {
        this.category = category;
    }

    public final void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public final void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public final void setTimestampMillis(long timestampMillis) {
        this.timestampMillis = timestampMillis;
    }

    /**
     * Nothing else sets platform, so it stays null unless this is called.
     */
    public final void markAndroid() {
        this.platform = Platform.ANDROID;
    }

    public final void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public final void setAttempts(int attempts) {
        this.attempts = attempts;
    }

}
