package com.welrano;

import android.content.Context;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

class MyGLSurfaceView extends GLSurfaceView 
{
    public MyGLSurfaceView(Context context)
    {
        super(context);
        // The renderer starts the GL thread that queueEvent hands the texture uploads to. The game
        // draws elsewhere, so it draws nothing.
        setRenderer(new GLSurfaceView.Renderer()
        {
            // Empty callbacks still run on the GL thread; in the default continuous mode
            // onDrawFrame is called every frame.
            public void onSurfaceCreated(GL10 gl, EGLConfig config) {}
            public void onSurfaceChanged(GL10 gl, int width, int height) {}
            public void onDrawFrame(GL10 gl) {}
        });
    }
}
