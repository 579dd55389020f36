// Device stand-in for the platform's EGL context handle, compiled with the tests: EGL10 makes its
// EGL_NO_CONTEXT from it, and the platform's one starts a native GL binding that the JVM lacks.
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

public class EGLContextImpl extends EGLContext {
    public EGLContextImpl(long context) { }

    public GL getGL() {
        return null;
    }
}
