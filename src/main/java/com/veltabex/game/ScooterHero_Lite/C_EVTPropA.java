/*
 * Runs the bubble props that appear during the PROPTOPRISE prop state. CreateEVTPropA spawns one
 * on every 12th VBL tick into the first free slot. The rise state frees a bubble that passes YVal
 * 0 and checks each tick for contact with the car. A touched bubble scores, switches to a burst
 * animation and frees its slot when that animation ends. InitPropAOBJ must run first so that every
 * element shares the C_Lib and the pool.
 */
package com.veltabex.game.ScooterHero_Lite;

import oms.GameEngine.C_Lib;
import oms.GameEngine.GameEvent;

//**********************************************************************************
//                           小车奖励道具A的Evt定义
//**********************************************************************************
public class C_EVTPropA extends GameEvent {

	//气泡往上走
	public final static int CTRL_BUBBLERISE 	= 0;
	//气泡被刺破，即清除
	public final static int CTRL_BUBBLECLR 	= 1;
	
	//Pattern关键字
	private final static int[] PropA00 = 
	{
		R.drawable.act_propc0a,
	};
	
	private final static int[] PropA01 = 
	{
		R.drawable.act_prise01,R.drawable.act_prise02,
		R.drawable.act_prise03,R.drawable.act_prise04,R.drawable.act_prise05
	};	
	
	/**
	 * Index 0 is the rising bubble and index 1 the burst, matching CTRL_BUBBLERISE and
	 * CTRL_BUBBLECLR.
	 */
	private final static int[][] PropAACT =
	{ 
		PropA00,PropA01
	};
	
	//Evt关键字
	public final static int[][] PropAEVT =
	{
		{0,0,0,0,0,0,4,1},{0,0,0,0,0,0,3,5}
	};
	
	private C_Lib c_lib          = null;	
	private C_EVTPropA[] c_EVTPropA  = null;
	
	//建立propA
	public C_EVTPropA()
	{
		EVT.ACTPtr = PropAACT;
		EVT.EVTPtr = PropAEVT;
	}
	
	public void InitPropAOBJ(C_Lib objlib,C_EVTPropA[] lpPropA)
	{
		c_lib = objlib;
		c_EVTPropA   = lpPropA;		
		// Every element gets the same references, so the pool needs at least C_DEF.EVT_MAXPROPA
		// filled elements.
		for (int i=0;i<C_DEF.EVT_MAXPROPA;i++)
		{
			c_EVTPropA[i].c_lib    = objlib;
			c_EVTPropA[i].c_EVTPropA = lpPropA;		
		}	
	}
	
	@Override
	public void EVTRUN() 
	{
		switch (EVT.Ctrl)
		{
			case CTRL_BUBBLERISE:
				c_EVTPropAExe00();
			    break;
			case CTRL_BUBBLECLR:
				c_EVTPropAExe01();
			    break;
		}
	}
	
	/**
	 * CreateEVTPropA picks one entry from each speed table per bubble and negates it.
	 */
	private static final int[] EVTPropASpeed_X = {0x38000,0x40000, 0x48000,0x50000,0x58000,0x60000};
	private static final int[] EVTPropASpeed_Y = {0x40000,0x48000, 0x50000,0x50000,0x58000,0x60000};
	private void c_EVTPropAExe00()
	{
		// Bit 0x80 is forced on during every rise tick.
		EVT.Status  |= 0x80;		
		
		//移出屏幕顶部即清除
		if((EVT.YVal) < 0x000000)
			EVTCLR();
		
		//与车相碰即吃掉
		if(C_CarCtrl.CHKCarTouch(c_lib,EVT.ACTIdx,EVT.DispX,EVT.DispY))
		{
		    // Touching the car scores 1 by message, starts the burst and plays the bubble sound;
		    // the burst state never tests contact, so a bubble scores at most once.
		    c_lib.getMessageMgr().SendMessage(0, C_DEF.MSG_GETSCORE, 1);
			SetEVTCtrl(C_EVTPropA.CTRL_BUBBLECLR,0x400);
		    C_Media.PlaySound(C_Media.SFX_BUBBLE);
		}
	}
	
	private void c_EVTPropAExe01()
	{
		if (CHKEVTACTEnd()==true)					
		{
			EVTCLR();
		}
	}
	
	public void CreateEVTPropA()
	{	
		if(C_Global.g_CarPropCtrl != C_DEF.PROPTOPRISE || (c_lib.getVBLCount() %12) !=0)
			return;
		
		for (int i=0;i < C_DEF.EVT_MAXPROPA;i++)
		{
			if(c_EVTPropA[i].EVT.Valid == false)
			{		
				// Spawn X starts at 240 and adds a random amount, Y is fixed at 320, and the
				// starting frame is random.
				int x_Val = 240+C_PUB.Random(240);
				int y_Val = 320;
			  
				c_EVTPropA[i].MakeEVENT(x_Val,y_Val,0);
				c_EVTPropA[i].EVT.Attrib   = C_DEF.SPD_PROP;
				c_EVTPropA[i].EVT.Status  |= 0x2480;
				c_EVTPropA[i].EVT.CurFRM  = C_PUB.Random(3);
			    c_EVTPropA[i].SetEVTCtrl(C_EVTPropA.CTRL_BUBBLERISE,0x400);
			    //小球运动方向
			    c_EVTPropA[i].EVT.YInc = -EVTPropASpeed_X[C_PUB.Random(6)];
			    c_EVTPropA[i].EVT.XInc = -EVTPropASpeed_Y[C_PUB.Random(6)];
				return;
			}			
		}
	}
}
