/*
 * The launcher's name is printed first, then one line per started service, then the screen text.
 * Services are drained before the window is walked.
 */
package lanrito.trance.vj.musicvisualizer.contexts;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app in its host, Robolectric (README "## Start"): launches the manifest's launcher
 * activity, runs the service it starts, and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The launch intent comes from the package manager, so the activity started is the
        // manifest's launcher, whatever its class.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
        System.out.println("Launcher: " + activity.getClass().getSimpleName());

        Intent started;
        // Each call returns the next recorded start and consumes it; the loop ends at null once
        // every start the activity made has been run.
        while ((started = shadowOf(activity).getNextStartedService()) != null) {
            Service service = Robolectric.buildService(
                    Class.forName(started.getComponent().getClassName()).asSubclass(Service.class), started)
                    .create().startCommand(0, 1).get();
            // Posted main-thread work runs before the foreground notification is read.
            ShadowLooper.idleMainLooper();
            // This is null when the service never went to the foreground, and then only the
            // service name is printed.
            Notification notification = shadowOf(service).getLastForegroundNotification();
            System.out.println("Service: " + service.getClass().getSimpleName()
                    + (notification == null ? "" : ", in the foreground, notification: "
                    + notification.extras.getCharSequence(Notification.EXTRA_TITLE) + " / "
                    + notification.extras.getCharSequence(Notification.EXTRA_TEXT)));
        }
        System.out.println("Screen:");
        print(activity.getWindow().getDecorView());
    }

    /**
     * A depth-first walk of the view tree. A view that isn't VISIBLE is skipped with its whole
     * subtree, and TextView subclasses such as buttons print under their own class name.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println("  [" + view.getClass().getSimpleName() + "] " + ((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i));
    }
}
