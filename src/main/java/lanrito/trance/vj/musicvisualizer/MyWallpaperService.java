package lanrito.trance.vj.musicvisualizer;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.opengl.GLSurfaceView;
import android.service.wallpaper.WallpaperService;

public class MyWallpaperService extends GLWallpaperService {

    Context context;
    Resources resources;
    SensorHandler sensorHandler;

    Trance5DWallpaper pointRenderer;

    SettingsHandlerMM settingsHandler;

    @Override
    public WallpaperService.Engine onCreateEngine() {
        return new MyEngine();
    }

    class MyEngine extends GLWallpaperService.GLEngine implements SharedPreferences.OnSharedPreferenceChangeListener {

        /**
         * Trance5D.type is a static set before the renderer is built: 3 for paid, 2 for free.
         */
        public MyEngine() {
            super();

            if (SettingsHandlerMM.paid) {
                Trance5D.type = 3;
            } else {
                Trance5D.type = 2;
            }

            AudioManager audioManager;
            audioManager = (AudioManager) getApplicationContext().getSystemService(
                    Context.AUDIO_SERVICE);

            // Settings must be loaded before the sensor check below, which reads enableGyroscope.
            settingsHandler = new SettingsHandlerMM(this, MyWallpaperService.this);
            settingsHandler.valuesOnCreate();

            sensorHandler = new SensorHandler(getPackageManager(), (SensorManager) getSystemService(Context.SENSOR_SERVICE));
            if (sensorHandler != null) {
                if (SettingsHandlerMM.enableGyroscope) {
                    sensorHandler.registerSensorListeners();
                } else {
                    sensorHandler.unRegisterSensorListeners();
                }
            }
            pointRenderer = new Trance5DWallpaper(MyWallpaperService.this, audioManager, sensorHandler);
            setRenderer(pointRenderer);

            setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
        }

        @Override
        public void onPause() {
            super.onPause();
            if (sensorHandler != null) {
                sensorHandler.unRegisterSensorListeners();
            }
            // Pauses the radio only from STARTED so that onResume restarts only what this engine
            // paused.
            if (SettingsHandlerMM.paid) {
                if (MainActivity.musicHandlerRadio != null) {
                    if (MusicHandlerRadio.state == MusicHandlerRadio.STARTED) {
                        try {
                            MainActivity.musicHandlerRadio.mediaPlayer.pause();
                            MusicHandlerRadio.state = MusicHandlerRadio.PAUSED;
                        } catch (IllegalStateException e) {
                            MusicHandlerRadio.state = MusicHandlerRadio.ERROR;
                        }
                    }
                }
            }
        }

        @Override
        public void onResume() {
            super.onResume();
            if (sensorHandler != null) {
                if (SettingsHandlerMM.enableGyroscope) {
                    sensorHandler.registerSensorListeners();
                }
            }
            if (SettingsHandlerMM.paid) {
                if (MainActivity.musicHandlerRadio != null) {
                    // Restarts only from PAUSED; a stream still preparing or stopped is left
                    // alone.
                    if (MusicHandlerRadio.state == MusicHandlerRadio.PAUSED) {
                        try {
                            MainActivity.musicHandlerRadio.mediaPlayer.start();
                            MusicHandlerRadio.state = MusicHandlerRadio.STARTED;
                        } catch (IllegalStateException e) {
                            MusicHandlerRadio.state = MusicHandlerRadio.ERROR;
                        }
                    }
                }
            }
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            if (sensorHandler != null) {
                sensorHandler.destroyThis();
                sensorHandler = null;
            }
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            settingsHandler.valuesOnChange(sharedPreferences);
        }
    }
}
