/*
 * Loads image assets into OpenGL textures in two stages. AddTexture queues asset names, and the
 * background task decodes each one to a Bitmap and pushes the name and bitmap onto a second queue.
 * For each bitmap it posts uploadTexture to the GL thread of mybfglib.m_glSurfaceView, which
 * creates the texture, reports its id to native code and recycles the bitmap. Both queues are
 * static, so all instances share them.
 */
package com.welrano;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;
import android.os.AsyncTask;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL10;

public class MyTextureUploader extends AsyncTask<Void, Void, Void> {
    final static String TAG = "com.welrano.MyTextureUploader";
	/**
	 * Asset names waiting to be decoded; AddTexture fills it from any thread and doInBackground
	 * drains it.
	 */
	private static LinkedBlockingQueue<String> gImagesToLoad = new LinkedBlockingQueue<String>();
	/**
	 * Decoded bitmaps waiting for the GL thread; each one added has one uploadTexture event queued
	 * after it.
	 */
	private static LinkedBlockingQueue<Tuple<String, Bitmap>> gTexturesToUpload = new LinkedBlockingQueue<Tuple<String, Bitmap>>();

	@Override
	protected Void doInBackground(Void... arg0) 
	{
		// Runs for the life of the task, handling one file per pass and sleeping 50 ms when the
		// queue is empty.
		while( true )
		{
			if( !gImagesToLoad.isEmpty() )
			{
				ReadFile( gImagesToLoad.poll() );
			}
			else
			{
				try {
					TimeUnit.MILLISECONDS.sleep( 50 );
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public static void AddTexture( String fileName )
	{
		gImagesToLoad.add(fileName);
	}

	private int getMaxMemory() {return (int)Runtime.getRuntime().maxMemory();}

	private int getUsedMemory() {
		return (int)Runtime.getRuntime().totalMemory()-(int) Runtime.getRuntime().freeMemory();
	}

	/**
	 * Heap limit minus the bytes in use, so this counts heap the runtime has not yet grown into.
	 */
	private synchronized int getFreeMemory() {
		return getMaxMemory()-getUsedMemory();
	}

	private void printMemUsage() {
		System.out.println("maxMemory = " + getMaxMemory());
		System.out.println("Used " + getUsedMemory());
		System.out.println("Free " + getFreeMemory());
	}


	public void ReadFile( String fileName ) 
	{
		BufferedInputStream is = null;
		FileInputStream in = null;
		try 
		{
			AssetManager assManager = mybfglib.GetSharedInstance().getAssets();
			AssetFileDescriptor assFile = assManager.openFd(fileName);
			// A second descriptor and stream are opened because the bounds-only decode consumes
			// its stream, and the full file is read later from the first.
			AssetFileDescriptor assFileForBounds = assManager.openFd(fileName);
			
			in = assFile.createInputStream();
			FileInputStream inForBounds = assFileForBounds.createInputStream();
			
			final long dwFileSize = assFile.getLength();	

			// decode only the bounds first to estimate the memory needed
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeStream(inForBounds, null, options);
			final int width = options.outWidth;
			final int height = options.outHeight;
			options.inJustDecodeBounds = false;
			
			inForBounds.close();
			
			// Four bytes per pixel plus the raw file, e.g. a 512x256 image in a 100000-byte file
			// needs 512*256*4 + 100000 = 624288 bytes.
			final long memNeededForDecoding = width * height * 4 + dwFileSize; 
			
			System.out.println("The filesize is: " + dwFileSize);
			System.out.println("The width is: " + width);
			System.out.println("The height is: " + height);
			
			System.out.println("We need memory for decoding: " + memNeededForDecoding);
			System.out.println("We have memory for decoding: " + getFreeMemory());
			
			long waitedMs = 0;
			
			// Waits in 50 ms steps; once more than 2000 ms have passed, the RuntimeException
			// escapes the inner catch and the outer catch prints it, so the file is skipped.
			while ( memNeededForDecoding > getFreeMemory())
			{
				try {
					TimeUnit.MILLISECONDS.sleep( 50 );
					waitedMs += 50;
					
					if ( waitedMs > 2000 ) // we wait no more than 2 sec for a memory require
						throw new RuntimeException("Unable to load " + fileName + " not enough memory ");
					
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			
			final long timeStartNow;
			
			// getFreeMemory synchronises on this same object, so memory checks wait while another
			// decode is in progress.
			synchronized ( MyTextureUploader.this ) {
				final int imagesize = (int) dwFileSize;

				byte[] array = new byte[ imagesize ];
				is = new BufferedInputStream( in );
				is.read( array, 0, imagesize );

				timeStartNow = System.currentTimeMillis();

				Bitmap b = BitmapFactory.decodeByteArray(array, 0, imagesize, options); // android method will allocate memory
				if (b == null)
					throw new RuntimeException("Unable to decode " + fileName);

				gTexturesToUpload.add( new Tuple<String, Bitmap>( fileName, b ) );

                mybfglib.m_glSurfaceView.queueEvent(new Runnable() {
                    public void run() {
                        uploadTexture();
                    }
                });
			}

			// The start time is taken after the read, so this measures only the decode and the
			// enqueue.
			final long decodingTime = System.currentTimeMillis() - timeStartNow;

			System.out.println( "Image: " + fileName + " loaded and decoded in " + decodingTime + " ms");
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		} 
		finally 
		{
			if (in != null) 
			{
				try 
				{
					in.close();
				} 
				catch (Exception e) 
				{
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Must run on the GL thread, because the GL object comes from the current EGL context; an
	 * empty queue makes it do nothing.
	 */
	public void uploadTexture() 
	{
		if( !gTexturesToUpload.isEmpty() )
		{
			Tuple<String, Bitmap> poped = gTexturesToUpload.poll();
			String fileName = poped.x;
			Bitmap bitmap = poped.y;
		
			int[] textures = new int[1];
	
	    	EGL10   egl          = (EGL10) EGLContext.getEGL();
	       	EGLContext context   = egl.eglGetCurrentContext();
	 
	       	GL10 gl = (GL10) context.getGL();

			gl.glGenTextures(1, textures, 0);
			final int textureID = textures[0];

			gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);

			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
			gl.glTexParameterf(GL10.GL_TEXTURE_2D,	GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);

			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);

			// The bitmap is recycled only after GLUtils has copied its pixels into the texture.
			mybfglib.native_onTextureUploadedCallback(fileName, textureID);
	
			bitmap.recycle();
		}
	}
}
