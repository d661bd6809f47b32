/*
 * Adapts Android lifecycle and input callbacks to the engine. It builds the shared C_Lib, kept
 * static for C_Media's use, and the C_Scooter game. On the first resume it starts a thread that
 * runs GameMain, and keys and touches are forwarded to C_Scooter. When GameMain returns, the
 * thread exits the process.
 */
package com.veltabex.game.ScooterHero_Lite;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;

import oms.GameEngine.C_Lib;

public class C_OPhoneApp
{
	public static C_Lib cLib;
	private C_Scooter c_Scooter;
	private C_GameThread cGameThread;
	public C_OPhoneApp(Context context)
	{
		cLib = new C_Lib(context,3,2048,256);
		c_Scooter = new C_Scooter(cLib);
		
		cLib.setFrameReflashTime(33);
		cLib.getMediaManager().Init(30,2);
		cLib.getMediaManager().SetSoundStopEn(true);
		cLib.getGameCanvas().SetMaxLogicLayer(10);
		cGameThread = null;
	}
	
	public C_Lib getCLib() {return cLib;}
	
	public void onPause()
	{
		// Queues a pause-button press for the game before the engine itself pauses.
		cLib.getMessageMgr().SendMessage(0, C_DEF.MSG_BTNEXEC, C_DEF.BTN_PAUSE);
		cLib.onPause();
	}
	
	public void onResume()
	{
		// Only the first resume creates the thread; later resumes just resume the engine.
		if(cGameThread==null)
		{
			cGameThread = new C_GameThread(cLib,c_Scooter);
			cGameThread.start();
		}
		
		cLib.onResume();
	}
	
	public void onDestory()
	{
		cLib.getMediaManager().release();
		
		boolean retry = true;
		boolean interrupted = false;
		// Waits until the game thread ends. An interrupt is remembered, the join retried, and the
		// flag restored once the thread has ended.
		while(retry)
		{
			try
			{
				cGameThread.join();
				retry = false;
			}
			catch (InterruptedException e)
			{
				interrupted = true;
			}
		}
		if(interrupted)
			Thread.currentThread().interrupt();
		cGameThread = null;
	}
	
	public boolean onKeyDown(int keyCode,KeyEvent event)
	{
		return c_Scooter.onKeyDown(keyCode);
	}
	
	public boolean onKeyMultiple(int keyCode,int repeatCount,KeyEvent event)
	{
		return true;
	}
	
	public boolean onKeyUp(int keyCode,KeyEvent event)
	{
		return c_Scooter.onKeyUp(keyCode);
	}
	
	public boolean onTouchEvent(MotionEvent event)
	{
		// Touch coordinates are truncated to whole pixels.
		return c_Scooter.onTouchEvent(event,(int)event.getX(),(int)event.getY());	
	}
	
	private class C_GameThread extends Thread
	{
		public C_GameThread(C_Lib cLib,C_Scooter cScooter)
		{
			c_Scooter = cScooter;
		}
		
		@Override
		public void run()
		{
			c_Scooter.GameMain();
			System.exit(0);
		}
	}
}
