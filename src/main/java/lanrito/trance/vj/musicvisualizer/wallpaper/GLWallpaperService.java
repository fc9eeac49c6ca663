/*
 * A wallpaper service whose engines draw with OpenGL ES 2 on the wallpaper's surface: each
 * GLEngine runs its renderer on a GLThread, which pauses while the wallpaper is not visible.
 */
package lanrito.trance.vj.musicvisualizer.wallpaper;

import android.opengl.GLSurfaceView;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

public abstract class GLWallpaperService extends WallpaperService {

    public class GLEngine extends Engine {

        /**
         * Null until setRenderer runs. Every other method calls through it, so setRenderer must
         * come before any surface, visibility or pause call.
         */
        private GLThread glThread;

        /**
         * Each call builds and starts a new render thread.
         */
        public void setRenderer(GLSurfaceView.Renderer renderer) {
            glThread = new GLThread(renderer);
            glThread.start();
        }

        public void setRenderMode(int renderMode) {
            glThread.setRenderMode(renderMode);
        }

        public void onPause() {
            glThread.onPause();
        }

        public void onResume() {
            glThread.onResume();
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            // Visibility drives pause and resume, so the render thread waits instead of drawing
            // while the wallpaper is hidden.
            if (visible) {
                onResume();
            } else {
                onPause();
            }
            super.onVisibilityChanged(visible);
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            glThread.surfaceCreated(holder);
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            glThread.surfaceChanged(width, height);
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            // Called before super so the call blocks until the render thread has let go of its EGL
            // surface.
            glThread.surfaceDestroyed();
            super.onSurfaceDestroyed(holder);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            // Waits for the render thread to finish and release EGL.
            glThread.requestExitAndWait();
        }
    }
}
