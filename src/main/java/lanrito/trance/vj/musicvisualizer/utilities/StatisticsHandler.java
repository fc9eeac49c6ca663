/*
 * Logs one Firebase Analytics select-content event on each call to statistics, with the given
 * string as the content type; the constructor fetches the analytics instance once and every event
 * goes through it.
 */
package lanrito.trance.vj.musicvisualizer.utilities;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class StatisticsHandler {

    private final FirebaseAnalytics mFirebaseAnalytics;

    public StatisticsHandler(Context context) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    public void statistics(String event) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, event);
        if (mFirebaseAnalytics != null)
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
    }
}
