/*
 * Shows the trance visualizer on a Cast remote display, rendered through an OpenGL ES 2
 * GLSurfaceView, with two small text lines laid over it. onCreate copies the "gyroscope"
 * preference into GLActivity.enableGyroscope and sets SettingsHandlerMM.cast before changeVisual
 * builds the surface. The visualizer, renderer and sensor handler are static, so later
 * presentations reuse them. onStart creates a VisualizerHandler when music is allowed, and onStop
 * releases it and unregisters the sensors. The back key either opens CastRemoteDisplayActivity or,
 * when that is already the base activity, tears it down.
 */
package lanrito.trance.vj.musicvisualizer.chromecast;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.preference.PreferenceManager;

import com.google.android.gms.cast.CastPresentation;

import lanrito.trance.vj.musicvisualizer.animation.AstralRenderer;
import lanrito.trance.vj.musicvisualizer.animation.TranceVisualizer;
import lanrito.trance.vj.musicvisualizer.contexts.GLActivity;
import lanrito.trance.vj.musicvisualizer.contexts.MainMenuActivity;
import lanrito.trance.vj.musicvisualizer.contexts.MyService;
import lanrito.trance.vj.musicvisualizer.musicvisualization.VisualizerHandler;
import lanrito.trance.vj.musicvisualizer.utilities.SensorHandlerGL2;
import lanrito.trance.vj.musicvisualizer.utilities.SettingsHandlerMM;

public class FirstScreenPresentation extends CastPresentation {

    Context context;
    private static SensorHandlerGL2 sensorHandlerGL2;
    static AudioManager audiomanager;
    private VisualizerHandler visualizerHandler;
    public static GLSurfaceView glSurfaceView;
    public static AstralRenderer renderer;
    int mCanvasWidth, mCanvasHeight;
    SettingsHandlerMM settingsHandler;
    SharedPreferences settings;
    static TranceVisualizer currentTVisual;
    public FirstScreenPresentation(Context context, Display display) {
        super(context, display);
        this.context = context;

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must be set before changeVisual, because gyroChange reads it there to pick register
        // or unregister.
        GLActivity.enableGyroscope = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("gyroscope", false);
        SettingsHandlerMM.cast = true;
        changeVisual();

       
    }
    /**
     * Builds a vertical layout of two white 10sp single-line views, each weighted 0.5, and hands
     * them to MyService. The views take their context from MainMenuActivity.g_BaseActivity, not
     * from this presentation.
     */
    private void CreateTextViews(){

        LinearLayout.LayoutParams linLayoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout lin = new LinearLayout(MainMenuActivity.g_BaseActivity.getContext());
        lin.setOrientation(LinearLayout.VERTICAL);
        TextView TArray[] = new TextView[2];
        for (int i = 0; i < TArray.length; i++) {
            TArray[i] = new TextView(MainMenuActivity.g_BaseActivity.getContext());
            TArray[i].setText("");
            TArray[i].setTextColor(Color.parseColor("#FFFFFF"));
            TArray[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            TArray[i].setSingleLine(true);
            TArray[i].setEllipsize(TextUtils.TruncateAt.END);
            TArray[i].setGravity(Gravity.CENTER_HORIZONTAL);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.weight = 0.5f;
            lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
            TArray[i].setLayoutParams(lp);
            lin.addView(TArray[i]);
        }
        Log.i("Check", "Font size is: " + TArray[0].getTextSize());
        // addContentView lays the text over the GL surface that changeVisual set, instead of
        // replacing it.
        addContentView(lin, linLayoutParam);
        MyService.instance.SetTextViews(TArray[0], TArray[1]);
    }

    public void changeVisual() {
        // This local shadows the static glSurfaceView field, which this method leaves unchanged.
        GLSurfaceView glSurfaceView = new GLSurfaceView(context);
        glSurfaceView.setEGLContextClientVersion(2);
        setContentView(glSurfaceView);

        glSurfaceView
                .setPreserveEGLContextOnPause(true);
        // Both objects are static, so they outlive this presentation. A later call reuses the same
        // visualizer and initializes it only if inited is still false.
        if (currentTVisual == null) {
            currentTVisual = new TranceVisualizer(context);
        }
        if (!currentTVisual.inited)
            currentTVisual.initialize();
        if (renderer == null)
            renderer = new AstralRenderer(currentTVisual);
        glSurfaceView.setEGLContextClientVersion(2);
        // Asks for 8 bits per RGBA channel, a 16-bit depth buffer and no stencil. GLSurfaceView
        // requires this call before setRenderer.
        glSurfaceView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        glSurfaceView.setRenderer(renderer);

        // A new handler replaces the static one on each call, so gyroChange and onStop act on the
        // latest one.
        sensorHandlerGL2 = new SensorHandlerGL2(context.getPackageManager(),
                (SensorManager) context.getSystemService(Context.SENSOR_SERVICE));

        currentTVisual.setSensorHandlerGL2(sensorHandlerGL2);
        setContentView(glSurfaceView);
        gyroChange();
        CreateTextViews();
    }

    /**
     * This is static so other code can toggle the gyroscope. It does nothing while no handler
     * exists or when neither paid nor adGyro is set.
     */
    public static void gyroChange() {
        if (sensorHandlerGL2 != null && (MainMenuActivity.paid || MainMenuActivity.adGyro)) {
            if (GLActivity.enableGyroscope) {
                sensorHandlerGL2.registerSensorListeners();
            } else{
                sensorHandlerGL2.unRegisterSensorListeners();
            }
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK)
            return super.onKeyDown(keyCode,event);
        Handler handlerLoad = new Handler();
        // This compares the exact class, so a subclass of CastRemoteDisplayActivity still takes
        // the launch branch.
        if (MainMenuActivity.g_BaseActivity.getClass() != CastRemoteDisplayActivity.class){
            // The activity start is posted to run later. The method returns true, which consumes
            // the back key, so the presentation is not dismissed.
            handlerLoad.post(() -> {
                Intent I = new Intent((Context) MainMenuActivity.g_BaseActivity, CastRemoteDisplayActivity.class);
                Log.i("Check", "On back radio");
                MyService.activityChanging = true;
                ((Context) MainMenuActivity.g_BaseActivity).startActivity(I);
            });
        }
        else {
            // DestroyActivity runs on a fresh instance, not on the activity currently shown. The
            // key then goes to default handling.
            CastRemoteDisplayActivity ad = new CastRemoteDisplayActivity();
            ad.DestroyActivity();
            return super.onKeyDown(keyCode,event);
        }
        return true;
    }
    @Override
    protected void onStart() {
        super.onStart();
        if (SettingsHandlerMM.musicAllowed) {
            visualizerHandler = new VisualizerHandler((Activity) MainMenuActivity.g_BaseActivity);
        }
    }
    @Override
    protected void onStop() {
        Log.i("Check", "FirstScreenRepresentation stop");
        // The visualizer is released before super.onStop, and the sensors are unregistered after
        // it.
        if (visualizerHandler != null)
            visualizerHandler.release();
        super.onStop();
        if(sensorHandlerGL2 != null)
            sensorHandlerGL2.unRegisterSensorListeners();
    }
}
