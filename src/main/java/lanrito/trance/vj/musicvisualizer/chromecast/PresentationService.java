/*
 * The cast session's service: the Cast framework hands it the cast display, on which it shows
 * FirstScreenPresentation, and asks it to dismiss the presentation when the session ends.
 */
package lanrito.trance.vj.musicvisualizer.chromecast;

import android.view.Display;

import com.google.android.gms.cast.CastRemoteDisplayLocalService;

import lanrito.trance.vj.musicvisualizer.utilities.SettingsHandlerMM;

public class PresentationService extends CastRemoteDisplayLocalService {

    private FirstScreenPresentation presentation;

    @Override
    public void onCreatePresentation(Display display) {
        onDismissPresentation();
        presentation = new FirstScreenPresentation(this, display);
        presentation.show();
    }

    @Override
    public void onDismissPresentation() {
        if (presentation != null) {
            presentation.dismiss();
            presentation = null;
            SettingsHandlerMM.cast = false;
        }
    }
}
