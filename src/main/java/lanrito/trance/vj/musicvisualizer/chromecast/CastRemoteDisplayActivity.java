/*
 * The phone's screen while the visual is cast: it opens the cast settings, gyroscope and radio
 * screens. DestroyActivity ends the cast display and closes the running instance of this screen.
 */
package lanrito.trance.vj.musicvisualizer.chromecast;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.cast.CastRemoteDisplayLocalService;

import lanrito.trance.vj.musicvisualizer.R;
import lanrito.trance.vj.musicvisualizer.contexts.IBaseActivity;
import lanrito.trance.vj.musicvisualizer.contexts.MainMenuActivity;
import lanrito.trance.vj.musicvisualizer.contexts.MyService;

public class CastRemoteDisplayActivity extends AppCompatActivity implements IBaseActivity {

    private static CastRemoteDisplayActivity running;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        addButton(layout, R.string.cast_settings, SettingsActivityCast.class);
        addButton(layout, R.string.cast_gyro, GyroCast.class);
        addButton(layout, R.string.cast_radio, RadioActivityCast.class);
        setContentView(layout);
    }

    private void addButton(LinearLayout layout, int text, Class<?> screen) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(v -> {
            MyService.activityChanging = true;
            startActivity(new Intent(this, screen));
        });
        layout.addView(button);
    }

    @Override
    protected void onResume() {
        super.onResume();
        running = this;
        MainMenuActivity.g_BaseActivity = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (running == this)
            running = null;
    }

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
