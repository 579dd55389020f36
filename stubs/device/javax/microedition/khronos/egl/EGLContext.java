// Device stand-in for the platform's EGLContext, compiled with the tests: Robolectric leaves
// javax.* to the JVM, where the platform's EGL has no native side. getEGL() gives an EGL10 that
// reports one config, succeeds at every call and has no current context.
package javax.microedition.khronos.egl;

import java.lang.reflect.Proxy;

public abstract class EGLContext {
    private static final EGL EGL_INSTANCE = (EGL) Proxy.newProxyInstance(EGLContext.class.getClassLoader(),
            new Class<?>[]{EGL10.class}, (proxy, method, args) -> {
                if (method.getName().equals("eglChooseConfig")) {
                    if (args[2] != null) ((EGLConfig[]) args[2])[0] = new EGLConfig() { };
                    ((int[]) args[4])[0] = 1;
                }
                return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
            });

    public static EGL getEGL() {
        return EGL_INSTANCE;
    }

    public abstract javax.microedition.khronos.opengles.GL getGL();
}
