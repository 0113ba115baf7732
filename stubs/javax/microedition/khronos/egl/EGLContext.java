// Stand-in for the device's GL. It takes the place of android-all's EGLContext, whose EGL needs native
// code, so that the texture uploads can run under Robolectric. Its one context's GL hands out a new
// texture name for each glGenTextures and does nothing else.
package javax.microedition.khronos.egl;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL;
import javax.microedition.khronos.opengles.GL10;

public abstract class EGLContext {
    private static final EGL EGL_INSTANCE = new StandInEGL();

    public static EGL getEGL() {
        return EGL_INSTANCE;
    }

    public abstract GL getGL();
}

class StandInEGL implements EGL10 {
    private int lastTextureName = 0;

    /**
     * Every GL10 call except glGenTextures does nothing here, and one with a primitive return,
     * such as glGetError, throws NullPointerException because the proxy returns null, where real
     * GL returns a value.
     */
    private final GL gl = (GL) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
            (proxy, method, args) -> {
                if (method.getName().equals("glGenTextures")) {
                    int[] textures = (int[]) args[1];
                    for (int i = 0; i < (Integer) args[0]; i++) {
                        // Names count up from 1 and are never handed out again, even after
                        // glDeleteTextures, whereas real GL may reuse deleted names.
                        textures[(Integer) args[2] + i] = ++lastTextureName;
                    }
                }
                return null;
            });

    private final EGLContext current = new EGLContext() {
        public GL getGL() {
            return gl;
        }
    };

    public EGLContext eglGetCurrentContext() { return current; }

    public boolean eglChooseConfig(EGLDisplay display, int[] attribs, EGLConfig[] configs, int size, int[] count) { return false; }
    public boolean eglCopyBuffers(EGLDisplay display, EGLSurface surface, Object target) { return false; }
    public EGLContext eglCreateContext(EGLDisplay display, EGLConfig config, EGLContext share, int[] attribs) { return null; }
    public EGLSurface eglCreatePbufferSurface(EGLDisplay display, EGLConfig config, int[] attribs) { return null; }
    public EGLSurface eglCreatePixmapSurface(EGLDisplay display, EGLConfig config, Object pixmap, int[] attribs) { return null; }
    public EGLSurface eglCreateWindowSurface(EGLDisplay display, EGLConfig config, Object window, int[] attribs) { return null; }
    public boolean eglDestroyContext(EGLDisplay display, EGLContext context) { return false; }
    public boolean eglDestroySurface(EGLDisplay display, EGLSurface surface) { return false; }
    public boolean eglGetConfigAttrib(EGLDisplay display, EGLConfig config, int attribute, int[] value) { return false; }
    public boolean eglGetConfigs(EGLDisplay display, EGLConfig[] configs, int size, int[] count) { return false; }
    public EGLDisplay eglGetCurrentDisplay() { return null; }
    public EGLSurface eglGetCurrentSurface(int readdraw) { return null; }
    public EGLDisplay eglGetDisplay(Object nativeDisplay) { return null; }
    public int eglGetError() { return EGL_SUCCESS; }
    public boolean eglInitialize(EGLDisplay display, int[] version) { return false; }
    public boolean eglMakeCurrent(EGLDisplay display, EGLSurface draw, EGLSurface read, EGLContext context) { return false; }
    public boolean eglQueryContext(EGLDisplay display, EGLContext context, int attribute, int[] value) { return false; }
    public String eglQueryString(EGLDisplay display, int name) { return null; }
    public boolean eglQuerySurface(EGLDisplay display, EGLSurface surface, int attribute, int[] value) { return false; }
    public boolean eglReleaseThread() { return false; }
    public boolean eglSwapBuffers(EGLDisplay display, EGLSurface surface) { return false; }
    public boolean eglTerminate(EGLDisplay display) { return false; }
    public boolean eglWaitGL() { return false; }
    public boolean eglWaitNative(int engine, Object bindTarget) { return false; }
}
