/*
 * Runs one session of the big-ramp game scene. GameMain builds fixed pools of car, wheel, button,
 * obstacle, prop and score events, then loops once per frame. Each frame it reads input, advances
 * the events, steps a state machine kept in C_Global.g_GameState, handles queued messages, and
 * draws. On a normal start the states go INIT, LOADSCR, INITAGAIN, PLAYSOUND, RUNNING; buttons and
 * the back key reach PAUSE, reset and EXIT through the message queue, while an obstacle hit sets
 * STATE_WAIT directly. Positions are 16.16 fixed point, turned into pixels with >>16, and the
 * loop's end posts a MSG_MODE message chosen by how it ended.
 */
package com.veltabex.game.ScooterHero_Lite;

import android.view.KeyEvent;

import oms.GameEngine.C_Lib;
import oms.GameEngine.C_MSG;

public class C_SceneBigRamp {
	// --------------------------------------------------------------------------
	// Ex . 宣告內部變數區

	private C_Lib c_lib = null;

	/**
	 * Single helper instances that spawn or steer objects. They are separate from the pool slots
	 * below and get their pools in Initialize.
	 */
	private C_EVTBTN c_BTN = null;
	private C_EVTWheel c_Wheel = null;
	private C_EVTCar c_Car = null;
	private C_BigRampCtrl c_BigRampCtrl = null;
	private C_EVTObstacle c_Obstacle = null;
	private C_EVTPropB c_PropB = null;
	private C_EVTScore c_Score = null;
	private C_GameInfo c_GameInfo = null;

	/**
	 * Fixed-size pools sized by the C_DEF.EVT_MAX* constants. Each slot is built once in
	 * Initialize and reused: EVT.Valid marks a live slot and EVTCLR frees it.
	 */
	private C_EVTBTN[] c_EVTBTN = null;
	private C_EVTWheel[] c_EVTWheel = null;
	private C_EVTCar[] c_EVTCar = null;
	private C_EVTObstacle[] c_EVTObstacle = null;
	private C_EVTPropB[] c_EVTPropB = null;
	private C_EVTScore[] c_EVTScore = null;

	/**
	 * State saved by setBTNPause and put back by setBTNResume.
	 */
	private int m_GameState;
	/**
	 * Score kept at ten times the shown value. CountScore divides it by 10 into g_CurScore, so
	 * AddScore(10) adds 100 here and 10 on screen.
	 */
	private int m_GameScore;

	// --------------------------------------------------------------------------
	// Ex . 宣告主遊戲建構式

	public C_SceneBigRamp(C_Lib clib) {
		// Only stores the library; nothing is allocated until GameMain calls Initialize.
		c_lib = clib;
	}

	// --------------------------------------------------------------------------
	// Ex . 遊戲初始化程序

	private void Initialize() {
		// Runs once per GameMain call and ends at STATE_INIT; per-round resetting is left to
		// InitAgain.
		C_Global.g_Life = 3;
		C_BigRamp.InitBigRamp();
		c_BTN = new C_EVTBTN(c_lib);
		c_Wheel = new C_EVTWheel();
		c_Car = new C_EVTCar();
		c_BigRampCtrl = new C_BigRampCtrl();

		c_Obstacle = new C_EVTObstacle();
		c_PropB = new C_EVTPropB();
		c_Score = new C_EVTScore();

		c_GameInfo = new C_GameInfo(c_lib);

		// 動態宣告事件用變數
		c_EVTWheel = new C_EVTWheel[C_DEF.EVT_MAXWHEEL];
		for (int i = 0; i < C_DEF.EVT_MAXWHEEL; i++) {
			c_EVTWheel[i] = new C_EVTWheel();
		}

		c_EVTCar = new C_EVTCar[C_DEF.EVT_MAXCAR];
		for (int i = 0; i < C_DEF.EVT_MAXCAR; i++) {
			c_EVTCar[i] = new C_EVTCar();
		}

		c_EVTBTN = new C_EVTBTN[C_DEF.EVT_MAXBTN];
		for (int i = 0; i < C_DEF.EVT_MAXBTN; i++) {
			c_EVTBTN[i] = new C_EVTBTN(c_lib);
		}

		c_EVTObstacle = new C_EVTObstacle[C_DEF.EVT_MAXOBSTACLE];
		for (int i = 0; i < C_DEF.EVT_MAXOBSTACLE; i++) {
			c_EVTObstacle[i] = new C_EVTObstacle();
		}

		c_EVTPropB = new C_EVTPropB[C_DEF.EVT_MAXPROPB];
		for (int i = 0; i < C_DEF.EVT_MAXPROPB; i++) {
			c_EVTPropB[i] = new C_EVTPropB();
		}

		c_EVTScore = new C_EVTScore[C_DEF.EVT_MAXSCORE];
		for (int i = 0; i < C_DEF.EVT_MAXSCORE; i++) {
			c_EVTScore[i] = new C_EVTScore();
		}

		// 設定事件用指標.
		// 指標設定需要在_EVTObj宣告之後執行,否則會有nullPointException Error
		c_BTN.InitBTNOBJ(c_EVTBTN);
		c_Wheel.InitWheelOBJ(c_lib, c_EVTWheel);
		// The car helper gets the wheel pool as well as its own, and the ramp controller gets both
		// pools plus c_Car, so these calls must follow the pool fills above.
		c_Car.InitCarOBJ(c_lib, c_EVTCar, c_EVTWheel);
		c_Score.InitScoreOBJ(c_lib, c_EVTScore);
		c_BigRampCtrl.InitBigRampCtrlOBJ(c_lib, c_EVTWheel, c_EVTCar, c_Car);

		C_PUB.setGameState(C_DEF.STATE_INIT);
	}

	private void InitAgain() {
		// Resets the round: score, lives, scroll speed and timer, then spawns the car, two wheels
		// at (160,268) and (125,268), and the pause button. BTN_RESET clears every pool with
		// ExitEVENT before entering the state that calls this.
		m_GameScore = 0;
		C_Global.g_Life = 3;
		C_Global.g_CurScore = 0;
		// A zero speed makes the first RUNNING frame of RunningMain reload it with B_RAMP_MOVE.
		C_Global.g_BigRampMove = 0;
		// STATE_PLAYSOUND counts this up from 0, so it must start at zero for the start delay to
		// be the same each round.
		C_Global.g_RunTime = 0;
		C_Global.g_CarPropCtrl = C_DEF.PROPTORUNNING;
		C_Global.g_LifeScale = 1.0F;
		C_BigRamp.InitBigRamp();
		c_Car.CreateCar();
		c_Wheel.CreateWheel(160, 268);
		c_Wheel.CreateWheel(125, 268);
		c_BigRampCtrl.BigRampCtrl();
		// Placed at the same spot setBTNResume uses when it brings the pause button back.
		c_BTN.CreateGameBTN(
				C_DEF.BTN_PAUSE,
				C_Global.g_ScreenScale_3_1 + C_DEF.POS_PAUSE_X,
				C_DEF.POS_PAUSE_Y);
	}

	// --------------------------------------------------------------------------
	// Ex . 主遊戲

	public void GameMain() {
		// Blocks until the scene ends; each loop pass is one frame, paced by WaitBLK.
		Initialize();
		C_Global.g_isRun = true;

		while (C_Global.g_isRun) { // 遊戲執行迴圈
			// -----------------------------------------------------------------
			// Ex . 主遊戲程式區開始
			ClearACT(); // 清除畫面內容
			ReadTouch(); // 遊戲輸入讀取
			C_PUB.input_CHKTouchDown(c_lib);
			// Events are advanced before the state switch, so this frame's movement uses the state
			// set by last frame's messages.
			ExecEVENT(); // 動畫劇本程式啟動

			// 遊戲執行
			switch (C_Global.g_GameState) {
			case C_DEF.STATE_INIT: // 做遊戲初始化的部份
				// STATE_INIT lasts only this one frame.
				C_PUB.setGameState(C_DEF.STATE_LOADSCR);
				break;

			case C_DEF.STATE_LOADSCR: // 進行顯示遊戲初始畫面
				// Draws a first frame of the scene so there is a picture to fade in.
				C_BigRamp.ShowBigRamp();
				c_GameInfo.ShowQuickHurdleInfo();
				ShowEVENT();
				// The backdrop is picked from GAMESCRTBL with C_PUB.Random(3) on each load.
				c_lib.getGameCanvas().LoadText(
						C_DEF.GAMESCRTBL[C_PUB.Random(3)], 0, 0);
				c_lib.getGameCanvas().SetTextYVal(0, -C_DEF.SCROFFSET);
				c_lib.ViewOpen(C_DEF.FadeOutDLY);
				C_PUB.setGameState(C_DEF.STATE_INITAGAIN);
				break;

			case C_DEF.STATE_INITAGAIN: // 先進行角色初始化.再啟動主遊戲
				InitAgain();
				C_Media.PlaySound(C_Media.SFX_ENGINE);
				C_PUB.setGameState(C_DEF.STATE_PLAYSOUND);
				break;

			case C_DEF.STATE_RUNNING: // 執行主遊戲
				// Ramp control, smoke and scrolling run only in this state, so they stop during
				// pause, the start delay and after a crash.
				c_BigRampCtrl.BigRampCtrl();
				c_Car.CreateCarBackSmoke();
				RunningMain();
				break;

			case C_DEF.STATE_PAUSE: // 遊戲暫停
				C_PUB.showPauseSCR(c_lib);
				break;

			case C_DEF.STATE_FAIL: // 強制結束主遊戲
				C_Global.g_GameExitFlag = C_DEF.STATE_FAIL;
				C_PUB.setGameState(C_DEF.STATE_EXIT);
				break;

			case C_DEF.STATE_EXIT: // 離開遊戲程序
				C_Global.g_isRun = false;
				break;

			// g_RunTime starts at 0, so the prefix increment reaches 61, and passes the test, on
			// the 61st frame here; the game starts then.
			case C_DEF.STATE_PLAYSOUND: // 開始前等待一段時間再進入主遊戲
				// Keeps the ramp still while the start delay runs.
				C_Global.g_Ramp_Move = 0;
				if (++C_Global.g_RunTime > 60) {
					C_PUB.setGameState(C_DEF.STATE_RUNNING);
				}
				break;

			default:
				break;

			}// switch (g_GameState)

			// Runs after the switch, so a state set by a message is acted on in the next frame's
			// switch.
			MsgLoop(); // 執行訊息迴圈

			// 遊戲繪圖執行過程
			C_BigRamp.ShowBigRamp();
			C_Media.MediaContrl(); // 播放音效音樂
			c_GameInfo.ShowQuickHurdleInfo();
			// Runs after MsgLoop, so the score messages it posts are handled in the next frame.
			ExecTouch();
			ShowEVENT();
			c_lib.WaitBLK();
		}// while

		c_lib.ViewDark(C_DEF.FadeOutDLY);
		// A quit button press wins over the fail flag. If neither matches, no mode message is
		// sent.
		switch (C_Global.g_BTNSel) {
		case C_DEF.BTN_QUIT: // 離開遊戲
			c_lib.getMessageMgr().SendMessage(0, C_DEF.MSG_MODE, C_DEF.MODE_MENU);
			return;
		}// switch

		switch (C_Global.g_GameExitFlag) {
		case C_DEF.STATE_FAIL:
			c_lib.getMessageMgr().SendMessage(0, C_DEF.MSG_MODE, C_DEF.MODE_RESULT);
			return;
		}// switch
	}// GameMain()

	// --------------------------------------------------------------------------
	// Ex . 訊息控制區

	private void MsgLoop() {
		C_MSG Msg = null;
		int message; // 訊息代號
		int wparam; // 參數1
		int x, y; // 座標

		// The count is read once; only messages queued before the loop are handled, then the whole
		// queue is emptied.
		int MSGCount = c_lib.getMessageMgr().GetMessageQueueLength();
		for (int i = 0; i < MSGCount; i++) {
			Msg = c_lib.getMessageMgr().GetMessageQueue(i);
			message = Msg.GetMsgMessage();
			wparam = Msg.GetwParam();
			x = Msg.GetCursorX();
			y = Msg.GetCursorY();

			switch (message) {
				case C_DEF.MSG_STATE:
					C_PUB.setGameState(wparam);
					break;

				case C_DEF.MSG_BTNEXEC:
					switch (wparam) {
					case C_DEF.BTN_MORE:
						C_PUB.To_More(c_lib);
						break;

					case C_DEF.BTN_PAUSE:
						setBTNPause();
						break;

					case C_DEF.BTN_RESUME:
						setBTNResume();
						break;

					// The back key posts this button, so it opens the pause menu or closes it,
					// depending on the current state.
					case C_DEF.BTN_RETURN: // 切換暫停與回復
						if (C_Global.g_GameState == C_DEF.STATE_PAUSE) {
							setBTNResume();
						} else {
							setBTNPause();
						}
						break;

					case C_DEF.BTN_RESET:
						// Clears every pool, pause-menu buttons included. InitAgain then rebuilds
						// the car, the wheels and the pause button.
						ExitEVENT();
						C_PUB.setGameState(C_DEF.STATE_INITAGAIN);
						break;

					case C_DEF.BTN_QUIT: // 離開遊戲
						// Recorded so that, after the loop, the check below GameMain's loop sends
						// the menu mode.
						C_Global.g_BTNSel = wparam;
						C_PUB.setGameState(C_DEF.STATE_EXIT);
						break;

					case C_DEF.BTN_SOUND:
						C_PUB.setSoundStatus(c_lib);
						break;

					case C_DEF.BTN_MUSIC:
						C_PUB.setMusicStatus(c_lib);
						break;

					}// switch(wparam)
					break;

				case C_DEF.MSG_GETSCORE: // 取得道具加分
					switch (wparam) {
					// x and y are the pickup's pixel position sent by ExecTouch; the floating
					// score is spawned there.
					case C_EVTScore.CTRL_SCORE_ADD10:
						AddScore(10);
						c_Score.CreateGameScore(C_EVTScore.CTRL_SCORE_ADD10, x, y);
						break;

					case C_EVTScore.CTRL_SCORE_ADD30:
						AddScore(30);
						c_Score.CreateGameScore(C_EVTScore.CTRL_SCORE_ADD30, x, y);
						break;

					}// switch(wparam)
					break;

				case C_DEF.MSG_GETSUPPLY:
					C_GameInfo.GetGameSupply();
					break;

				case C_DEF.MSG_CLROBSTACLE:
					// Removes only obstacles and props; the car, wheels, buttons and scores stay.
					ResetOBJCLR();
					break;

			}// switch(message)

		}// for(int i=0;i<MSGCount;i++)

		c_lib.getMessageMgr().RemoveAllMsgQueue();
	}

	// --------------------------------------------------------------------------
	// Ex . 執行遊戲按鍵事件

	private void ReadTouch() {
		c_lib.getInput().ReadTouch();

		// --------------------------------------------------------------------------
		// Ex . 檢查Add Back鍵的狀況

		c_lib.getInput().ReadKeyBoard();
		// On release of the back key the toggle goes through the message queue; MsgLoop handles it
		// later in the same frame.
		if (c_lib.getInput().CHKUpKey(KeyEvent.KEYCODE_BACK)) {
			c_lib.getMessageMgr().SendMessage(0, C_DEF.MSG_BTNEXEC, C_DEF.BTN_RETURN);
			C_Media.PlaySound(C_Media.SFX_CLICK);
		}
	}

	// --------------------------------------------------------------------------
	// Ex . 清除繪圖物件暫存

	private void ClearACT() {
		c_lib.getGameCanvas().ClearACT(); // 清除暫存資料
	}

	// --------------------------------------------------------------------------
	// Ex . 遊戲執行狀態

	private void RunningMain() {
		int i;

		// Scoring comes first, from the speed left by the last frame, before this frame's
		// speed-up.
		CountScore();

		if (C_Global.g_BigRampMove == 0) {
			C_Global.g_BigRampMove = C_DEF.B_RAMP_MOVE;
		}
		// Grows by B_RAMP_MOVE_INC each frame while below the max. The last step can pass
		// B_RAMP_MOVE_MAX by less than one increment.
		if (C_Global.g_BigRampMove < C_DEF.B_RAMP_MOVE_MAX) {
			C_Global.g_BigRampMove += C_DEF.B_RAMP_MOVE_INC;
		}

		c_Obstacle.CreateObstacle(c_EVTObstacle);
		if (c_EVTObstacle != null) {
			for (i = 0; i < C_DEF.EVT_MAXOBSTACLE; i++) {
				if (c_EVTObstacle[i].EVT.Valid) {
					// Scrolls the obstacle left by the ramp speed, then puts it on the ramp
					// surface at its new X. m_Height is shifted into fixed point before it is
					// subtracted.
					c_EVTObstacle[i].EVT.XVal -= getPullSpeed();
					c_EVTObstacle[i].EVT.YVal = (C_BigRamp
							.getBigRamp_YL(c_EVTObstacle[i].EVT.XVal) - (c_EVTObstacle[i].m_Height << 16));
				}
			} // for
		}// if(c_EVTObstacle != null)

		c_PropB.CreateEVTPropB(c_EVTPropB);
		if (c_EVTPropB != null) {
			for (i = 0; i < C_DEF.EVT_MAXPROPB; i++) {
				if (c_EVTPropB[i].EVT.Valid) {
					// Props scroll the same way, but m_High is subtracted without a shift.
					c_EVTPropB[i].EVT.XVal -= getPullSpeed();
					c_EVTPropB[i].EVT.YVal = (C_BigRamp
							.getBigRamp_YL(c_EVTPropB[i].EVT.XVal) - c_EVTPropB[i].m_High);
				}
			} // for
		}// if(c_EVTPropB != null)

	}// RunningMain()

	// --------------------------------------------------------------------------
	// Ex . 依據道具設定.進行分數增加執行動作.

	private void AddScore(int Score) {
		// Stored tenfold to match the tenths that CountScore adds.
		m_GameScore += (Score * 10);
	}// AddScore()

	// --------------------------------------------------------------------------
	// Ex . 計算分數

	private void CountScore() {
		// Adds the whole-pixel part of the scroll speed each frame. For example, speed 0x30000
		// adds 3, which is 0.3 shown points; 125 stored shows as 12.
		m_GameScore += (getPullSpeed() >> 16);
		C_Global.g_CurScore = (m_GameScore / 10);
	}// CountScore()

	// --------------------------------------------------------------------------
	// Ex . 取得目前地圖捲動速度

	public static int getPullSpeed() {
		int PullSpeed = 0;
		// Gives 0 in every state but RUNNING, so objects using it stop moving when the game is
		// paused, waiting or starting.
		if (C_Global.g_GameState == C_DEF.STATE_RUNNING) {
			PullSpeed = C_Global.g_BigRampMove;
		}
		return PullSpeed;
	}// getPullSpeed()

	// --------------------------------------------------------------------------
	// Ex . 設定遊戲暫停功能

	private void setBTNPause() {
		// The guard keeps a second pause from saving PAUSE as the state to resume into.
		if (C_Global.g_GameState != C_DEF.STATE_PAUSE) {
			// The saved state can be any non-pause state, such as PLAYSOUND or WAIT, not only
			// RUNNING.
			m_GameState = C_Global.g_GameState;
			ClearGameBTN(C_DEF.BTN_PAUSE);
			c_BTN.CreateGameBTN(C_DEF.BTN_RESUME, C_DEF.POS_RESUME_X, C_DEF.POS_RESUME_Y);
			c_BTN.CreateGameBTN(C_DEF.BTN_RESET, C_DEF.POS_RESET_X, C_DEF.POS_RESET_Y);
			c_BTN.CreateGameBTN(C_DEF.BTN_QUIT, C_DEF.POS_QUIT_X, C_DEF.POS_QUIT_Y);
			c_BTN.CreateGameBTN(C_DEF.BTN_SOUND, C_DEF.POS_SOUND_X, C_DEF.POS_SOUND_Y);
			c_BTN.CreateGameBTN(C_DEF.BTN_MUSIC, C_DEF.POS_MUSIC_X, C_DEF.POS_MUSIC_Y);
			C_PUB.setGameState(C_DEF.STATE_PAUSE);
		}
	}// setBTNPause()

	// --------------------------------------------------------------------------
	// Ex . 設定遊戲狀態回復暫停

	private void setBTNResume() {
		// Has no pause check: it always rebuilds the pause button and restores whatever
		// m_GameState holds.
		ClearGameBTN(C_DEF.BTN_RESUME);
		ClearGameBTN(C_DEF.BTN_RESET);
		ClearGameBTN(C_DEF.BTN_QUIT);
		ClearGameBTN(C_DEF.BTN_SOUND);
		ClearGameBTN(C_DEF.BTN_MUSIC);
		c_BTN.CreateGameBTN(
				C_DEF.BTN_PAUSE,
				C_Global.g_ScreenScale_3_1 + C_DEF.POS_PAUSE_X,
				C_DEF.POS_PAUSE_Y);
		C_PUB.setGameState(m_GameState);
	}// setBTNResume()

	// --------------------------------------------------------------------------
	// Ex . 清除指定狀態的BTN

	private void ClearGameBTN(int BTNType) {
		// Clears every slot with a matching type, so duplicate buttons of that type all go.
		if (c_EVTBTN != null) {
			for (int i = 0; i < C_DEF.EVT_MAXBTN; i++) {
				if (c_EVTBTN[i].m_BTNType == BTNType) {
					c_EVTBTN[i].EVTCLR();
				}
			}// for
		}// if(c_EVTBTN != null)
	}// ClearGameBTN(int BTNType)

	// --------------------------------------------------------------------------
	// Ex . 檢查車子是否碰觸到障礙物或道具.

	private void ExecTouch() {
		// Tests only car slot 0, and only while running and before the car has been set to
		// CTRL_CLEAR by a crash.
		if (C_Global.g_GameState == C_DEF.STATE_RUNNING) {
			if (c_EVTCar != null) {
				if (c_EVTCar[0].EVT.Valid) {
					if (c_EVTCar[0].EVT.Ctrl != C_EVTCar.CTRL_CLEAR) {
						if (c_EVTObstacle != null) {
							for (int i = 0; i < C_DEF.EVT_MAXOBSTACLE; i++) {
								if (c_EVTObstacle[i].EVT.Valid) {
									// Status bit 0x8000 leaves an obstacle out of collision tests.
									if ((c_EVTObstacle[i].EVT.Status & 0x8000) != 0x8000) {
										// Each obstacle is hit-tested as two sprites:
										// act_obstacle00 at its position and act_obstacle01
										// m_Space pixels higher, the same offset ShowEVENT draws
										// it at.
										int DACTName = R.drawable.act_obstacle00;
										int ACT_X = c_EVTObstacle[i].EVT.XVal >> 16;
										int ACT_Y = c_EVTObstacle[i].EVT.YVal >> 16;
										if (C_CarCtrl.CHKCarTouch(c_lib,
												DACTName, ACT_X, ACT_Y)) {
											C_Media.PlaySound(C_Media.SFX_CRASH);
											c_EVTCar[0].SetEVTCtrl(C_EVTCar.CTRL_CLEAR, 0);
											// A crash puts the car in CTRL_CLEAR, sets life scale
											// to 0.9 and enters STATE_WAIT, which has no case in
											// GameMain's switch.
											C_Global.g_LifeScale = 0.90f;
											C_PUB
													.setGameState(C_DEF.STATE_WAIT);
											// Ends only the obstacle loop; props below are still
											// tested this frame.
											break;
										}// if(C_CarCtrl.CHKCarTouch(c_lib,DACTName,ACT_X,ACT_Y))
										DACTName = R.drawable.act_obstacle01;
										ACT_Y -= c_EVTObstacle[i].m_Space;
										if (C_CarCtrl.CHKCarTouch(c_lib,
												DACTName, ACT_X, ACT_Y)) {
											C_Media.PlaySound(C_Media.SFX_CRASH);
											c_EVTCar[0].SetEVTCtrl(C_EVTCar.CTRL_CLEAR, 0);
											C_Global.g_LifeScale = 0.90f;
											C_PUB
													.setGameState(C_DEF.STATE_WAIT);
											break;
										}// if(C_CarCtrl.CHKCarTouch(c_lib,DACTName,ACT_X,ACT_Y))
									}// if ((Status & 0x8000) != 0x8000)
								}// if(c_EVTObstacle[i].EVT.Valid)
							}// for
						}// if(c_EVTObstacle != null)

						if (c_EVTPropB != null) {
							for (int i = 0; i < C_DEF.EVT_MAXPROPB; i++) {
								if (c_EVTPropB[i].EVT.Valid) {
									// Props flagged 0x8000 or already collected (CTRL_CLR) are
									// skipped.
									if (((c_EVTPropB[i].EVT.Ctrl & 0x8000) != 0x8000)
											&& (c_EVTPropB[i].EVT.Ctrl != C_EVTPropB.CTRL_CLR)) {
										// Props are tested with their own current sprite, not a
										// fixed image.
										int DACTName = c_EVTPropB[i].EVT.ACTIdx;
										int ACT_X = c_EVTPropB[i].EVT.XVal >> 16;
										int ACT_Y = c_EVTPropB[i].EVT.YVal >> 16;
										if (C_CarCtrl.CHKCarTouch(c_lib, DACTName, ACT_X,
												ACT_Y)) {
											// The gold medal posts ADD30 (300 stored); every other
											// prop posts ADD10.
											if (c_EVTPropB[i].EVT.Ctrl == C_EVTPropB.CTRL_GOLDMEDAL) {
												C_Media.PlaySound(C_Media.SFX_GREATE);
												c_lib.getMessageMgr().SendMessage(
														0,
														C_DEF.MSG_GETSCORE,
														C_EVTScore.CTRL_SCORE_ADD30,
														0,
														ACT_X,
														ACT_Y);
											} else {
												C_Media.PlaySound(C_Media.SFX_PRISEB);
												c_lib.getMessageMgr().SendMessage(
														0,
														C_DEF.MSG_GETSCORE,
														C_EVTScore.CTRL_SCORE_ADD10,
														0,
														ACT_X,
														ACT_Y);
											}// if(c_EVTPropB[i].EVT.Ctrl == 1)
											// Marking it CTRL_CLR stops the same prop from scoring
											// again. The return limits pickups to one per frame.
											c_EVTPropB[i].SetEVTCtrl(C_EVTPropB.CTRL_CLR, 0);
											return;
										}// if(C_CarCtrl.CHKCarTouch(c_lib,DACTName,ACT_X,ACT_Y))
									}// if ((Ctrl & 0x8000) != 0x8000 && Ctrl != 2)
								}// if(c_EVTPropB[i].EVT.Valid)
							}// for
						}// if(c_EVTPropB != null)
					}// if(c_EVTCar[0].EVT.Ctrl != 6)
				}// if(c_EVTCar[0].EVT.Valid)
			}// if(c_EVTCar != null)
		}// if(C_Global.g_GameState == 11)
	}// ExecTouch()

	// --------------------------------------------------------------------------
	// Ex . 遊戲事件定義執行區

	private void ExecEVENT() {
		// All events run ExecEVT before any runs ExecRUN.
		ExecEVT();
		ExecRUN();
	}

	private void ExecEVT() {
		// Pause freezes the play objects, but buttons below keep running so the pause menu still
		// responds.
		if (C_Global.g_GameState != C_DEF.STATE_PAUSE) {
			if (c_EVTCar != null) {
				for (int i = 0; i < C_DEF.EVT_MAXCAR; i++) {
					c_EVTCar[i].ExecEVT(c_lib.getGameCanvas());
				}
			}// if(c_EVTCar != null)
			if (c_EVTWheel != null) {
				for (int i = 0; i < C_DEF.EVT_MAXWHEEL; i++) {
					c_EVTWheel[i].ExecEVT(c_lib.getGameCanvas());
				}
			}// if(c_EVTWheel != null)
			if (c_EVTObstacle != null) {
				for (int i = 0; i < C_DEF.EVT_MAXOBSTACLE; i++) {
					c_EVTObstacle[i].ExecEVT(c_lib.getGameCanvas());
				}
			}// if(c_EVTObstacle != null)
			if (c_EVTPropB != null) {
				for (int i = 0; i < C_DEF.EVT_MAXPROPB; i++) {
					c_EVTPropB[i].ExecEVT(c_lib.getGameCanvas());
				}
			}// if(c_EVTPropB != null)
			if (c_EVTScore != null) {
				for (int i = 0; i < C_DEF.EVT_MAXSCORE; i++) {
					c_EVTScore[i].ExecEVT(c_lib.getGameCanvas());
				}
			}// if(c_EVTScore != null)
		}
		// Buttons run in every state, outside the pause check.
		if (c_EVTBTN != null) {
			for (int i = 0; i < C_DEF.EVT_MAXBTN; i++) {
				c_EVTBTN[i].ExecEVT(c_lib.getGameCanvas());
			}
		}// if(c_EVTBTN != null)
	}

	private void ExecRUN() {
		// Same pause rule as ExecEVT: only the buttons run while paused.
		if (C_Global.g_GameState != C_DEF.STATE_PAUSE) {
			if (c_EVTCar != null) {
				for (int i = 0; i < C_DEF.EVT_MAXCAR; i++) {
					c_EVTCar[i].ExecRUN(c_lib.getGameCanvas());
				}
			}// if(c_EVTCar != null)
			if (c_EVTWheel != null) {
				for (int i = 0; i < C_DEF.EVT_MAXWHEEL; i++) { // 執行車子輪子
					c_EVTWheel[i].ExecRUN(c_lib.getGameCanvas());
				}
			}// if(c_EVTWheel != null)
			if (c_EVTObstacle != null) {
				for (int i = 0; i < C_DEF.EVT_MAXOBSTACLE; i++) {
					c_EVTObstacle[i].ExecRUN(c_lib.getGameCanvas());
				}
			}// if(c_EVTObstacle != null)
			if (c_EVTPropB != null) {
				for (int i = 0; i < C_DEF.EVT_MAXPROPB; i++) {
					c_EVTPropB[i].ExecRUN(c_lib.getGameCanvas());
				}
			}// if(c_EVTPropB != null)
			if (c_EVTScore != null) {
				for (int i = 0; i < C_DEF.EVT_MAXSCORE; i++) {
					c_EVTScore[i].ExecRUN(c_lib.getGameCanvas());
				}
			}// if(c_EVTScore != null)
		}
		if (c_EVTBTN != null) {
			for (int i = 0; i < C_DEF.EVT_MAXBTN; i++) {
				c_EVTBTN[i].ExecRUN(c_lib.getGameCanvas());
			}
		}// if(c_EVTBTN != null)
	}// ExecRUN()

	// --------------------------------------------------------------------------
	// Ex . 顯示遊戲事件

	private void ShowEVENT() {
		// Draws in pool order: car, wheels, buttons, obstacles, props, scores. Drawing runs in
		// every state, so paused objects stay visible.
		if (c_EVTCar != null) {
			for (int i = 0; i < C_DEF.EVT_MAXCAR; i++) {
				c_EVTCar[i].ShowEVENT(c_lib.getGameCanvas());
			}
		}// if(c_EVTCar != null)
		if (c_EVTWheel != null) {
			for (int i = 0; i < C_DEF.EVT_MAXWHEEL; i++) {
				c_EVTWheel[i].ShowEVENT(c_lib.getGameCanvas());
			}
		}// if(c_EVTWheel != null)
		if (c_EVTBTN != null) { // 繪製按鈕
			for (int i = 0; i < C_DEF.EVT_MAXBTN; i++) {
				c_EVTBTN[i].ShowEVENT(c_lib.getGameCanvas());
			}
		}// if(c_EVTBTN != null)
		if (c_EVTObstacle != null) { // 遊戲障礙物件顯示
			for (int i = 0; i < C_DEF.EVT_MAXOBSTACLE; i++) {
				// For a live obstacle, the upper act_obstacle01 sprite is drawn here m_Space
				// pixels above its position, then the event's own ShowEVENT runs.
				if (c_EVTObstacle[i].EVT.Valid) {
					int XVal = c_EVTObstacle[i].EVT.XVal >> 16;
					int YVal = c_EVTObstacle[i].EVT.YVal >> 16;
					c_lib.getGameCanvas().WriteSprite(
							R.drawable.act_obstacle01,
							XVal,
							(YVal - c_EVTObstacle[i].m_Space),
							c_EVTObstacle[i].EVT.Attrib);
					c_EVTObstacle[i].ShowEVENT(c_lib.getGameCanvas());
				}// if(c_EVTObstacle[i].EVT.Valid)
			}// for
		}// if(c_EVTObstacle != null)
		if (c_EVTPropB != null) {
			for (int i = 0; i < C_DEF.EVT_MAXPROPB; i++) {
				c_EVTPropB[i].ShowEVENT(c_lib.getGameCanvas());
			}
		}// if(c_EVTPropB != null)
		if (c_EVTScore != null) {
			for (int i = 0; i < C_DEF.EVT_MAXSCORE; i++) {
				c_EVTScore[i].ShowEVENT(c_lib.getGameCanvas());
			}
		}// if(c_EVTScore != null)
	}// ShowEVENT

	// --------------------------------------------------------------------------
	// Ex . 遊戲事件結束.用於離開遊戲時移除遊戲物件.或是移動場景時需要.

	public void ExitEVENT() {
		// Frees every slot of all six pools. The null checks let it run before Initialize has
		// built them.
		if (c_EVTWheel != null) {
			for (int i = 0; i < C_DEF.EVT_MAXWHEEL; i++) {
				c_EVTWheel[i].EVTCLR();
			}
		}
		if (c_EVTCar != null) {
			for (int i = 0; i < C_DEF.EVT_MAXCAR; i++) {
				c_EVTCar[i].EVTCLR();
			}
		}
		if (c_EVTBTN != null) {
			for (int i = 0; i < C_DEF.EVT_MAXBTN; i++) {
				c_EVTBTN[i].EVTCLR();
			}
		}
		if (c_EVTObstacle != null) {
			for (int i = 0; i < C_DEF.EVT_MAXOBSTACLE; i++) {
				c_EVTObstacle[i].EVTCLR();
			}
		}
		if (c_EVTPropB != null) {
			for (int i = 0; i < C_DEF.EVT_MAXPROPB; i++) {
				c_EVTPropB[i].EVTCLR();
			}
		}
		if (c_EVTScore != null) {
			for (int i = 0; i < C_DEF.EVT_MAXSCORE; i++) {
				c_EVTScore[i].EVTCLR();
			}
		}
	}

	private void ResetOBJCLR() {
		// Clears only obstacles and props; MSG_CLROBSTACLE uses it.
		if (c_EVTObstacle != null) {
			for (int i = 0; i < C_DEF.EVT_MAXOBSTACLE; i++) {
				c_EVTObstacle[i].EVTCLR();
			}// for
		}// if(c_EVTObstacle != null)
		if (c_EVTPropB != null) {
			for (int i = 0; i < C_DEF.EVT_MAXPROPB; i++) {
				c_EVTPropB[i].EVTCLR();
			}// for
		}// if(c_EVTPropB != null)
	}// ResetOBJCLR()

}// C_SceneBigRamp
