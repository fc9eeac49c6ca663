package lanrito.trance.vj.musicvisualizer.shadows;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the device's OpenGL ES 1.x (com.google.android.gles_jni.GLImpl, GL10's
 * implementation) in tests: its static initializer calls a native that the JVM lacks; with this
 * shadow GLImpl can be made and handed to a renderer, and its GL calls do nothing.
 */
@Implements(className = "com.google.android.gles_jni.GLImpl", isInAndroidSdk = false)
public class ShadowGLImpl {

    @Implementation
    protected static void _nativeClassInit() {
    }
}
