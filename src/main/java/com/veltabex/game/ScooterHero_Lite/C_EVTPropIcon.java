/*
 * Spawns and runs pickup icons that hover above a ramp and become a prop when the car touches
 * them. One instance's InitPropIconOBJ must first give the shared C_Lib, the icon pool and the
 * ramp array to every pool element. CreatePropIcon then claims the first free slot, ties it to a
 * ramp and picks a prop type from the game mode. On each run, EVTRUN keeps the icon pinned above
 * its ramp until the ramp is gone or the car collects it, which sends MSG_GETPROP with the type.
 * Spawning is throttled by the shared global g_MakePropDlyTime.
 */
package com.veltabex.game.ScooterHero_Lite;

import oms.GameEngine.C_Lib;
import oms.GameEngine.GameEvent;

public class C_EVTPropIcon extends GameEvent {
	private C_Lib c_lib = null;
	private static final int PropIcon00[] = {
			R.drawable.act_propc01, R.drawable.act_propc02,
			R.drawable.act_propc03, R.drawable.act_propc04,
			R.drawable.act_propc03, R.drawable.act_propc02, };
	private static final int PropIcon01[] = {
			R.drawable.act_propc05, R.drawable.act_propc06,
			R.drawable.act_propc07, R.drawable.act_propc08,
			R.drawable.act_propc07, R.drawable.act_propc06, };
	private static final int PropIcon02[] = { R.drawable.act_propc01, };

	private static final int PropIconACT[][] = { PropIcon00, PropIcon01,
			PropIcon02, };
	/**
	 * The last entry of each row equals the frame count of the matching PropIconACT row (6, 6 and
	 * 1).
	 */
	public static final int PropIconEVT[][] = {
			{ 0, 0, 0, 0, 0, 0, 4, 6, },
			{ 0, 0, 0, 0, 0, 0, 4, 6, },
			{ 0, 0, 0, 0, 0, 0, 4, 1, }, };
	/**
	 * Super-medal mode indexes this with C_PUB.Random(6), so if that yields 0 to 5, value 1 covers
	 * two indices and value 2 covers four.
	 */
	private static final int PropIconTypeTBL[] = { 1, 1, 2, 2, 2, 2, };

	private C_EVTPropIcon c_EVTPropIcon[] = null;
	private C_EVTRamp c_EVTRamp[] = null;
	private int m_RampIdx;
	private int m_PropType;

	public C_EVTPropIcon() {
		super();
		EVT.ACTPtr = PropIconACT;
		EVT.EVTPtr = PropIconEVT;
	}

	public void InitPropIconOBJ(C_Lib clib, C_EVTPropIcon SEVTPropIcon[],
			C_EVTRamp SEVTRamp[]) {
		c_lib = clib;
		c_EVTPropIcon = SEVTPropIcon;
		c_EVTRamp = SEVTRamp;
		// Loops up to EVT_MAXPROPICON, so the pool passed in must hold at least that many
		// constructed elements.
		for (int ii = 0; ii < C_DEF.EVT_MAXPROPICON; ii++) {
			c_EVTPropIcon[ii].c_lib = clib;
			c_EVTPropIcon[ii].c_EVTPropIcon = c_EVTPropIcon;
			c_EVTPropIcon[ii].c_EVTRamp = c_EVTRamp;
		}
	}

	@Override
	public void EVTRUN() {
		switch (EVT.Ctrl) {
		case 0:
		case 1:
		case 2:
			c_EVTPropIconExe00();
			break;
		default:
			break;
		}

	}

	private void c_EVTPropIconExe00() {
		int Prop_X = c_EVTRamp[m_RampIdx].m_CenterX;
		// Positions are 16.16 fixed point, hence the shift by 16; the icon sits 60 pixels above
		// the ramp centre.
		int Prop_Y = c_EVTRamp[m_RampIdx].m_CenterY - 60;

		EVT.XVal = Prop_X << 16;
		EVT.YVal = Prop_Y << 16;

		// Clearing here does not return, so the touch test below still runs on this pass.
		if (c_EVTRamp[m_RampIdx].EVT.Valid == false) {
			EVTCLR();
		}
		if (C_CarCtrl.CHKCarTouch(c_lib, EVT.ACTIdx, Prop_X, Prop_Y)) {
			EVTCLR();
			c_lib.getMessageMgr().SendMessage(0, C_DEF.MSG_GETPROP, m_PropType);
			C_Media.PlaySound(C_Media.SFX_PRISEA);
		}
	}
	public void CreatePropIcon(int RampIdx) {
		// A running fly, bubble or light timer blocks spawning without counting down the spawn
		// delay.
		if(C_Global.g_FlyDlyTime!=0)
		{
			return;
		}
		if(C_Global.g_BubbleDlyTime!=0)
		{
			return;
		}
		if(C_Global.g_LightDlyTime!=0)
		{
			return;
		}
		boolean IsMake=false;

		// A nonzero delay is only counted down, so an icon appears on the first passing call after
		// it reaches zero.
		if(C_Global.g_MakePropDlyTime!=0)
		{
			C_Global.g_MakePropDlyTime--;
		}
		else
		{
			IsMake=true;
		}
		if(IsMake)
		{
			for (int ii = 0; ii < C_DEF.EVT_MAXPROPICON; ii++) {
				if (c_EVTPropIcon[ii].EVT.Valid == false) {
					// The start position is overwritten by the ramp-based position on the icon's
					// first run.
					c_EVTPropIcon[ii].MakeEVENT(240 << 1, 320 >> 1, 0);
					c_EVTPropIcon[ii].EVT.Attrib = C_DEF.SPD_PROP;
					c_EVTPropIcon[ii].EVT.Status |= 0x2480;
					c_EVTPropIcon[ii].m_RampIdx = RampIdx;
					// Only these three modes assign a type and restart the delay; other modes
					// leave both untouched.
					switch (C_Global.g_GameMode) {
					case C_DEF.MODE_SUPERMEDAL:
						c_EVTPropIcon[ii].m_PropType = PropIconTypeTBL[C_PUB
								.Random(6)];
						MakePropDlyTime(10,10);
						break;
					case C_DEF.MODE_GASPLANT:
						MakePropDlyTime(10,10);
						c_EVTPropIcon[ii].m_PropType = C_DEF.PROPTOFLY;
						break;
					case C_DEF.MODE_SKILLSCHOOL:
						MakePropDlyTime(15,10);
						c_EVTPropIcon[ii].m_PropType = C_DEF.PROPTOFLY;
						break;
					default:
						break;
					}

					switch (c_EVTPropIcon[ii].m_PropType) {
					case C_DEF.PROPTOFLY:
						c_EVTPropIcon[ii].SetEVTCtrl(0, 0);
						break;
					case C_DEF.PROPTOPRISE:
						c_EVTPropIcon[ii].SetEVTCtrl(1, 0);
						break;
					}
					c_EVTRamp[RampIdx].RampPropCLR();
					break;
				}
			}
		}
	}

	public static void MakePropDlyTime(int Num1,int Num2)
	{
		// For example, MakePropDlyTime(15,10) stores 15 plus C_PUB.Random(10), and CreatePropIcon
		// uses up one step per passing call.
		C_Global.g_MakePropDlyTime=C_PUB.Random(Num2)+Num1;
	}
}
