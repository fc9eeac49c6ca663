/*
 * Receives media button broadcasts and forwards play, pause, stop, next and previous key presses
 * to the running service. It acts only on key-down events, so a press is not handled a second time
 * on release. This override replaces the base receiver's handling, because super.onReceive is not
 * called.
 */
package lanrito.trance.vj.musicvisualizer.mediastyle;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import androidx.media.session.MediaButtonReceiver;

import lanrito.trance.vj.musicvisualizer.contexts.MyService;

public class MediaButtonIntentReceiver extends MediaButtonReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Intents with any other action are ignored.
        if (intent.getAction().equals(Intent.ACTION_MEDIA_BUTTON)) {
            // handle media button.
            KeyEvent ev = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);

            // Validate event is not null, and the action is key down.
            if (ev != null && ev.getAction() == KeyEvent.ACTION_DOWN) {
                // Each case checks the static service instance separately, so a press that arrives
                // while no service is running is dropped. Other key codes fall to the default case
                // and do nothing.
                int keycode = ev.getKeyCode();
                switch (keycode) {
                    case KeyEvent.KEYCODE_MEDIA_PLAY:
                        if (MyService.instance != null) {
                            MyService.instance.onMediaButton(KeyEvent.KEYCODE_MEDIA_PLAY);
                        }
                        break;
                    case KeyEvent.KEYCODE_MEDIA_NEXT:
                        if (MyService.instance != null) {
                            MyService.instance.onMediaButton(KeyEvent.KEYCODE_MEDIA_NEXT);
                        }
                        break;
                    case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                        if (MyService.instance != null) {
                            MyService.instance.onMediaButton(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
                        }
                        break;
                    case KeyEvent.KEYCODE_MEDIA_STOP:
                        if (MyService.instance != null) {
                            MyService.instance.onMediaButton(KeyEvent.KEYCODE_MEDIA_STOP);
                        }
                        break;
                    case KeyEvent.KEYCODE_MEDIA_PAUSE:
                        if (MyService.instance != null) {
                            MyService.instance.onMediaButton(KeyEvent.KEYCODE_MEDIA_PAUSE);
                        }
                    default:
                        break;
                }
            }
        }
    }
}
