package com.welrano;

import android.content.Context;
import android.opengl.GLSurfaceView;

class MyGLSurfaceView extends GLSurfaceView 
{
    public MyGLSurfaceView(Context context)
    {
        super(context);
    }
}
