/*
 * Live wallpaper service whose engine draws a TranceVisualizer through an AstralRenderer,
 * rendering continuously and optionally steered by the gyroscope. Each engine loads the wallpaper
 * settings when it is built and listens to the default SharedPreferences to reapply them. Sensor
 * listeners are registered only while the gyroscope preference is on and the engine is resumed.
 * State is shared through the statics MainMenuActivity.type and GLActivity.enableGyroscope and
 * through the service fields pointRenderer and settingsHandler, which each new engine overwrites.
 */
package lanrito.trance.vj.musicvisualizer.wallpaper;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.hardware.SensorManager;
import android.opengl.GLSurfaceView;
import android.service.wallpaper.WallpaperService;

import androidx.preference.PreferenceManager;

import lanrito.trance.vj.musicvisualizer.animation.AstralRenderer;
import lanrito.trance.vj.musicvisualizer.animation.TranceVisualizer;
import lanrito.trance.vj.musicvisualizer.contexts.GLActivity;
import lanrito.trance.vj.musicvisualizer.contexts.MainMenuActivity;
import lanrito.trance.vj.musicvisualizer.utilities.SensorHandlerGL2;
import lanrito.trance.vj.musicvisualizer.utilities.SettingsHandlerMM;

public class MyWallpaperService extends GLWallpaperService {

    Context context;
    Resources resources;

    AstralRenderer pointRenderer;

    SettingsHandlerMM settingsHandler;

    @Override
    public WallpaperService.Engine onCreateEngine() {
        return new MyEngine();
    }

    class MyEngine extends GLWallpaperService.GLEngine implements SharedPreferences.OnSharedPreferenceChangeListener {

        SensorHandlerGL2 sensorHandler;

        /**
         * MainMenuActivity.type is a static set before the settings are loaded: 3 selects the
         * wallpaper settings.
         */
        public MyEngine() {
            super();

            MainMenuActivity.type = 3;

            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(MyWallpaperService.this);

            settingsHandler = new SettingsHandlerMM(MyWallpaperService.this, false);
            settingsHandler.valuesOnCreate();
            // Read once here. onResume uses the static's current value when deciding whether to
            // re-register sensors.
            GLActivity.enableGyroscope = preferences.getBoolean(SettingsHandlerMM.PREFERENCE_GYROSCOPE, false);
            preferences.registerOnSharedPreferenceChangeListener(this);

            // Built before the visualizer so it can be passed in by setSensorHandlerGL2.
            sensorHandler = new SensorHandlerGL2(getPackageManager(), (SensorManager) getSystemService(Context.SENSOR_SERVICE));
            if (sensorHandler != null) {
                if (GLActivity.enableGyroscope) {
                    sensorHandler.registerSensorListeners();
                } else {
                    sensorHandler.unRegisterSensorListeners();
                }
            }
            TranceVisualizer visual = new TranceVisualizer(MyWallpaperService.this);
            visual.initialize();
            visual.setSensorHandlerGL2(sensorHandler);
            pointRenderer = new AstralRenderer(visual);
            setRenderer(pointRenderer);

            // The render mode is set after the renderer is installed.
            setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
        }

        @Override
        public void onPause() {
            super.onPause();
            // Sensors are released while the wallpaper is paused and come back in onResume only if
            // the gyroscope is enabled.
            if (sensorHandler != null) {
                sensorHandler.unRegisterSensorListeners();
            }
        }

        @Override
        public void onResume() {
            super.onResume();
            if (sensorHandler != null) {
                if (GLActivity.enableGyroscope) {
                    sensorHandler.registerSensorListeners();
                }
            }
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            // Balances the registration in the constructor so the preferences stop calling back
            // into a destroyed engine.
            PreferenceManager.getDefaultSharedPreferences(MyWallpaperService.this).unregisterOnSharedPreferenceChangeListener(this);
            if (sensorHandler != null) {
                sensorHandler.destroyThis();
                sensorHandler = null;
            }
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            settingsHandler.valuesOnChange(sharedPreferences);
            // Every change re-reads values through valuesOnChange; only keys ending in "wallpaper"
            // also trigger onChangeMGwallpaper, and a null key skips that step.
            if (key != null && key.endsWith("wallpaper")) {
                settingsHandler.onChangeMGwallpaper(sharedPreferences);
            }
        }
    }
}
