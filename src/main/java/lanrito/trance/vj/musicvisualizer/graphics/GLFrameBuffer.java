/*
 * Reads a rectangle of the current GL framebuffer into a bitmap and writes it as a numbered PNG
 * file in external storage, logging any pending GL error. savePixels needs a GL context current on
 * the calling thread, and the static counter gives each saved image a new name within the process.
 */
package lanrito.trance.vj.musicvisualizer.graphics;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * Frame Buffer
 */
public class GLFrameBuffer {

    public static void checkNoGLES2Error() {
        int error = GLES20.glGetError();
        if (error != GLES20.GL_NO_ERROR) {
            Log.e("GL_", "ERROR: " + error);
        }
    }

    /**
     * The buffer holds four bytes per pixel in RGBA order, so a 100 by 50 region needs 20000
     * bytes. The same bytes are copied directly into an ARGB_8888 bitmap, and the bitmap is
     * returned whether or not the file write succeeds.
     */
    public static Bitmap savePixels(int x, int y, int w, int h){
        ByteBuffer bb = ByteBuffer.wrap(new byte[w*h*4]);
        ((Buffer) bb).position(0);
        GLES20.glReadPixels(x, y, w, h, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, bb);
        ((Buffer) bb).position(0);
        checkNoGLES2Error();
        Bitmap mBitmap = Bitmap.createBitmap(w,h, Bitmap.Config.ARGB_8888);
        mBitmap.copyPixelsFromBuffer(ByteBuffer.wrap(bb.array()));
        // Incremented before the name is built, so the first file is pic1.png.
        counter++;
        String imageName="pic"+counter+".png";
        File newFile= new File(Environment.getExternalStorageDirectory() + File.separator + imageName);
        try {
            newFile.createNewFile();
            final File dir = Environment.getExternalStorageDirectory();
            final File mediaFile = new File(dir, imageName);
            FileOutputStream ostreamBmp = null;

            try {
                ostreamBmp = new FileOutputStream(mediaFile);
                // PNG is lossless, so the quality value of 90 has no effect on the output.
                mBitmap.compress(Bitmap.CompressFormat.PNG, 90, ostreamBmp);
                ostreamBmp.flush();
                ostreamBmp.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        catch (Exception e)
        {}
        return mBitmap;
    }

    static int counter=0;

}
