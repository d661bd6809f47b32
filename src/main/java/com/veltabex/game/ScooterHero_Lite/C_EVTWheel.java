/*
 * Handles a wheel's vertical motion and its grinding spark effect. On each run, WheelExe00 chooses
 * fall or jump acceleration and softens it for the fly and light props held in
 * C_Global.g_CarPropCtrl. It also caps downward speed while the wheel is marked as touching the
 * ground. showWheelSpark then draws sparks while the short timer set by SetWheelSpark lasts. When
 * the sparks stop, it sends the grind length it counted as MSG_GRINDBONUS.
 */
package com.veltabex.game.ScooterHero_Lite;

import oms.GameEngine.C_Lib;
import oms.GameEngine.GameEvent;

public class C_EVTWheel extends GameEvent {
	private static final int Wheel00ACT[] = { 0, R.drawable.act_wheel01, };
	private static final int WheelACT[][] = { Wheel00ACT, Wheel00ACT, };
	public static final int WHEELEVT[][] = {
			{ 0, 0, 0, 0, 0, 0, 4, 1, }, { 0, 0, 0, 0, 0, 0, 4, 1, }, };

	private static final int WHEELSPARKACT[] = { R.drawable.act_spark00,
			R.drawable.act_spark01, R.drawable.act_spark02,
			R.drawable.act_spark03, R.drawable.act_spark04,
			R.drawable.act_spark05, R.drawable.act_spark06,
			R.drawable.act_spark07, R.drawable.act_spark08,
			R.drawable.act_spark09 };

	private C_Lib c_lib = null;
	private C_EVTWheel c_EVTWheel[] = null;

	public int m_EVTIdx;
	public boolean m_isTouchGround;
	public int m_PowerDelayTime;
	private int m_GrindCountTime;
	private int m_SparkDely;

	public C_EVTWheel() {
		super();
		EVT.ACTPtr = WheelACT;
		EVT.EVTPtr = WHEELEVT;
	}

	public void InitWheelOBJ(C_Lib clib, C_EVTWheel SEVTWheel[]) {
		c_lib = clib;
		c_EVTWheel = SEVTWheel;

		for (int ii = 0; ii < C_DEF.EVT_MAXWHEEL; ii++) {
			c_EVTWheel[ii].c_lib = clib;
			c_EVTWheel[ii].c_EVTWheel = c_EVTWheel;
		}
	}

	@Override
	public void EVTRUN() {
		switch (EVT.Ctrl) {
		case 0:
			WheelExe00();
			break;
		default:
			break;
		}
	}
	private void WheelExe00() {
		EVT.Status &= ~0x600;
		int YInc = C_DEF.CARFALL_YINC;
		int YAdc=C_DEF.CARFALL_YADC;
		// A negative YInc means the wheel is moving up, so the jump acceleration applies instead.
		if(EVT.YInc<0)
		{
			YAdc=C_DEF.CARJUMP_YADC;
		}
		switch (C_Global.g_CarPropCtrl) {
		case C_DEF.PROPTOFLY:
			YAdc=0;
			YInc=0;
			break;
		case C_DEF.PROPTOLIGHT:
			// The light prop only softens falling, with a quarter of the acceleration and half the
			// speed cap.
			if(EVT.YInc>0)
			{
				YAdc >>= 2;
				YInc>>=1;
			}
			break;
		case C_DEF.PROPTORUNNING:
		case C_DEF.PROPTOPRISE:
		default:
			break;
		}
		EVT.YAdc=YAdc;
		// On the ground YInc is clamped to the cap, so with the fly prop it cannot exceed zero.
		if (m_isTouchGround)
		{
			if(EVT.YInc>=YInc)
			{
				EVT.YInc = YInc;
			}
		}

		showWheelSpark();
	}

	private void showWheelSpark() {
		if (C_Global.g_GameState != C_DEF.STATE_RUNNING
				&& C_Global.g_GameState != C_DEF.STATE_PAUSE) {
			m_GrindCountTime = 0;
		}
		// Each run while the timer is nonzero adds one to the grind count; a single SetWheelSpark
		// call gives five sparking runs and a bonus message carrying 5.
		if (m_SparkDely != 0) {
			m_GrindCountTime++;
			m_SparkDely--;
			// The frame advances every four VBL counts and wraps over the ten spark sprites.
			int FRM = (c_lib.getVBLCount() / 4) % 10;
			c_lib.getGameCanvas().WriteSprite(WHEELSPARKACT[FRM],
					EVT.DispX,
					EVT.DispY + 12, C_DEF.SPD_SPARK);
			C_Media.SetMediaCrl(C_Media.SFX_SCOOTERSLIDE_F);
		} else {
			if(m_GrindCountTime!=0)
			{
				c_lib.getMessageMgr().SendMessage(
						0, C_DEF.MSG_GRINDBONUS,
						m_GrindCountTime,0,EVT.DispX,EVT.DispY);
			}
			m_GrindCountTime = 0;
		}
	}

	public void SetWheelSpark() {
		// Calling this at least once every five runs keeps the sparks continuous, so one long
		// grind is reported as a single bonus.
		m_SparkDely = 5;
	}

	public void CreateWheel(int XVal, int YVal) {
		for (int ii = 0; ii < C_DEF.EVT_MAXWHEEL; ii++) {
			if (c_EVTWheel[ii].EVT.Valid == false) {
				c_EVTWheel[ii].MakeEVENT(XVal, YVal, 0);
				c_EVTWheel[ii].EVT.Attrib = C_DEF.SPD_WHEEL;
				c_EVTWheel[ii].EVT.Status |= 0x2000;
				// The wheel stores its own pool index; m_GrindCountTime is not reset here.
				c_EVTWheel[ii].m_EVTIdx = ii;
				c_EVTWheel[ii].m_PowerDelayTime = 0;
				c_EVTWheel[ii].m_isTouchGround = true;
				c_EVTWheel[ii].m_SparkDely = 0;
				break;
			}
		}
	}

}
