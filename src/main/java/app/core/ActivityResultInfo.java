package app.core;

import android.content.Intent;

/**
 * The result of an activity started for a result (startActivityForResultSafe): the result code
 * (-1 is Activity.RESULT_OK) and the returned data, such as the screen-capture grant.
 */
public final class ActivityResultInfo {
    public final int resultCode;
    public final Intent data;

    public ActivityResultInfo(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }
}
