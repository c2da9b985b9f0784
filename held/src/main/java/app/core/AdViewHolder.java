/*
 * Contract for an object that owns a rendered ad. It exposes the ad's views, session, tracking
 * data and raw request and response JSON, and as a click and touch listener it receives input on
 * those views.
 */
package app.core;

import android.view.View;
import android.widget.FrameLayout;

import java.util.Map;

import org.json.JSONObject;

public interface AdViewHolder extends View.OnClickListener, View.OnTouchListener {
    
    AdSessionInfo getAdSession();

    
    View getRootView();

    
    FrameLayout getContainer();

    
    View findViewByKey(String key);

    
    Map getMetadata();

    
    Map getTrackingMap();

    
    Map getExtras();

    
    ObjectHandle getTracker();

    JSONObject getRequestJSON();

    JSONObject getResponseJSON();

    void bindView(View rootView, String unitId);

    String getAdUnitId();
}
