/*
 * The phone's screen while the visual is cast: its cast button starts the session on the chosen
 * device (PresentationService shows the visual there), and it opens the cast settings, gyroscope
 * and radio screens. DestroyActivity ends the cast display and closes the running instance of
 * this screen.
 */
package lanrito.trance.vj.musicvisualizer.chromecast;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.mediarouter.media.MediaRouteSelector;
import androidx.mediarouter.media.MediaRouter;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.CastMediaControlIntent;
import com.google.android.gms.cast.CastRemoteDisplayLocalService;
import com.google.android.gms.common.api.Status;

import lanrito.trance.vj.musicvisualizer.R;
import lanrito.trance.vj.musicvisualizer.contexts.IBaseActivity;
import lanrito.trance.vj.musicvisualizer.contexts.MainMenuActivity;
import lanrito.trance.vj.musicvisualizer.contexts.MyService;

public class CastRemoteDisplayActivity extends AppCompatActivity implements IBaseActivity {

    /**
     * The most recently resumed instance. It is static so that DestroyActivity, which may be
     * called on a different instance, can still finish the screen that is showing.
     */
    private static CastRemoteDisplayActivity running;
    private MediaRouter mediaRouter;

    /**
     * Selecting a cast route in the button's dialog starts casting to that route's device, and
     * unselecting it stops the cast service.
     */
    private final MediaRouter.Callback routeCallback = new MediaRouter.Callback() {
        @Override
        public void onRouteSelected(MediaRouter router, MediaRouter.RouteInfo route) {
            startCast(CastDevice.getFromBundle(route.getExtras()));
        }

        @Override
        public void onRouteUnselected(MediaRouter router, MediaRouter.RouteInfo route) {
            CastRemoteDisplayLocalService.stopService();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Only routes that support the app id in R.string.cast_app_id are offered, and startCast
        // passes that same id to the service.
        MediaRouteSelector selector = new MediaRouteSelector.Builder()
                .addControlCategory(CastMediaControlIntent.categoryForCast(getString(R.string.cast_app_id)))
                .build();
        MediaRouteButton castButton = new MediaRouteButton(this);
        castButton.setRouteSelector(selector);
        layout.addView(castButton);
        mediaRouter = MediaRouter.getInstance(this);
        // The discovery flag keeps scanning for devices while the callback is registered.
        // onDestroy removes the callback so the router does not keep holding this activity.
        mediaRouter.addCallback(selector, routeCallback, MediaRouter.CALLBACK_FLAG_REQUEST_DISCOVERY);
        addButton(layout, R.string.cast_settings, SettingsActivityCast.class);
        addButton(layout, R.string.cast_gyro, GyroCast.class);
        addButton(layout, R.string.cast_radio, RadioActivityCast.class);
        setContentView(layout);
    }

    private void addButton(LinearLayout layout, int text, Class<?> screen) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(v -> {
            // The flag is set in MyService before the other screen starts.
            MyService.activityChanging = true;
            startActivity(new Intent(this, screen));
        });
        layout.addView(button);
    }

    private void startCast(CastDevice device) {
        // Tapping the cast notification reopens this screen. FLAG_IMMUTABLE is the mutability flag
        // that newer Android versions require.
        PendingIntent toThisScreen = PendingIntent.getActivity(this, 0,
                new Intent(this, CastRemoteDisplayActivity.class), PendingIntent.FLAG_IMMUTABLE);
        CastRemoteDisplayLocalService.NotificationSettings notification =
                new CastRemoteDisplayLocalService.NotificationSettings.Builder()
                        .setNotificationPendingIntent(toThisScreen).build();
        // Of the session callbacks, only the error callback acts: it stops the service, which ends
        // the cast. The other callbacks are left empty.
        CastRemoteDisplayLocalService.startService(this, PresentationService.class,
                getString(R.string.cast_app_id), device, notification,
                new CastRemoteDisplayLocalService.Callbacks() {
                    @Override
                    public void onServiceCreated(CastRemoteDisplayLocalService service) {
                    }

                    @Override
                    public void onRemoteDisplaySessionStarted(CastRemoteDisplayLocalService service) {
                    }

                    @Override
                    public void onRemoteDisplaySessionError(Status errorReason) {
                        CastRemoteDisplayLocalService.stopService();
                    }

                    @Override
                    public void onRemoteDisplaySessionEnded(CastRemoteDisplayLocalService service) {
                    }

                    @Override
                    public void onRemoteDisplayMuteStateChanged(boolean muted) {
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume claims both the shared running slot and MainMenuActivity.g_BaseActivity, so
        // code that uses either one reaches this screen.
        running = this;
        MainMenuActivity.g_BaseActivity = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mediaRouter.removeCallback(routeCallback);
        // The slot is cleared only if it still points here, because a newer instance may already
        // have resumed and replaced it.
        if (running == this)
            running = null;
    }

    /**
     * Stops the cast service and finishes the running instance, which may not be this object; when
     * no instance is running, only the service stop happens.
     */
    public void DestroyActivity() {
        CastRemoteDisplayLocalService.stopService();
        if (running != null)
            running.finish();
    }

    @Override
    public Context getContext() {
        return this;
    }
}
