/*
 * WorkManagerHelper subtype whose only added behaviour is rendering as IN_PROGRESS.
 */
package app.core;

public final class InProgressStatus extends WorkManagerHelper {
    @Override
    public final String toString() {
        return "IN_PROGRESS";
    }
}
