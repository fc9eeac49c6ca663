/*
 * Runs the full-screen music visualizer. An OpenGL ES 2 surface is drawn by AstralRenderer with a
 * TranceVisualizer that can take input from the microphone and the gyroscope. Over it sits an
 * inflated layer of playback, speed and navigation buttons that hides itself five seconds after
 * the last interaction. onCreate prepares the visual, microphone and preferences, onStart rebuilds
 * the surface, overlay and listeners, and onResume and onPause attach and detach the player
 * listener, sensors and recorder in matching pairs. In free mode, a first-use tutorial uses the
 * shared state string and queue in MainMenuActivity and advances through timed stages via
 * tutorialNextStep.
 */
package lanrito.trance.vj.musicvisualizer.contexts;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.SensorManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.preference.PreferenceManager;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;

import java.util.Objects;

import lanrito.trance.vj.musicvisualizer.R;
import lanrito.trance.vj.musicvisualizer.animation.AstralRenderer;
import lanrito.trance.vj.musicvisualizer.animation.TranceVisualizer;
import lanrito.trance.vj.musicvisualizer.audio.ExoPlayerHandler;
import lanrito.trance.vj.musicvisualizer.audio.MusicHandlerRadio;
import lanrito.trance.vj.musicvisualizer.musicvisualization.VisualizerHandler;
import lanrito.trance.vj.musicvisualizer.radio.RadioFragmentActivity;
import lanrito.trance.vj.musicvisualizer.utilities.SensorHandlerGL2;
import lanrito.trance.vj.musicvisualizer.utilities.SettingsHandlerMM;
import lanrito.trance.vj.musicvisualizer.utilities.StatisticsHandler;

/**
 * Serves as the touch listener of the GL surface, where a tap toggles the overlay, and as an
 * ExoPlayer listener that switches the play button icon. The player listener is added in onResume
 * and removed in onPause, so it is attached only between those two calls.
 */
public class GLActivity extends AppCompatActivity implements IBaseActivity, View.OnTouchListener, Player.Listener {
    /**
     * Reset to false each time setListeners runs; nothing else in this class reads it.
     */
    static boolean newFile;
    /**
     * Remembers whether a recorder was set up at the last check, so onResume acts only when
     * SettingsHandlerMM.mic_state has changed since then, instead of creating a recorder on every
     * resume.
     */
    static boolean oldmic_state;
    /**
     * True from onResume until onPause, so other code can tell whether the visualizer screen is in
     * the foreground.
     */
    public static boolean visualizeFocus;
    /**
     * Set to true on every back press and never cleared in this class.
     */
    public static boolean backPressedAnimation;
    public static boolean setPlay;
    /**
     * True after the user paused a file through playOrPause, false after the next play request.
     */
    public static boolean pressedPause;
    /**
     * Set to true in onCreate and never reset here, so it records that this screen was opened at
     * least once during the process lifetime.
     */
    public static boolean hasBeenToGL;
    public static int blockSize = 256;
    /**
     * Loaded from the default preferences in onCreate with false as the default. onResume uses it
     * to decide whether the gyroscope listeners are registered or unregistered.
     */
    public static boolean enableGyroscope ;
    SharedPreferences prefs;
    /**
     * Same named preference file that onCreate writes the tutorial flag into; it also stores the
     * radio-mode flag that onResume reads back.
     */
    SharedPreferences settingsreal2;
    /**
     * Created when the activity object is built, so it posts to the main thread; it is used only
     * to schedule and cancel the overlay hide runnable.
     */
    private final Handler mHandler = new Handler();
    private AudioRecord audioRecord;
    /**
     * Stays null unless the paid or gyro-unlocked flag is set when chooseGL runs, which is why
     * every use below is null-checked.
     */
    private SensorHandlerGL2 sensorHandlerGL2 = null;
    private AstralRenderer renderer;
    private ConstraintLayout constr2;
    private ConstraintLayout constr3;
    private ImageButton imgBtnPlay;
    private ImageButton imgBtnNext;
    private ImageButton imgBtnPrev;
    private ImageButton imgBtnPlus;
    private ImageButton imgBtnMinus;
    private ImageButton imgBtnPlist;
    private ImageButton imgBtnGyro;
    private ImageButton imgBtnRadio;
    private ImageButton imgBtnMic;
    private ImageButton imgBtnSettings;
    private ImageButton imgBtnBack;
    private StatisticsHandler statisticsHandler;
    private ImageView viewTouchTutorial;
    private TextView viewTouchTutorialText;
    private ImageView viewFileTutorial;
    private ImageView viewFileTutorialLine;
    private TextView viewFileTutorialText;
    private ImageView viewRadioTutorial;
    private ImageView viewRadioTutorialLine;
    private TextView viewRadioTutorialText;
    private ImageView viewSpeedTutorial;
    private ImageView viewSpeedTutorialLine;
    private TextView viewSpeedTutorialText;
    private ImageView viewExternalTutorial;
    private ImageView viewSettingsTutorial;
    private ImageView viewSettingsTutorialLine;
    private ImageView viewPaidTutorial;
    private TextView viewExternalTutorialText;
    private TextView viewSettingsTutorialText;
    private TextView viewPaidTutorialText;
    /**
     * The button overlay inflated in chooseGL. It is null until the first onStart, which is why
     * several tutorial methods check it before touching the layout.
     */
    private View secondLayerView;
    /**
     * Created once in onCreate and kept across restarts. It receives the recorder from initMic and
     * the sensor handler from chooseGL, and it is handed to the renderer on each onResume.
     */
    private TranceVisualizer currentTVisual;
    private boolean backChosen = false;
    private VisualizerHandler visualizerHandler;
    /**
     * Editor on the default preferences; it is created in onCreate but nothing is written through
     * it in this class.
     */
    SharedPreferences.Editor editor2old;
    /**
     * Editor on the same file as settingsreal2, used to persist the radio-mode flag as false
     * whenever a local file is played.
     */
    SharedPreferences.Editor editor2;
    /**
     * Raised just before this screen launches another activity and lowered right after
     * startActivity returns. A back press raises it without lowering it.
     */
    public static boolean startingNewActivities;

    /**
     * Hides the overlay once no tutorial stage needs it: when the state is END_TUTORIAL, when
     * there is no tutorial state, or in paid mode. While any other tutorial stage is active it
     * leaves the overlay visible, so the hints stay on screen. It is always posted with a 5000 ms
     * delay by onResume, setLayout or onTouch.
     */
    private final Runnable mUpdateLayoutVisibility = new Runnable() {
        @Override
        public void run() {
            if(!MainMenuActivity.paid) {
                if (MainMenuActivity.currentFtueState != null) {
                    if (MainMenuActivity.currentFtueState.equals(MainMenuActivity.FTUEStates.END_TUTORIAL.name())) {
                        secondLayerView.setVisibility(View.GONE);
                    }
                }else{
                    secondLayerView.setVisibility(View.GONE);
                }
            }else{
                secondLayerView.setVisibility(View.GONE);
            }

        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this activity as the shared base activity. onStart later casts that same
        // reference to Activity when building the VisualizerHandler.
        MainMenuActivity.g_BaseActivity = this;
        // Marks in the private preference file that this screen has been reached, using apply so
        // the write happens in the background.
        SharedPreferences tutorialPref = getSharedPreferences("trance5fInthahood", Context.MODE_PRIVATE);
        hasBeenToGL = true;
        SharedPreferences.Editor editor3 = tutorialPref.edit();
        editor3.putBoolean("sfeebse2d213f", true);
        editor3.apply();
        // The visual must exist before initMic, which hands it the recorder, and before chooseGL
        // in onStart, which hands it the sensor handler.
        currentTVisual = new TranceVisualizer(this);
        // The microphone is opened only when the paid or mic-unlocked flag is set, the mic setting
        // is on, and MainMenuActivity.type is not 2.
        if (MainMenuActivity.paid || MainMenuActivity.adMic) {
            if (SettingsHandlerMM.mic_state) {
                if (MainMenuActivity.type != 2) {
                    initMic();
                    // Recording that a recorder now exists stops onResume from treating the first
                    // resume as a switch from off to on and opening a second recorder.
                    oldmic_state = true;
                }
            }
        }

        statisticsHandler = new StatisticsHandler(this);
        SettingsHandlerMM.currentActivity = 1;
        // SettingsHandlerMM.currentActivity is assigned before the handler is built and
        // valuesOnCreate reads the stored settings.
        SettingsHandlerMM settingsHandler = new SettingsHandlerMM(this, false);
        settingsHandler.valuesOnCreate();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        enableGyroscope = prefs.getBoolean(SettingsHandlerMM.PREFERENCE_GYROSCOPE, false);
        editor2old = prefs.edit();
        settingsreal2 = getSharedPreferences("trance5fInthahood", Context.MODE_PRIVATE);
        editor2 = settingsreal2.edit();
        // Hides only the navigation bar for now; onWindowFocusChanged and onResume later apply the
        // full sticky immersive flag set.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        // Starts file playback only when music is allowed and the visual has not yet been marked
        // as started, so reopening this screen does not restart the track.
        if (SettingsHandlerMM.musicAllowed && !MainMenuActivity.visualStarted) {
            if (MainMenuActivity.musicHandlerRadio != null) {
                MainMenuActivity.musicHandlerRadio.initializeFilePlaying();
            }
        }

    }

    /**
     * Opens the default audio source at 11025 Hz, mono, 16-bit PCM, with the smallest buffer the
     * platform reports for that format. If the constructor throws SecurityException, the method
     * returns before recording and the field keeps whatever it held before. If startRecording
     * throws IllegalStateException, the recorder stays assigned but idle.
     */
    private void initMic() {
        int bufferSize = AudioRecord.getMinBufferSize(11025, AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT);
        try {
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.DEFAULT, 11025, AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
            // The visual gets the recorder before recording starts, so it reads from the same
            // object that onPause stops and onResume restarts.
            currentTVisual.setAudioRecord(audioRecord);
        } catch (SecurityException e) {
            e.printStackTrace();
            return;
        }
        try {
            audioRecord.startRecording();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies the sticky immersive flags again each time the window regains focus, because the
     * system can drop them while another window such as a dialog or the notification shade holds
     * focus.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus)
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * Shows the hint for the current tutorial stage and hides the others, and returns early when
     * no stage is stored. Stages are compared by the enum name string. The touch and radio stages
     * wait for user input, handled in onTouch and the radio click handler. FILE_PLAYING starts a
     * timed chain that runs through speed, external, settings and paid to the end. Any unmatched
     * state, including END_TUTORIAL, hides every hint view.
     */
    private void initTutorial() {
        if(MainMenuActivity.currentFtueState == null){
            return;
        }

        // Touch stage: every control and both side layouts are hidden so only the touch hint
        // shows. The next tap on the GL surface, handled in onTouch, reveals the buttons and moves
        // to the radio stage.
        if (MainMenuActivity.currentFtueState.equals(MainMenuActivity.FTUEStates.TOUCHSCREEN_TUTORIAL.name())) {
            if(secondLayerView != null) {
                secondLayerView.setVisibility(View.VISIBLE);
                imgBtnSettings.setVisibility(View.GONE);
                imgBtnBack.setVisibility(View.GONE);
                imgBtnPrev.setVisibility(View.GONE);
                imgBtnNext.setVisibility(View.GONE);
                imgBtnPlus.setVisibility(View.GONE);
                imgBtnMinus.setVisibility(View.GONE);
                imgBtnPlist.setVisibility(View.GONE);
                imgBtnSettings.setVisibility(View.GONE);
                imgBtnGyro.setVisibility(View.GONE);
                imgBtnRadio.setVisibility(View.GONE);
                imgBtnPlay.setVisibility(View.GONE);
                constr2.setVisibility(View.GONE);
                constr3.setVisibility(View.GONE);
                viewTouchTutorial.setVisibility(View.VISIBLE);
                viewTouchTutorialText.setVisibility(View.VISIBLE);
                viewFileTutorial.setVisibility(View.GONE);
                viewFileTutorialLine.setVisibility(View.GONE);
                viewFileTutorialText.setVisibility(View.GONE);
                viewRadioTutorial.setVisibility(View.GONE);
                viewRadioTutorialLine.setVisibility(View.GONE);
                viewRadioTutorialText.setVisibility(View.GONE);
                viewSpeedTutorial.setVisibility(View.GONE);
                viewSpeedTutorialLine.setVisibility(View.GONE);
                viewSpeedTutorialText.setVisibility(View.GONE);
                viewExternalTutorial.setVisibility(View.GONE);
                viewExternalTutorialText.setVisibility(View.GONE);
                viewSettingsTutorial.setVisibility(View.GONE);
                viewSettingsTutorialLine.setVisibility(View.GONE);
                viewSettingsTutorialText.setVisibility(View.GONE);
                viewPaidTutorial.setVisibility(View.GONE);
                viewPaidTutorialText.setVisibility(View.GONE);
            }
        } else if (MainMenuActivity.currentFtueState.equals(MainMenuActivity.FTUEStates.RADIO_TUTORIAL.name())) {
            imgBtnSettings.setEnabled(false);
            imgBtnBack.setEnabled(false);
            imgBtnPlus.setEnabled(false);
            imgBtnMinus.setEnabled(false);
            imgBtnSettings.setEnabled(false);
            imgBtnGyro.setEnabled(false);
            imgBtnRadio.setEnabled(true);
            viewTouchTutorial.setVisibility(View.GONE);
            viewTouchTutorialText.setVisibility(View.GONE);
            viewFileTutorial.setVisibility(View.GONE);
            viewFileTutorialLine.setVisibility(View.GONE);
            viewFileTutorialText.setVisibility(View.GONE);
            viewRadioTutorial.setVisibility(View.VISIBLE);
            viewRadioTutorialLine.setVisibility(View.VISIBLE);
            viewRadioTutorialText.setVisibility(View.VISIBLE);
            viewSpeedTutorial.setVisibility(View.GONE);
            viewSpeedTutorialLine.setVisibility(View.GONE);
            viewSpeedTutorialText.setVisibility(View.GONE);
            viewExternalTutorial.setVisibility(View.GONE);
            viewExternalTutorialText.setVisibility(View.GONE);
            viewSettingsTutorial.setVisibility(View.GONE);
            viewSettingsTutorialLine.setVisibility(View.GONE);
            viewSettingsTutorialText.setVisibility(View.GONE);
            viewPaidTutorial.setVisibility(View.GONE);
            viewPaidTutorialText.setVisibility(View.GONE);
        }  else if (MainMenuActivity.currentFtueState.equals(MainMenuActivity.FTUEStates.RADIO_ACTIVITY.name()))  {
            secondLayerView.setVisibility(View.VISIBLE);
            imgBtnSettings.setEnabled(false);
            imgBtnBack.setEnabled(false);
            imgBtnPlus.setEnabled(false);
            imgBtnMinus.setEnabled(false);
            imgBtnGyro.setEnabled(false);
            if(imgBtnMic != null) {
                imgBtnMic.setEnabled(false);
            }
            imgBtnRadio.setEnabled(true);
            viewTouchTutorial.setVisibility(View.GONE);
            viewTouchTutorialText.setVisibility(View.GONE);
            viewFileTutorial.setVisibility(View.GONE);
            viewFileTutorialLine.setVisibility(View.GONE);
            viewFileTutorialText.setVisibility(View.GONE);
            viewRadioTutorial.setVisibility(View.VISIBLE);
            viewRadioTutorialLine.setVisibility(View.VISIBLE);
            viewRadioTutorialText.setVisibility(View.VISIBLE);
            viewSpeedTutorial.setVisibility(View.GONE);
            viewSpeedTutorialLine.setVisibility(View.GONE);
            viewSpeedTutorialText.setVisibility(View.GONE);
            viewExternalTutorial.setVisibility(View.GONE);
            viewExternalTutorialText.setVisibility(View.GONE);
            viewSettingsTutorial.setVisibility(View.GONE);
            viewSettingsTutorialLine.setVisibility(View.GONE);
            viewSettingsTutorialText.setVisibility(View.GONE);
            viewPaidTutorial.setVisibility(View.GONE);
            viewPaidTutorialText.setVisibility(View.GONE);
        } else if (MainMenuActivity.currentFtueState.equals(MainMenuActivity.FTUEStates.FILE_PLAYING.name())) {
            if(secondLayerView != null) {
                secondLayerView.setVisibility(View.VISIBLE);
                imgBtnSettings.setEnabled(false);
                imgBtnBack.setEnabled(false);
                imgBtnPlus.setEnabled(false);
                imgBtnMinus.setEnabled(false);
                imgBtnGyro.setEnabled(false);
                if(imgBtnMic != null) {
                    imgBtnMic.setEnabled(false);
                }
                imgBtnRadio.setEnabled(false);
                viewTouchTutorial.setVisibility(View.GONE);
                viewTouchTutorialText.setVisibility(View.GONE);
                viewRadioTutorial.setVisibility(View.GONE);
                viewRadioTutorialLine.setVisibility(View.GONE);
                viewRadioTutorialText.setVisibility(View.GONE);
                viewFileTutorial.setVisibility(View.VISIBLE);
                viewFileTutorialLine.setVisibility(View.VISIBLE);
                viewFileTutorialText.setVisibility(View.VISIBLE);
                viewSpeedTutorial.setVisibility(View.GONE);
                viewSpeedTutorialLine.setVisibility(View.GONE);
                viewSpeedTutorialText.setVisibility(View.GONE);
                viewExternalTutorial.setVisibility(View.GONE);
                viewExternalTutorialText.setVisibility(View.GONE);
                viewSettingsTutorial.setVisibility(View.GONE);
                viewSettingsTutorialLine.setVisibility(View.GONE);
                viewSettingsTutorialText.setVisibility(View.GONE);
                viewPaidTutorial.setVisibility(View.GONE);
                viewPaidTutorialText.setVisibility(View.GONE);
                // After 4500 ms this consumes the file stage from the queue and enters the speed
                // stage. Together with the later delays, the whole chain from here to the end
                // takes 4500 + 4000 + 9000 + 5000 + 5500 = 28000 ms.
                new Handler().postDelayed(() -> {
                    viewFileTutorial.setVisibility(View.GONE);
                    tutorialNextStep(viewFileTutorial, MainMenuActivity.editor);
                    speedStep();

                }, 4500);
            }
        } else if (MainMenuActivity.currentFtueState.equals(MainMenuActivity.FTUEStates.SPEED.name())) {
            speedStep();
        } else if (MainMenuActivity.currentFtueState.equals(MainMenuActivity.FTUEStates.EXTERNAL.name())) {
            externalStep();
        } else if (MainMenuActivity.currentFtueState.equals(MainMenuActivity.FTUEStates.SETTINGS.name())) {
            settingsStep();
        } else if (MainMenuActivity.currentFtueState.equals(MainMenuActivity.FTUEStates.PAID.name())) {
            paidStep();
        } else {
            if(viewTouchTutorial != null) {
                viewTouchTutorial.setVisibility(View.GONE);
            }
            if(viewTouchTutorialText != null) {
                viewTouchTutorialText.setVisibility(View.GONE);
            }
            if(viewRadioTutorial != null) {
                viewRadioTutorial.setVisibility(View.GONE);
            }
            if(viewRadioTutorialText != null) {
                viewRadioTutorialText.setVisibility(View.GONE);
            }
            if(viewRadioTutorialLine != null) {
                viewRadioTutorialLine.setVisibility(View.GONE);
            }
            if(viewFileTutorial != null) {
                viewFileTutorial.setVisibility(View.GONE);
            }
            if(viewFileTutorialLine != null) {
                viewFileTutorialLine.setVisibility(View.GONE);
            }
            if(viewFileTutorialText != null) {
                viewFileTutorialText.setVisibility(View.GONE);
            }
            if(viewSpeedTutorial != null) {
                viewSpeedTutorial.setVisibility(View.GONE);
            }
            if(viewSpeedTutorialLine != null) {
                viewSpeedTutorialLine.setVisibility(View.GONE);
            }
            if(viewSpeedTutorialText != null) {
                viewSpeedTutorialText.setVisibility(View.GONE);
            }
            if(viewExternalTutorial != null) {
                viewExternalTutorial.setVisibility(View.GONE);
            }
            if(viewExternalTutorialText != null) {
               viewExternalTutorialText.setVisibility(View.GONE);
            }
            if(viewSettingsTutorial != null) {
                viewSettingsTutorial.setVisibility(View.GONE);
            }
            if(viewSettingsTutorialLine != null) {
                viewSettingsTutorialLine.setVisibility(View.GONE);
            }
            if(viewSettingsTutorialText != null) {
               viewSettingsTutorialText.setVisibility(View.GONE);
            }
            if(viewPaidTutorial != null) {
                viewPaidTutorial.setVisibility(View.GONE);
            }
            if(viewPaidTutorialText != null) {
                viewPaidTutorialText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Speed stage: only the plus and minus buttons are enabled, so the user can try changing the
     * animation speed. After 4000 ms the stage is consumed and the external stage follows.
     */
    private void speedStep() {
        if(secondLayerView != null) {
            secondLayerView.setVisibility(View.VISIBLE);
            imgBtnSettings.setEnabled(false);
            imgBtnBack.setEnabled(false);
            imgBtnPrev.setEnabled(false);
            imgBtnNext.setEnabled(false);
            imgBtnPlus.setEnabled(true);
            imgBtnMinus.setEnabled(true);
            imgBtnPlist.setEnabled(false);
            imgBtnGyro.setEnabled(false);
            if(imgBtnMic != null) {
                imgBtnMic.setEnabled(false);
            }
            imgBtnRadio.setEnabled(false);
            imgBtnPlay.setEnabled(false);
            viewTouchTutorial.setVisibility(View.GONE);
            viewTouchTutorialText.setVisibility(View.GONE);
            viewRadioTutorial.setVisibility(View.GONE);
            viewRadioTutorialLine.setVisibility(View.GONE);
            viewRadioTutorialText.setVisibility(View.GONE);
            viewFileTutorial.setVisibility(View.GONE);
            viewFileTutorialLine.setVisibility(View.GONE);
            viewFileTutorialText.setVisibility(View.GONE);
            viewSpeedTutorial.setVisibility(View.VISIBLE);
            viewSpeedTutorialLine.setVisibility(View.VISIBLE);
            viewSpeedTutorialText.setVisibility(View.VISIBLE);
            viewExternalTutorial.setVisibility(View.GONE);
            viewExternalTutorialText.setVisibility(View.GONE);
            viewSettingsTutorial.setVisibility(View.GONE);
            viewSettingsTutorialLine.setVisibility(View.GONE);
            viewSettingsTutorialText.setVisibility(View.GONE);
            viewPaidTutorial.setVisibility(View.GONE);
            viewPaidTutorialText.setVisibility(View.GONE);
            // Entered directly from a stored SPEED state, the remaining chain takes 4000 + 9000 +
            // 5000 + 5500 = 23500 ms before endStep, provided the settings screen is not open when
            // the paid stage times out.
            new Handler().postDelayed(() -> {
                viewSpeedTutorial.setVisibility(View.GONE);
                tutorialNextStep(viewSpeedTutorial, MainMenuActivity.editor);
                externalStep();

            }, 4000);
        }
    }

    /**
     * External stage: it only swaps the visible hint and leaves the enabled state of the buttons
     * as the previous stage set it; the hint stays up for 9000 ms.
     */
    private void externalStep() {
        if(secondLayerView != null) {
            secondLayerView.setVisibility(View.VISIBLE);
            viewTouchTutorial.setVisibility(View.GONE);
            viewTouchTutorialText.setVisibility(View.GONE);
            viewRadioTutorial.setVisibility(View.GONE);
            viewRadioTutorialText.setVisibility(View.GONE);
            viewFileTutorial.setVisibility(View.GONE);
            viewFileTutorialLine.setVisibility(View.GONE);
            viewFileTutorialText.setVisibility(View.GONE);
            viewSpeedTutorial.setVisibility(View.GONE);
            viewSpeedTutorialLine.setVisibility(View.GONE);
            viewSpeedTutorialText.setVisibility(View.GONE);
            viewExternalTutorial.setVisibility(View.VISIBLE);
            viewExternalTutorialText.setVisibility(View.VISIBLE);
            viewRadioTutorialLine.setVisibility(View.GONE);
            viewSettingsTutorial.setVisibility(View.GONE);
            viewSettingsTutorialLine.setVisibility(View.GONE);
            viewSettingsTutorialText.setVisibility(View.GONE);
            viewPaidTutorial.setVisibility(View.GONE);
            viewPaidTutorialText.setVisibility(View.GONE);
            new Handler().postDelayed(() -> {
                viewSpeedTutorial.setVisibility(View.GONE);
                // Passing the external hint view lets tutorialNextStep clear its animation and
                // make it INVISIBLE before the settings stage starts.
                tutorialNextStep(viewExternalTutorial, MainMenuActivity.editor);
                settingsStep();

            }, 9000);
        }
    }

    /**
     * Settings stage: the settings button is enabled so the user can open settings from the hint,
     * while radio, gyro and mic stay disabled; the stage lasts 5000 ms.
     */
    private void settingsStep() {
        if(secondLayerView != null) {
            secondLayerView.setVisibility(View.VISIBLE);
            imgBtnSettings.setEnabled(true);
            imgBtnRadio.setEnabled(false);
            imgBtnGyro.setEnabled(false);
            if(imgBtnMic != null) {
                imgBtnMic.setEnabled(false);
            }
            viewTouchTutorial.setVisibility(View.GONE);
            viewTouchTutorialText.setVisibility(View.GONE);
            viewRadioTutorial.setVisibility(View.GONE);
            viewRadioTutorialLine.setVisibility(View.GONE);
            viewRadioTutorialText.setVisibility(View.GONE);
            viewFileTutorial.setVisibility(View.GONE);
            viewFileTutorialLine.setVisibility(View.GONE);
            viewFileTutorialText.setVisibility(View.GONE);
            viewSpeedTutorial.setVisibility(View.GONE);
            viewSpeedTutorialLine.setVisibility(View.GONE);
            viewSpeedTutorialText.setVisibility(View.GONE);
            viewExternalTutorial.setVisibility(View.GONE);
            viewExternalTutorialText.setVisibility(View.GONE);
            viewSettingsTutorial.setVisibility(View.VISIBLE);
            viewSettingsTutorialLine.setVisibility(View.VISIBLE);
            viewSettingsTutorialText.setVisibility(View.VISIBLE);
            viewPaidTutorial.setVisibility(View.GONE);
            viewPaidTutorialText.setVisibility(View.GONE);
            new Handler().postDelayed(() -> {
                viewSpeedTutorial.setVisibility(View.GONE);
                tutorialNextStep(viewSettingsTutorial, MainMenuActivity.editor);
                paidStep();

            }, 5000);
        }
    }

    /**
     * Paid stage: settings is disabled again while the paid hint shows for 5500 ms. If the
     * settings screen is open when the delay ends, the callback does nothing and the state stays
     * PAID, so the next initTutorial call, which happens on the next onStart, starts this stage
     * again.
     */
    private void paidStep() {
        if(secondLayerView != null) {
            imgBtnSettings.setEnabled(false);
            secondLayerView.setVisibility(View.VISIBLE);
            viewTouchTutorial.setVisibility(View.GONE);
            viewTouchTutorialText.setVisibility(View.GONE);
            viewRadioTutorial.setVisibility(View.GONE);
            viewRadioTutorialLine.setVisibility(View.GONE);
            viewRadioTutorialText.setVisibility(View.GONE);
            viewFileTutorial.setVisibility(View.GONE);
            viewFileTutorialLine.setVisibility(View.GONE);
            viewFileTutorialText.setVisibility(View.GONE);
            viewSpeedTutorial.setVisibility(View.GONE);
            viewSpeedTutorialLine.setVisibility(View.GONE);
            viewSpeedTutorialText.setVisibility(View.GONE);
            viewExternalTutorial.setVisibility(View.GONE);
            viewExternalTutorialText.setVisibility(View.GONE);
            viewSettingsTutorial.setVisibility(View.GONE);
            viewSettingsTutorialLine.setVisibility(View.GONE);
            viewSettingsTutorialText.setVisibility(View.GONE);
            viewPaidTutorial.setVisibility(View.VISIBLE);
            viewPaidTutorialText.setVisibility(View.VISIBLE);
            new Handler().postDelayed(() -> {
                // Checking LiveWallpaperSettings.settingsStarted keeps the tutorial from finishing
                // while the user is on the settings screen opened during the previous stage.
                if(!LiveWallpaperSettings.settingsStarted){
                    viewPaidTutorial.setVisibility(View.GONE);
                    viewPaidTutorialText.setVisibility(View.GONE);
                    tutorialNextStep(viewPaidTutorial, MainMenuActivity.editor);
                    endStep();
                }

            }, 5500);
        }
    }

    /**
     * Restores the normal screen after the last stage: every control and both side layouts become
     * visible and enabled, the overlay is hidden, and completion is sent to the statistics
     * handler. The back button is disabled on entry and enabled again inside the block, so it
     * stays disabled if the overlay was never created.
     */
    private void endStep() {
        imgBtnBack.setEnabled(false);
        if(secondLayerView != null) {
            imgBtnSettings.setEnabled(true);
            secondLayerView.setVisibility(View.GONE);
            viewPaidTutorial.setVisibility(View.GONE);
            viewPaidTutorialText.setVisibility(View.GONE);
            imgBtnSettings.setVisibility(View.VISIBLE);
            imgBtnBack.setVisibility(View.VISIBLE);
            imgBtnPrev.setVisibility(View.VISIBLE);
            imgBtnNext.setVisibility(View.VISIBLE);
            imgBtnPlus.setVisibility(View.VISIBLE);
            imgBtnMinus.setVisibility(View.VISIBLE);
            imgBtnPlist.setVisibility(View.VISIBLE);
            imgBtnGyro.setVisibility(View.VISIBLE);
            imgBtnRadio.setVisibility(View.VISIBLE);
            imgBtnPlay.setVisibility(View.VISIBLE);
            constr2.setVisibility(View.VISIBLE);
            constr3.setVisibility(View.VISIBLE);
            imgBtnBack.setEnabled(true);
            imgBtnPrev.setEnabled(true);
            imgBtnNext.setEnabled(true);
            imgBtnPlus.setEnabled(true);
            imgBtnMinus.setEnabled(true);
            imgBtnPlist.setEnabled(true);
            imgBtnSettings.setEnabled(true);
            imgBtnGyro.setEnabled(true);
            if(imgBtnMic != null) {
                imgBtnMic.setEnabled(true);
            }
            imgBtnRadio.setEnabled(true);
            imgBtnPlay.setEnabled(true);
            statisticsHandler.statistics("Completed tutorial");
        }
    }

    /**
     * Moves the shared tutorial queue one step forward and returns the resulting state name. It is
     * static so code without an instance of this screen can call it. The given view, if any, loses
     * its animation and becomes INVISIBLE. For example, with the queue [RADIO_TUTORIAL,
     * RADIO_ACTIVITY, ...], RADIO_TUTORIAL is removed and RADIO_ACTIVITY is both stored and made
     * current.
     */
    static String tutorialNextStep(View view, SharedPreferences.Editor editor) {

        if(view != null) {
            view.clearAnimation();
            view.setVisibility(View.INVISIBLE);
        }

        // The head of the queue is taken as the stage just finished and removed, whatever the
        // current state string says.
        MainMenuActivity.FTUEStates nextTutorialState = MainMenuActivity.statesQueue.peek();
        MainMenuActivity.statesQueue.remove(nextTutorialState);

        // The new head is the stage to show next. When the queue has run out it is null, nothing
        // is stored, and the current state keeps its old value.
        MainMenuActivity.FTUEStates afterNext = MainMenuActivity.statesQueue.peek();
        String next = "";
        if(afterNext != null){
            next = afterNext.name();
            editor.putString("3fsdh33fff", next);
        }
        // The apply runs even when nothing was staged, which then writes only changes the caller
        // staged earlier on the same editor.
        editor.apply();
        if(afterNext != null){
            MainMenuActivity.currentFtueState = next;
        }

        return MainMenuActivity.currentFtueState;
    }

    /**
     * Toggles local file playback. When a file is playing and radio mode is off, playback is
     * paused through MyService and the song text is cleared. Otherwise the current song index is
     * prepared again and radio mode is switched off. If the service throws IllegalStateException,
     * the player state becomes ERROR and the main menu is started.
     */
    public void playOrPause() {
        if (!RadioFragmentActivity.radioChosen && MusicHandlerRadio.state == MusicHandlerRadio.PLAYING) {
            try {
                if(MyService.instance != null) {
                    MyService.instance.PauseExoplayer();
                    // Empty artist and title strings clear the song labels that onStart attached
                    // to the service.
                    MyService.instance.UpdateSongInfo("", "");
                    pressedPause = true;
                }
            }catch(IllegalStateException e){
                MusicHandlerRadio.state = MusicHandlerRadio.ERROR;
                Intent startMain = new Intent(getBaseContext(), MainMenuActivity.class);
                startActivity(startMain);
            }
            if(statisticsHandler != null) {
                statisticsHandler.statistics("pause track");
            }

        } else {
            // The second argument to prepareFilePlaying is true when coming from radio mode or
            // when the player is not playing, and false only when a file is already playing.
            if (RadioFragmentActivity.radioChosen || !ExoPlayerHandler.GetExoplayerhandler().isPlaying()) {
                MainMenuActivity.musicHandlerRadio.prepareFilePlaying(MainMenuActivity.musicHandlerRadio.currentSongIndex, true);
            } else {
                MainMenuActivity.musicHandlerRadio.prepareFilePlaying(MainMenuActivity.musicHandlerRadio.currentSongIndex, false);
            }
            // Radio mode is switched off in memory and persisted as false, so the value onResume
            // reads back matches file mode.
            RadioFragmentActivity.radioChosen = false;
            editor2.putBoolean("radio_chosen_in_the_hood", false);
            editor2.apply();
            pressedPause = false;
            if(statisticsHandler != null) {
                statisticsHandler.statistics("play track");
            }

        }
    }


    /**
     * Looks up the overlay views and installs the button handlers. It must run after chooseGL,
     * because the views only exist once the overlay is added to the content. Most buttons are
     * null-checked, but back, settings, plus and minus are used directly, so the overlay layout
     * must contain them. It also sets the play icon from the current player state.
     */
    private void setListeners() {
        imgBtnPlay = (ImageButton) findViewById(R.id.imgBtnPlay);
        imgBtnNext = (ImageButton) findViewById(R.id.imgBtnNext);
        imgBtnPrev = (ImageButton) findViewById(R.id.imgBtnPrev);
        imgBtnMinus = (ImageButton) findViewById(R.id.imageButtonMinus);
        imgBtnPlus = (ImageButton) findViewById(R.id.imageButtonPlus);
        imgBtnPlist = (ImageButton) findViewById(R.id.imgBtnPlist);
        imgBtnSettings =  findViewById(R.id.imgBtnSettings);
        imgBtnBack =  findViewById(R.id.imgBtnBack);
        imgBtnGyro = findViewById(R.id.imageButton);
        imgBtnMic = findViewById(R.id.imageButton10);
        imgBtnRadio = findViewById(R.id.imageButtonRadio);
        viewTouchTutorial = findViewById(R.id.touchtutorialView);
        viewTouchTutorialText = findViewById(R.id.touchtutorialViewText);
        viewRadioTutorial = findViewById(R.id.radioTut);
        viewRadioTutorialLine = findViewById(R.id.RadioLine);
        viewRadioTutorialText = findViewById(R.id.radioTutText);
        viewSpeedTutorial = findViewById(R.id.speedtut);
        viewSpeedTutorialLine = findViewById(R.id.speedtutLine);
        viewSpeedTutorialText = findViewById(R.id.speedtutText);
        viewFileTutorial = findViewById(R.id.filetutor);
        viewFileTutorialLine = findViewById(R.id.filetutorLine);
        viewFileTutorialText = findViewById(R.id.filetutortext);
        viewExternalTutorial = findViewById(R.id.externaltut);
        viewExternalTutorialText = findViewById(R.id.externaltutText);
        viewSettingsTutorial = findViewById(R.id.settut);
        viewSettingsTutorialLine = findViewById(R.id.settutLine);
        viewSettingsTutorialText = findViewById(R.id.settuttext);
        viewPaidTutorial = findViewById(R.id.paidtut);
        viewPaidTutorialText = findViewById(R.id.paidtutText);
        constr2 = findViewById(R.id.constraintLayout2);
        constr3 = findViewById(R.id.constraintLayout3);
        newFile = false;
        if (imgBtnGyro != null) {
            // Each launcher raises startingNewActivities and MyService.activityChanging before
            // startActivity. Only startingNewActivities is lowered again here; activityChanging is
            // left for other code to reset.
            imgBtnGyro.setOnClickListener(v -> {
                startingNewActivities = true;
                MyService.activityChanging = true;
                Intent intent = new Intent(getBaseContext(), GyroSettings.class);
                startActivity(intent);
                startingNewActivities = false;
                if(statisticsHandler != null) {
                    statisticsHandler.statistics("start gyro from GLA");
                }

            });
        }

        if (imgBtnMic != null) {
            imgBtnMic.setOnClickListener(v -> {
                startingNewActivities = true;
                MyService.activityChanging = true;
                Intent intent = new Intent(getBaseContext(), MicActivity.class);
                startActivity(intent);
                startingNewActivities = false;
                if (statisticsHandler != null) {
                    statisticsHandler.statistics("start mic from GLA");
                }
            });
        }

        // In free mode during the radio stage, the click first advances the tutorial and hides the
        // radio hint, then opens the radio screen like any other click.
        if (imgBtnRadio != null) {
            imgBtnRadio.setOnClickListener(v -> {
                if(!MainMenuActivity.paid){
                    if (MainMenuActivity.currentFtueState != null) {
                        if (MainMenuActivity.currentFtueState.equals(MainMenuActivity.FTUEStates.RADIO_TUTORIAL.name())) {
                            tutorialNextStep(viewRadioTutorial, MainMenuActivity.editor);
                        }
                    }
                }
                startingNewActivities = true;
                MyService.activityChanging = true;
                Intent intent = new Intent(getApplicationContext(), RadioFragmentActivity.class);
                startActivity(intent);
                startingNewActivities = false;
                if (statisticsHandler != null) {
                    statisticsHandler.statistics("start RA from GLA");
                }
            });
        }

        // Plays or pauses only when the handler and song list exist and the list is not empty, and
        // shows a toast for an empty list. setLayout always runs, so the overlay stays visible and
        // its five-second hide countdown restarts.
        if (imgBtnPlay != null) {
            imgBtnPlay.setOnClickListener(v -> {

                if (MainMenuActivity.musicHandlerRadio != null &&  MusicHandlerRadio.songsList != null) {
                    if( MusicHandlerRadio.songsList.size() != 0) {
                    playOrPause();
                    } else {
                        Toast.makeText(getApplicationContext(), "No music files in sdcard", Toast.LENGTH_SHORT).show();
                    }
                }
                setLayout();
            });

        }

        if (imgBtnNext != null) {
            imgBtnNext.setOnClickListener(v -> {
                if (MainMenuActivity.musicHandlerRadio != null) {
                    if (MusicHandlerRadio.songsList != null) {
                        if (MusicHandlerRadio.songsList.size() != 0) {
                            RadioFragmentActivity.radioChosen = false;
                            editor2.putBoolean("radio_chosen_in_the_hood", false);
                            editor2.apply();
                            // Steps forward and wraps to index 0 after the last song. With 5
                            // songs, index 2 plays song 3 and stores 3, while index 4 plays song
                            // 0.
                            if (MainMenuActivity.musicHandlerRadio.currentSongIndex < MusicHandlerRadio.songsList.size() - 1) {
                                MainMenuActivity.musicHandlerRadio.prepareFilePlaying(MainMenuActivity.musicHandlerRadio.currentSongIndex + 1, true);
                                // The stored index is updated after prepareFilePlaying has
                                // received the new value.
                                MainMenuActivity.musicHandlerRadio.currentSongIndex = MainMenuActivity.musicHandlerRadio.currentSongIndex + 1;
                            } else {
                                MainMenuActivity.musicHandlerRadio.prepareFilePlaying(0, true);
                            }
                        } else {
                            Toast.makeText(getApplicationContext(), "No music files available", Toast.LENGTH_SHORT).show();
                        }
                    }

                    if (statisticsHandler != null) {
                        statisticsHandler.statistics("next track");
                    }
                }
                setLayout();
            });
        }

        if (imgBtnPrev != null) {
            imgBtnPrev.setOnClickListener(v -> {
                if (MainMenuActivity.musicHandlerRadio != null) {
                    if (MusicHandlerRadio.songsList != null) {
                        if (MusicHandlerRadio.songsList.size() != 0) {
                            RadioFragmentActivity.radioChosen = false;
                            editor2.putBoolean("radio_chosen_in_the_hood", false);
                            editor2.apply();
                            // Steps back and wraps from index 0 to the last song. With 5 songs,
                            // index 3 plays song 2 and stores 2, while index 0 plays song 4.
                            if (MainMenuActivity.musicHandlerRadio.currentSongIndex > 0) {
                                MainMenuActivity.musicHandlerRadio.prepareFilePlaying(MainMenuActivity.musicHandlerRadio.currentSongIndex - 1, true);
                                MainMenuActivity.musicHandlerRadio.currentSongIndex = MainMenuActivity.musicHandlerRadio.currentSongIndex - 1;
                            } else {
                                MainMenuActivity.musicHandlerRadio.prepareFilePlaying(MusicHandlerRadio.songsList.size() - 1, true);
                            }
                        } else {
                            Toast.makeText(getApplicationContext(), "No music files in sdcard", Toast.LENGTH_SHORT).show();
                        }
                    }


                    if (statisticsHandler != null) {
                        statisticsHandler.statistics("previous track");
                    }
                }
                setLayout();
            });
        }

        if (imgBtnPlist != null) {
            imgBtnPlist.setOnClickListener(v -> {
                // Cancels the pending hide so the overlay does not change while the playlist
                // opens. onResume posts the hide again on return.
                mHandler.removeCallbacks(mUpdateLayoutVisibility);

                if (MainMenuActivity.musicHandlerRadio != null) {
                    if (MusicHandlerRadio.songsList != null) {
                        if (MusicHandlerRadio.songsList.size() != 0) {
                            Intent inte = new Intent(getApplicationContext(), PlayListActivity.class);
                            try {
                                MyService.activityChanging = true;
                                // Request code 999 starts the playlist; onActivityResult reacts to
                                // result code 999 and plays the chosen song index.
                                startActivityForResult(inte, 999);
                            } catch (ActivityNotFoundException e) {
                                e.printStackTrace();
                            }
                            if(statisticsHandler != null) {
                                statisticsHandler.statistics("playlist");
                            }

                        } else {
                            Toast.makeText(getApplicationContext(), "No music files in sdcard", Toast.LENGTH_SHORT)
                                    .show();
                        }
                    }
                }
            });
        }

        // The back button follows the same path as the hardware back key, so the tutorial rule in
        // onBackPressed applies to both.
        imgBtnBack.setOnClickListener(v -> {
            backChosen = true;
            onBackPressed();
        });

        imgBtnSettings.setOnClickListener(v -> goToSettings());

        // The pause icon shows only when the player reports PLAYING and radio mode is off; every
        // other state shows the play icon.
        switch (MusicHandlerRadio.state) {
            case MusicHandlerRadio.IDLE:
                imgBtnPlay.setImageResource(R.drawable.btn_play_new);
                break;
            case MusicHandlerRadio.PAUSED:
               imgBtnPlay.setImageResource(R.drawable.btn_play_new);
                break;
            case MusicHandlerRadio.ERROR:
                imgBtnPlay.setImageResource(R.drawable.btn_play_new);
                break;
            case MusicHandlerRadio.END:
                imgBtnPlay.setImageResource(R.drawable.btn_play_new);
                break;
            case MusicHandlerRadio.PLAYING:
                if (RadioFragmentActivity.radioChosen) {
                    imgBtnPlay.setImageResource(R.drawable.btn_play_new);
                } else {
                    imgBtnPlay.setImageResource(R.drawable.ic_pause_new);
                }
                break;
            default:
                break;
        }
        // Speed changes react on ACTION_DOWN, so each press changes the speed once. Alpha 0.4
        // marks the pressed state and ACTION_UP restores it. Returning true consumes the whole
        // gesture, so no click event follows.
        imgBtnPlus.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        imgBtnPlus.setAlpha(0.4f);
                        setLayout();
                        if (currentTVisual != null) {
                            currentTVisual.increaseSpeed();
                        }
                        if(statisticsHandler != null) {
                            statisticsHandler.statistics("Speed up");
                        }

                        break;
                    case MotionEvent.ACTION_UP:
                        imgBtnPlus.setAlpha(1.0f);
                        break;
                }
                return true;
            }
        });
        // Mirror of the plus handler: each press lowers the speed once and briefly dims the
        // button.
        imgBtnMinus.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        imgBtnMinus.setAlpha(0.4f);
                        setLayout();
                        if (currentTVisual != null) {
                            currentTVisual.decreaseSpeed();
                        }
                        if(statisticsHandler != null) {
                            statisticsHandler.statistics("Speed down");
                        }

                        break;
                    case MotionEvent.ACTION_UP:
                        imgBtnMinus.setAlpha(1.0f);
                        break;
                }
                return true;
            }
        });

    }

    /**
     * Runs on every start, so the surface, overlay and listeners are rebuilt each time the screen
     * becomes visible. The VisualizerHandler is built only when music is allowed, from the base
     * activity set in onCreate. The song labels are given to MyService after setupGL, because they
     * belong to the overlay it inflates.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (SettingsHandlerMM.musicAllowed) {
            visualizerHandler = new VisualizerHandler((Activity) MainMenuActivity.g_BaseActivity);
        }
        setupGL();
        if(MyService.instance != null) {
            MyService.instance.SetTextViews((TextView) findViewById(R.id.song_artist), (TextView) findViewById(R.id.song_title));
        }
    }

    /**
     * Order matters: chooseGL sets the content, setListeners finds the views inside it, and only
     * then can the tutorial or the paid-mode hiding change those views.
     */
    private void setupGL() {
        chooseGL();
        setListeners();
        if (!MainMenuActivity.paid) {
            initTutorial();
        } else {
            viewTouchTutorial.setVisibility(View.GONE);
            viewTouchTutorialText.setVisibility(View.GONE);
            viewFileTutorial.setVisibility(View.GONE);
            viewFileTutorialLine.setVisibility(View.GONE);
            viewFileTutorialText.setVisibility(View.GONE);
            viewRadioTutorial.setVisibility(View.GONE);
            viewRadioTutorialLine.setVisibility(View.GONE);
            viewRadioTutorialText.setVisibility(View.GONE);
            viewSpeedTutorial.setVisibility(View.GONE);
            viewSpeedTutorialLine.setVisibility(View.GONE);
            viewSpeedTutorialText.setVisibility(View.GONE);
            viewExternalTutorial.setVisibility(View.GONE);
            viewExternalTutorialText.setVisibility(View.GONE);
            viewSettingsTutorial.setVisibility(View.GONE);
            viewSettingsTutorialLine.setVisibility(View.GONE);
            viewSettingsTutorialText.setVisibility(View.GONE);
            viewPaidTutorial.setVisibility(View.GONE);
            viewPaidTutorialText.setVisibility(View.GONE);
        }

    }

    //////Choose the GL version.

    private void chooseGL() {
        // A new surface is built on each call, requesting an OpenGL ES 2 context. The context is
        // kept across pauses so GL resources survive, and touches go to this activity's onTouch.
        GLSurfaceView glSurfaceView = new GLSurfaceView(this);
        glSurfaceView.setEGLContextClientVersion(2);
        glSurfaceView.setPreserveEGLContextOnPause(true);
        glSurfaceView.setOnTouchListener(this);
        renderer = new AstralRenderer(); //The GLSurfaceView Renderer!
        // Asks for 8-bit red, green and blue, no alpha, a 16-bit depth buffer and no stencil.
        // GLSurfaceView needs the config chooser and client version set before setRenderer.
        glSurfaceView.setEGLConfigChooser(8, 8, 8, 0, 16, 0);
        glSurfaceView.setRenderer(renderer); //finally set the renderer.
        // setContentView replaces any earlier surface, and addContentView stacks the full-size
        // button overlay above it.
        setContentView(glSurfaceView);
        WindowManager.LayoutParams layoutparamas = new WindowManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT); //Layout for the sidebuttons
        LayoutInflater inflater = LayoutInflater.from(this);
        secondLayerView = inflater.inflate(R.layout.gl_layout_free, null, false);
        addContentView(secondLayerView, layoutparamas);
        // The initial visibility follows the same rule as the hide runnable: hidden in paid mode,
        // with no tutorial state, or after the tutorial; visible during a tutorial stage.
        if(!MainMenuActivity.paid){
            if(MainMenuActivity.currentFtueState != null){
                if(MainMenuActivity.currentFtueState.equals(MainMenuActivity.FTUEStates.END_TUTORIAL.name())){
                    secondLayerView.setVisibility(View.GONE);
                }
            }else{
                secondLayerView.setVisibility(View.GONE);
            }
        }else if(MainMenuActivity.paid){
            secondLayerView.setVisibility(View.GONE);
        }

        // The sensor handler is created only when the paid or gyro-unlocked flag is set, and is
        // given to the visual here. Its listeners are not registered until onResume checks the
        // gyroscope setting.
        if (MainMenuActivity.paid || MainMenuActivity.adGyro) {
            sensorHandlerGL2 = new SensorHandlerGL2(getPackageManager(), (SensorManager) getSystemService(Context.SENSOR_SERVICE));
            currentTVisual.setSensorHandlerGL2(sensorHandlerGL2);
        }
    }


    /**
     * Opens the settings screen with the same launch flags as the other buttons; the paid tutorial
     * stage checks whether that screen is open.
     */
    private void goToSettings() {
        startingNewActivities = true;
        Intent i = new Intent(GLActivity.this, LiveWallpaperSettings.class);
        MyService.activityChanging = true;
        startActivity(i);
        startingNewActivities = false;
    }

    /**
     * Releases the VisualizerHandler made in onStart; the next onStart builds a fresh one.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (visualizerHandler != null) {
            visualizerHandler.release();
        }
    }

    /**
     * Undoes what onResume set up. It detaches the player listener, sets the renderer's pause flag
     * so drawing stops, unregisters the sensors, and stops the recorder without releasing it, so
     * onResume can call startRecording on the same object.
     */
    @Override
    protected void onPause() {
        super.onPause();
        ExoPlayer exoPlayer = ExoPlayerHandler.GetExoplayerhandler().exoPlayerInstance();
        if (exoPlayer != null) {
            exoPlayer.removeListener(this);
        }
        if (renderer != null) {
            renderer.mPaused = true; //used to stop the visualizer.
        }

        visualizeFocus = false;

        // Only a scheduling hint to the thread scheduler; no later step depends on it.
        Thread.yield();

        if (MainMenuActivity.paid || MainMenuActivity.adGyro) {
            if (sensorHandlerGL2 != null) {
                sensorHandlerGL2.unRegisterSensorListeners();
            }
        }

        if (SettingsHandlerMM.mic_state) {
            if (MainMenuActivity.paid || MainMenuActivity.adMic) {
                if (audioRecord != null) {
                    try {
                        // stop throws IllegalStateException when the recorder was never
                        // initialized, for example after startRecording failed in initMic, so the
                        // error is only logged.
                        audioRecord.stop();
                    } catch (java.lang.IllegalStateException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Undoes onPause and applies settings that may have changed on another screen. It attaches the
     * player listener, restores immersive mode and radio mode, starts the visual, sets the
     * gyroscope from its preference, opens or releases the microphone when its setting changed,
     * and restarts recording.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ExoPlayer exoPlayer = ExoPlayerHandler.GetExoplayerhandler().exoPlayerInstance();
        if (exoPlayer != null) {
            exoPlayer.addListener(this);
        }
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        visualizeFocus = true;
        // Radio mode defaults to true when nothing is stored. If the field is null it falls back
        // to the default preference file, which is a different file from the one the play and skip
        // handlers write to.
        if (settingsreal2 != null) {
            RadioFragmentActivity.radioChosen = settingsreal2.getBoolean("radio_chosen_in_the_hood", true);
        } else {
            settingsreal2 = PreferenceManager.getDefaultSharedPreferences(this);
            RadioFragmentActivity.radioChosen = settingsreal2.getBoolean("radio_chosen_in_the_hood", true);
        }
        Thread.yield();
        if (currentTVisual != null) {
            // The visual is initialized once, guarded by its own flag, but it is handed to the
            // renderer on every resume because onStart builds a new renderer each time.
            if (!currentTVisual.inited) {
                currentTVisual.initialize();
            }
            renderer.setCurrentVisual(currentTVisual);
        }

        // Removing any pending hide before posting keeps a single countdown, so the overlay
        // disappears 5000 ms after this resume.
        mHandler.removeCallbacks(mUpdateLayoutVisibility);
        mHandler.postDelayed(mUpdateLayoutVisibility, 5000);

        if (MainMenuActivity.paid || MainMenuActivity.adGyro) {
            if (sensorHandlerGL2 != null) {
                if (enableGyroscope) {
                    sensorHandlerGL2.registerSensorListeners();
                } else {
                    sensorHandlerGL2.unRegisterSensorListeners();
                }
            }
        }

        if(MainMenuActivity.paid || MainMenuActivity.adMic) {
            // Acts only on a change of the mic setting: from on with no recorder, it calibrates
            // and opens one; from off with a recorder, it calibrates and releases it; when the two
            // match, nothing happens.
            if (SettingsHandlerMM.mic_state & !oldmic_state) {
                oldmic_state = true;
                if (currentTVisual != null) {
                    currentTVisual.calibrate();
                }
                initMic();
            } else if (!SettingsHandlerMM.mic_state & oldmic_state) {
                oldmic_state = false;
                if (currentTVisual != null) {
                    currentTVisual.calibrate();
                }
                releaseMic();
            }
        }

        if (MainMenuActivity.paid || MainMenuActivity.adMic) {
            // A change to the mic sensitivity made elsewhere triggers one calibration, then the
            // flag is cleared so later resumes skip it.
            if (SettingsHandlerMM.micsensChange) {
                if(currentTVisual != null) {
                    currentTVisual.calibrate();
                }
                SettingsHandlerMM.micsensChange = false;
            }
        }

        // Restarts the recorder that onPause stopped. The exception is only logged when the
        // recorder cannot record.
        if (SettingsHandlerMM.mic_state) {
            if (MainMenuActivity.paid || MainMenuActivity.adMic) {
                if (audioRecord != null) {
                    try {
                        audioRecord.startRecording();
                    } catch (java.lang.IllegalStateException e) {
                        e.printStackTrace();
                    }
                }

            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroys the sensor handler and drops the reference, then releases the microphone
        // recorder.
        if (MainMenuActivity.paid || MainMenuActivity.adGyro) {
            if (sensorHandlerGL2 != null) {
                sensorHandlerGL2.destroyThis();
                sensorHandlerGL2 = null;
            }
        }
        releaseMic();
    }

    /**
     * Stops and then releases the recorder, but only when the paid or mic-unlocked flag is set. An
     * IllegalStateException from stop skips release and is only logged.
     */
    private void releaseMic(){
        if (MainMenuActivity.paid || MainMenuActivity.adMic) {
            try {
                if (audioRecord != null) {
                    audioRecord.stop();
                    audioRecord.release();
                }

            }catch (java.lang.IllegalStateException e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Reacts only to result code 999, which carries the index chosen in the playlist.
     * requireNonNull makes a result without extras fail at once with NullPointerException. The
     * index is stored first and then passed to prepareFilePlaying.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 999) {
            MainMenuActivity.musicHandlerRadio.currentSongIndex = Objects.requireNonNull(data.getExtras()).getInt("songIndex");
           MainMenuActivity.musicHandlerRadio.prepareFilePlaying(MainMenuActivity.musicHandlerRadio.currentSongIndex, true);

        }
    }

    /**
     * Shows the overlay and restarts the five-second countdown. Removing first means repeated
     * presses keep only the newest pending hide.
     */
    private void setLayout() {
        if (secondLayerView != null) {
            secondLayerView.setVisibility(View.VISIBLE);
        }
        mHandler.removeCallbacks(mUpdateLayoutVisibility);
        mHandler.postDelayed(mUpdateLayoutVisibility, 5000);
    }

    /**
     * Only ACTION_DOWN is handled; masking strips the pointer index, so extra fingers arrive as
     * other actions and are ignored. Any pending hide is cancelled first. Outside a tutorial a tap
     * toggles the overlay, and showing it starts a new five-second hide. Returning true consumes
     * every event on the surface.
     */
    @Override
    public boolean onTouch(View view, MotionEvent e) {
        switch (e.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                mHandler.removeCallbacks(mUpdateLayoutVisibility);
                if (!MainMenuActivity.paid) {
                    if (MainMenuActivity.currentFtueState != null) {
                        if (MainMenuActivity.currentFtueState.equals(MainMenuActivity.FTUEStates.END_TUTORIAL.name())) {
                            if (secondLayerView.getVisibility() == View.GONE) {
                                secondLayerView.setVisibility(View.VISIBLE);
                                mHandler.postDelayed(mUpdateLayoutVisibility, 5000);
                            } else {
                               secondLayerView.setVisibility(View.GONE);
                            }
                        } else if (MainMenuActivity.currentFtueState.equals(MainMenuActivity.FTUEStates.TOUCHSCREEN_TUTORIAL.name())) {
                            // In the touch stage, the tap reveals all controls but leaves them
                            // disabled, swaps the touch hint for the radio hint, and advances the
                            // queue. That leads into the radio stage, where only the radio button
                            // is enabled.
                            imgBtnSettings.setVisibility(View.VISIBLE);
                            imgBtnBack.setVisibility(View.VISIBLE);
                            imgBtnPrev.setVisibility(View.VISIBLE);
                            imgBtnNext.setVisibility(View.VISIBLE);
                            imgBtnPlus.setVisibility(View.VISIBLE);
                            imgBtnMinus.setVisibility(View.VISIBLE);
                            imgBtnPlist.setVisibility(View.VISIBLE);
                            imgBtnGyro.setVisibility(View.VISIBLE);
                            if(imgBtnMic != null) {
                                imgBtnMic.setVisibility(View.VISIBLE);
                            }
                            imgBtnRadio.setVisibility(View.VISIBLE);
                            imgBtnPlay.setVisibility(View.VISIBLE);
                            constr2.setVisibility(View.VISIBLE);
                            constr3.setVisibility(View.VISIBLE);
                            viewTouchTutorial.setVisibility(View.GONE);
                            viewTouchTutorialText.setVisibility(View.GONE);
                            viewRadioTutorial.setVisibility(View.VISIBLE);
                            viewRadioTutorialLine.setVisibility(View.VISIBLE);
                            viewRadioTutorialText.setVisibility(View.VISIBLE);
                            imgBtnSettings.setEnabled(false);
                            imgBtnBack.setEnabled(false);
                            imgBtnPrev.setEnabled(false);
                            imgBtnNext.setEnabled(false);
                            imgBtnPlus.setEnabled(false);
                            imgBtnMinus.setEnabled(false);
                            imgBtnPlist.setEnabled(false);
                            if(imgBtnMic != null) {
                                imgBtnMic.setEnabled(false);
                            }
                            imgBtnGyro.setEnabled(false);
                            // The touch hint passed here is set INVISIBLE inside tutorialNextStep
                            // right after this code set it GONE.
                            tutorialNextStep(viewTouchTutorial, MainMenuActivity.editor);
                            imgBtnPlay.setEnabled(false);
                        }
                    } else {
                        if (secondLayerView.getVisibility() == View.GONE) {
                            secondLayerView.setVisibility(View.VISIBLE);
                            mHandler.postDelayed(mUpdateLayoutVisibility, 5000);
                        } else {
                            secondLayerView.setVisibility(View.GONE);
                        }
                    }
                } else {
                    if (secondLayerView.getVisibility() == View.GONE) {
                        secondLayerView.setVisibility(View.VISIBLE);
                        mHandler.postDelayed(mUpdateLayoutVisibility, 5000);
                    } else {
                       secondLayerView.setVisibility(View.GONE);
                    }
                }
            }
            break;
        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Passes every key straight to the default handling, including back, which reaches
        // onBackPressed.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The launch flags are always raised, but the activity closes only in paid mode, with no
     * tutorial state, or once the tutorial has ended. During any other tutorial stage, back does
     * nothing visible.
     */
    @Override
    public void onBackPressed() {
        startingNewActivities = true;
        backChosen = true;
        MyService.activityChanging = true;
        backPressedAnimation = true;
        if (!MainMenuActivity.paid) {
            if (MainMenuActivity.currentFtueState != null) {
                if (MainMenuActivity.currentFtueState.equals(MainMenuActivity.FTUEStates.END_TUTORIAL.name())) {
                    super.onBackPressed();
                }
            }else{
               super.onBackPressed();
            }
        } else {
            super.onBackPressed();

        }


    }

    /**
     * Switches the play button icon from the player state: buffering shows the progress icon,
     * ready and playing shows pause, and every other case shows play. It returns early before
     * setListeners has found the button and while radio mode is on, so radio playback never
     * changes the icon.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        if (imgBtnPlay == null) {
            return;
        }
        if (RadioFragmentActivity.radioChosen) {
            return;
        }

        switch (playbackState) {
            case Player.STATE_BUFFERING:
               imgBtnPlay.setImageResource(R.drawable.progressbaricon);
                break;
            case Player.STATE_ENDED:
                imgBtnPlay.setImageResource(R.drawable.btn_play_new);
                break;
            case Player.STATE_READY:
                if (playWhenReady) {
                   imgBtnPlay.setImageResource(R.drawable.ic_pause_new);
                } else {
                    imgBtnPlay.setImageResource(R.drawable.btn_play_new);
                }
                break;
            case Player.STATE_IDLE:
                imgBtnPlay.setImageResource(R.drawable.btn_play_new);
                break;
            default:
                imgBtnPlay.setImageResource(R.drawable.btn_play_new);
                break;
        }
    }

    @Override
    public Context getContext() {
        // Gives IBaseActivity callers this activity as their Context.
        return this;
    }

}
