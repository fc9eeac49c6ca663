/*
 * Checks and requests audio recording and audio-file read permission for one Activity. The read
 * permission is READ_MEDIA_AUDIO on Android 13 and later and READ_EXTERNAL_STORAGE below that.
 * checkPermissions asks alreadyGranted first. If anything is missing, it shows a rationale dialog
 * whose OK button calls makeRequest, or calls makeRequest directly.
 */
package lanrito.trance.vj.musicvisualizer.contexts;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import lanrito.trance.vj.musicvisualizer.R;

public class PermissionHandler {

    Activity activity;
    static final int MY_REQUEST_CODE = 200;
    /**
     * Chosen once when the class loads, from the SDK level of the running device.
     */
    static final String[] PERMISSIONS_STORAGE = {Manifest.permission.RECORD_AUDIO,
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_AUDIO
                    : Manifest.permission.READ_EXTERNAL_STORAGE};

    public PermissionHandler(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns true only if RECORD_AUDIO and reading audio files are already granted; otherwise it
     * starts an asynchronous request and returns false, and the outcome comes back with
     * MY_REQUEST_CODE.
     */
    boolean checkPermissions() {
        boolean permission = alreadyGranted(activity, PERMISSIONS_STORAGE);

        if (!permission) {
            // The rationale is checked only for RECORD_AUDIO; if only the read permission is
            // missing, the request goes out without a dialog.
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity,
                    Manifest.permission.RECORD_AUDIO)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setMessage(R.string.perm1);
                builder.setTitle(R.string.perm3);
                builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        makeRequest(activity);
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();
                return false;
            }
            makeRequest(activity);
            return false;
        } else if (permission) {
            return true;
        }
        return false;
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void makeRequest(Activity activity) {
        activity.requestPermissions(
                PERMISSIONS_STORAGE,
                MY_REQUEST_CODE);
    }

    /**
     * Returns true below API 23, when activity or permissions is null, or for an empty list.
     * Otherwise it returns false if any permission is denied; the loop checks every entry and does
     * not stop at the first denial.
     */
    boolean alreadyGranted(Activity activity, String... permissions) {
        boolean result = true;
        //Check the version, this method is only available for marshmallow
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && activity != null && permissions != null) {
            //check all permissions
            for (String permission : permissions) {
                //if any permission is not granted, return false
                if (ActivityCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    result = false;
                }
            }
        }
        return result;
    }

}
