package lanrito.trance.vj.musicvisualizer;

import android.app.backup.BackupAgentHelper;
import android.app.backup.SharedPreferencesBackupHelper;

public class MyBackUpPlace extends BackupAgentHelper {
    // A key to uniquely identify the set of backup data
    static final String PREFS_BACKUP_KEY = "backup";

    /**
     * Backs up the app's own and its default shared preferences files under PREFS_BACKUP_KEY.
     */
    public void onCreate() {
        SharedPreferencesBackupHelper helper = new SharedPreferencesBackupHelper(this,
                "trance5fInthahood", getPackageName() + "_preferences");

        addHelper(PREFS_BACKUP_KEY, helper);
    }
}
