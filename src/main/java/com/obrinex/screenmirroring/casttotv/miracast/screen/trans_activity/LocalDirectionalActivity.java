/*
 * Acts as a transparent trampoline with no transition animation: it starts the app's launcher
 * activity, or StartActivity when the package has none, in a new task, passes on whether
 * FROM_REMOTE was set as IS_FROM_NOTIFY, and finishes at once.
 */
package com.obrinex.screenmirroring.casttotv.miracast.screen.trans_activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import com.obrinex.screenmirroring.casttotv.miracast.screen.start.StartActivity;

public final class LocalDirectionalActivity extends Activity {
    public boolean fromRemote;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        overridePendingTransition(0, 0);
        // A missing intent or extra gives false, so StartActivity takes its normal route to the
        // main screen.
        fromRemote = getIntent() != null && getIntent().getBooleanExtra("FROM_REMOTE", false);
        Intent launchIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        Intent intentToStart = launchIntent != null ? launchIntent : new Intent(LocalDirectionalActivity.this, StartActivity.class);
        intentToStart.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intentToStart.putExtra("IS_FROM_NOTIFY", fromRemote);
        startActivity(intentToStart);
        finish();
    }
}
