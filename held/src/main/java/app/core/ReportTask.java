/*
 * Deferred action that reports a JSON payload through the app-wide reporter, tagged with the
 * config id and the session token. type selects a branch in execute, and both branches send the
 * same fields.
 */
package app.core;

import android.content.Context;

import org.json.JSONObject;

public final class ReportTask implements PendingAction {
    public final int type;

    /**
     * Everything execute needs is captured at construction and held in final fields.
     */
    public final Context context;
    public final AdConfig config;
    public final Request3 payload;
    public final RequestSession session;

    public ReportTask(
            final Context context,
            final AdConfig s,
            final Request3 p,
            final RequestSession session,
            final int type
    ) {
        this.type    = type;
        this.context = context;
        this.config  = s;
        this.payload = p;
        this.session = session;


    }

    @Override
    public final void execute() {
        switch (type) {

            case 0:
                // payload.json must be non-null, since it is turned into a string for the report.
                JSONObject androidData = this.payload.json;
                AppComponents2.INSTANCE.reporter.report(
                        this.context,
                        this.config.id,
                        androidData.toString(),
                        this.session.token
                );
                break;


            default:
                JSONObject data = this.payload.json;
                AppComponents2.INSTANCE.reporter.report(
                        this.context,
                        this.config.id,
                        data.toString(),
                        this.session.token
                );
                break;
        }
    }
}
