/*
 * Base of the OpenGL ES 2.0 visuals: the model matrix, the texture names and their loading, the
 * speed factors for the shared loop delay, and the turn of the view by the device rotation that
 * the SensorHandlerGL2 reports.
 */
package lanrito.trance.vj.musicvisualizer.animation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.opengl.Matrix;
import android.view.Surface;

import lanrito.trance.vj.musicvisualizer.utilities.SensorHandlerGL2;

public abstract class GL2VisualAlien extends ThreeDVisual {

    protected final float loopDelayIncr = 1.25f;
    protected final float loopDelayDec = 0.8f;
    protected final float[] mModelMatrix = new float[16];
    protected int[] textureHandler;
    protected SensorHandlerGL2 sensorHandlerGL2;

    public abstract void drawGL();

    public abstract void surfaceChanged(int width, int height);

    public abstract void surfaceCreated();

    public void setSensorHandlerGL2(SensorHandlerGL2 sensorHandlerGL2) {
        this.sensorHandlerGL2 = sensorHandlerGL2;
    }

    /**
     * Uploads the bitmap, or the drawable resId decoded unscaled when it is null, into the
     * texture name of the given slot.
     */
    protected void makeTexture(int slot, int resId, Bitmap bitmap, Context context) {
        if (bitmap == null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inScaled = false;
            bitmap = BitmapFactory.decodeResource(context.getResources(), resId, options);
        }
        if (bitmap == null) {
            return;
        }
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureHandler[slot]);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        bitmap.recycle();
    }

    /**
     * Turns mModelMatrix by the device rotation (pitch, roll, azimuth), with the axes swapped for
     * the display rotation; does nothing before the sensor handler has data.
     */
    protected void handleGyroscopeRotation(int screenRotation) {
        if (sensorHandlerGL2 == null) {
            return;
        }
        float[] orientation = sensorHandlerGL2.getOrientation();
        if (orientation == null) {
            return;
        }
        float pitch = (float) Math.toDegrees(orientation[0]);
        float roll = (float) Math.toDegrees(orientation[1]);
        float azimuth = (float) Math.toDegrees(orientation[2]);
        float x;
        float y;
        switch (screenRotation) {
            case Surface.ROTATION_90:
                x = -roll;
                y = pitch;
                break;
            case Surface.ROTATION_180:
                x = -pitch;
                y = -roll;
                break;
            case Surface.ROTATION_270:
                x = roll;
                y = -pitch;
                break;
            default:
                x = pitch;
                y = roll;
                break;
        }
        Matrix.rotateM(mModelMatrix, 0, x, 1.0f, 0.0f, 0.0f);
        Matrix.rotateM(mModelMatrix, 0, y, 0.0f, 1.0f, 0.0f);
        Matrix.rotateM(mModelMatrix, 0, azimuth, 0.0f, 0.0f, 1.0f);
    }
}
