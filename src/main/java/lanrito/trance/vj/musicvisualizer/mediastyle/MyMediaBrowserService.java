/*
 * Declares a media browser service with no browsable content. onGetRoot returns null, which
 * refuses every client connection, and onLoadChildren never sends a result.
 */
package lanrito.trance.vj.musicvisualizer.mediastyle;

import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;

import androidx.media.MediaBrowserServiceCompat;

import java.util.List;

public class MyMediaBrowserService extends MediaBrowserServiceCompat {

    @Override
    public BrowserRoot onGetRoot(String clientPackageName, int clientUid, Bundle rootHints) {
        return null;
    }

    @Override
    public void onLoadChildren(String parentId, Result<List<MediaBrowserCompat.MediaItem>> result) {

    }
}
