/*
 * Compiles the GLSL shaders of a visual.
 */
package lanrito.trance.vj.musicvisualizer.animation;

import android.opengl.GLES20;
import android.util.Log;

public class ShaderLibrary {

    private final GL2VisualAlien visual;

    public ShaderLibrary(GL2VisualAlien visual) {
        this.visual = visual;
    }

    /**
     * Compiles source as a shader of the given type and returns its handle, or 0 when it does not
     * compile.
     */
    public int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        if (shader == 0) {
            return 0;
        }
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] compiled = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
        if (compiled[0] == 0) {
            Log.e(visual.getClass().getSimpleName(), GLES20.glGetShaderInfoLog(shader));
            GLES20.glDeleteShader(shader);
            return 0;
        }
        return shader;
    }
}
