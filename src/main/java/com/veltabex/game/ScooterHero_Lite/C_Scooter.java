/*
 * Top-level driver that switches between app scenes. Each frame it reads touch, runs the scene for
 * the mode in C_Global.g_GameMode, then applies MSG_MODE messages to choose the next mode. Scene
 * GameMain calls block until their scene ends, so one outer pass usually covers a whole scene.
 * After each play mode the final score goes to SetGameHighScore, data is saved and the mode is
 * stored in g_PreSceneMode. The Android touch and key callbacks feed the shared input object that
 * the scenes read.
 */
package com.veltabex.game.ScooterHero_Lite;

import android.view.KeyEvent;
import android.view.MotionEvent;

import oms.GameEngine.C_Lib;
import oms.GameEngine.C_MSG;

public class C_Scooter
{
	private C_Lib c_lib;
	private C_CompanyLogo c_CompanyLogo;
	private C_SceneOpen c_SceneOpen;
	private C_SceneHelp c_SceneHelp;
	private C_SceneMenu c_SceneMenu;
	private C_SceneRun c_SceneRun;
	private C_SceneResult c_SceneResult;
	private C_SceneBigRamp c_SceneBigRamp;
	private C_Save c_Save;
	private boolean m_isRun = true;
	
	public C_Scooter(C_Lib clib)
	{
		c_lib = clib;
		c_CompanyLogo = new C_CompanyLogo(c_lib);
		c_SceneOpen = new C_SceneOpen(c_lib);
		c_SceneHelp = new C_SceneHelp(c_lib);
		c_SceneMenu = new C_SceneMenu(c_lib);
		c_SceneRun = new C_SceneRun(c_lib);
		c_SceneResult = new C_SceneResult(c_lib);
		c_Save = new C_Save(c_lib);
	
		c_SceneBigRamp = new C_SceneBigRamp(c_lib);
	}
	
	public void GameMain()
	{
		m_isRun = true;
		
		C_PUB.setGameMode(C_DEF.MODE_INIT);
		
		c_lib.getGameCanvas().SetScreenOrientation(1);
		c_lib.getInput().SetScreenOrientation(1);
		c_lib.getGameCanvas().SetViewRect(-576, 0, 576, 320);
		
		while (m_isRun)
		{
			c_lib.getInput().ReadTouch();
			
			// MODE_INIT runs once: it sets up media and loads saved data, then moves to the logo.
			// MODE_HELP returns to MODE_OPEN by direct assignment rather than by a message.
			switch (C_Global.g_GameMode)
			{
			case C_DEF.MODE_INIT:
				C_Media.Initialize();
				c_Save.LoadData();
				C_PUB.setGameMode(C_DEF.MODE_LOGO);
				break;
			case C_DEF.MODE_LOGO:
				c_CompanyLogo.MainLoop();
				C_Global.g_isAdDemo = false;
				C_PUB.setGameMode(C_DEF.MODE_OPEN);
				break;
			case C_DEF.MODE_OPEN:
				C_Media.PlayMenuMusic();
				c_SceneOpen.GameMain();
				break;
			case C_DEF.MODE_MENU:
				C_Media.PlayMenuMusic();
				c_SceneMenu.GameMain();
				C_Media.StopMenuMusic();
				break;
			// Play modes first show help if it has been seen fewer than three times, then run a
			// session. The mode message C_SceneRun leaves queued is applied by MsgLoop only after
			// the high score is saved. If no message was posted, g_GameMode is unchanged and the
			// session runs again on the next pass.
			case C_DEF.MODE_SUPERMEDAL:
				SceneHelp();
				c_SceneRun.GameMain();
				C_PUB.SetGameHighScore(C_DEF.MODE_SUPERMEDAL, C_Global.g_CurScore);
				c_Save.UpdataData();
				C_Global.g_PreSceneMode = C_DEF.MODE_SUPERMEDAL;
				break;
			case C_DEF.MODE_GASPLANT:
				SceneHelp();
				c_SceneRun.GameMain();
				C_PUB.SetGameHighScore(C_DEF.MODE_GASPLANT, C_Global.g_CurScore);
				c_Save.UpdataData();
				C_Global.g_PreSceneMode = C_DEF.MODE_GASPLANT;
				break;
			case C_DEF.MODE_SKILLSCHOOL:
				SceneHelp();
				c_SceneRun.GameMain();
				C_PUB.SetGameHighScore(C_DEF.MODE_SKILLSCHOOL, C_Global.g_CurScore);
				c_Save.UpdataData();
				C_Global.g_PreSceneMode = C_DEF.MODE_SKILLSCHOOL;
				break;	
			case C_DEF.MODE_RESULT:
				c_SceneResult.GameMain();
				break;
			case C_DEF.MODE_EXIT:
				m_isRun = false;
				break;
			case C_DEF.MODE_HELP:
				c_SceneHelp.GameMain();
				C_Global.g_GameMode = C_DEF.MODE_OPEN;
				break;
			case C_DEF.MODE_QUICKHURDLE:
				c_SceneBigRamp.GameMain();
				C_PUB.SetGameHighScore(C_DEF.MODE_QUICKHURDLE, C_Global.g_CurScore);
				c_Save.UpdataData();
				C_Global.g_PreSceneMode = C_DEF.MODE_QUICKHURDLE;
				break;
			}
			
			MsgLoop();
			c_lib.WaitBLK();
		} // End of While
		
		C_Media.StopAllSound();
	}
	
	private void MsgLoop()
	{
		int MSGCount = c_lib.getMessageMgr().GetMessageQueueLength();
		
		for(int i = 0; i < MSGCount; i++)
		{
			// Get the Message one by one.
			C_MSG Msg = c_lib.getMessageMgr().GetMessageQueue(i);
			int message = Msg.GetMsgMessage();
			int wparam = Msg.GetwParam();
			
			// Handle the Message
			switch (message)
			{
			case C_DEF.MSG_MODE:
				C_PUB.setGameMode(wparam);
				break;
			} // switch (message)
		} // for(int i = 0; i < MSGCount; i++)
		// Remove all Message Queue
		c_lib.getMessageMgr().RemoveAllMsgQueue();
	}
	
	/**
	 * Shows help only while C_Save.g_HelpCount is below 3, so it appears before at most three play
	 * sessions, counting from its loaded value.
	 */
	private void SceneHelp()
	{
		if(C_Save.g_HelpCount < 3)
		{
			c_SceneHelp.GameMain();
			C_Save.g_HelpCount++;
		}
	}
	
	/**
	 * Frees all loaded sprites and darkens the view.
	 */
	public void freeResouce()
	{
		c_lib.getGameCanvas().FreeAllACT();
		c_lib.getGameCanvas().ViewDark(16);
	}
	
	/**
	 * Maps down, move and up to the input object; other actions are ignored, and the event is
	 * always reported as handled.
	 */
	public boolean onTouchEvent(MotionEvent evt, int X, int Y)
	{
		switch(evt.getAction())
		{
		case MotionEvent.ACTION_DOWN:
			c_lib.getInput().SetTouchDown(X, Y);
			break;
		case MotionEvent.ACTION_MOVE:
			c_lib.getInput().SetTouchMove(X, Y);
			break;
		case MotionEvent.ACTION_UP:
			c_lib.getInput().SetTouchUp(X, Y);
			break;
		}
		return true;
	}
	
	/**
	 * Volume keys call SetSystemVolume with 0 for up and 1 for down. The listed system keys return
	 * false so the platform handles them, and any other key is forwarded to the input object.
	 */
	public boolean onKeyDown(int keyCode)
	{
		boolean ret = true;
		switch(keyCode)
		{
		case KeyEvent.KEYCODE_VOLUME_UP:
			c_lib.getMediaManager().SetSystemVolume(0);
			break;
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			c_lib.getMediaManager().SetSystemVolume(1);
			break;
			
		case KeyEvent.KEYCODE_CALL:
		case KeyEvent.KEYCODE_ENDCALL:
		case KeyEvent.KEYCODE_HOME:
		case KeyEvent.KEYCODE_CAMERA:
		case KeyEvent.KEYCODE_MENU:
			ret = false;
			break;
		default:
			c_lib.getInput().onKeyDown(keyCode);
			ret = true;
			break;
		}
		return ret;
	}
	
	/**
	 * Unlike key down, the volume keys also return false here, so only non-system keys reach the
	 * input object.
	 */
	public boolean onKeyUp(int keyCode)
	{
		boolean ret = true;
		switch(keyCode)
		{
		case KeyEvent.KEYCODE_CALL:
		case KeyEvent.KEYCODE_ENDCALL:
		case KeyEvent.KEYCODE_HOME:
		case KeyEvent.KEYCODE_CAMERA:
		case KeyEvent.KEYCODE_MENU:
		case KeyEvent.KEYCODE_VOLUME_UP:
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			ret = false;
			break;
		default:
			c_lib.getInput().onKeyUp(keyCode);
			ret = true;
			break;
		}
		
		return ret;
	}
}
