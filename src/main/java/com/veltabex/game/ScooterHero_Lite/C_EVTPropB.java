/*
 * Spawns silver or gold medal props at x 600 on a tick countdown and frees each one once it has
 * moved past X = -0x200000, or, in the CTRL_CLR state, once its burst animation ends.
 * CreateEVTPropB counts g_MakePropDlyTime down by one per call and, at zero, resets it and fills
 * the first free slot.
 */
package com.veltabex.game.ScooterHero_Lite;

import oms.GameEngine.GameEvent;

public class C_EVTPropB extends GameEvent {

	public final static int CTRL_SILVERMEDAL 	=0;
	public final static int CTRL_GOLDMEDAL 	    =1;
	public final static int CTRL_CLR 			=2;
	
	//Pattern关键字
	private final static int[] PropB00 = 
	{
		R.drawable.act_propa05,R.drawable.act_propa06,
		R.drawable.act_propa07,R.drawable.act_propa08,R.drawable.act_propa09,
		R.drawable.act_propa08,R.drawable.act_propa07,R.drawable.act_propa06
	};	
	
	private final static int[] PropB01 = 
	{		
		R.drawable.act_propa00,R.drawable.act_propa01,
		R.drawable.act_propa02,R.drawable.act_propa03,R.drawable.act_propa04,
		R.drawable.act_propa03,R.drawable.act_propa02,R.drawable.act_propa01
	};
	
	private final static int [] PropB02 = 
	{
		R.drawable.act_prise01,R.drawable.act_prise02,R.drawable.act_prise03,R.drawable.act_prise04,R.drawable.act_prise05
	};
	
	/**
	 * The index order matches the CTRL_ constants: silver frames, gold frames, then the burst
	 * frames.
	 */
	private final static int[][] PropBACT =
	{
		PropB00,PropB01,PropB02
	};
	
	//Evt关键字
	public final static int[][] PropBEVT =
	{
		{0,0,0,0,0,0,3,8},{0,0,0,0,0,0,3,8},{0,0,0,0,0,0,2,5}
	};
	
	/**
	 * Set to 0xA00000 for gold and 0x500000 for silver when the medal is made.
	 */
	public int m_High;
	
	//建立propB
	public C_EVTPropB()
	{
		EVT.ACTPtr = PropBACT;
		EVT.EVTPtr = PropBEVT;
	}

	@Override
	public void EVTRUN() 
	{
		switch (EVT.Ctrl)
		{
			case CTRL_SILVERMEDAL:
				PropBExe00();
			    break;
			    
			case CTRL_GOLDMEDAL:
				PropBExe01();
			    break;
			    
			case CTRL_CLR:
				PropBExe02();
			    break;
		}
	}
	
	/**
	 * Silver and gold behave the same on each tick; only their frames and m_High differ.
	 */
	private void PropBExe00()
	{
		if((EVT.XVal) < -0x200000)					
			EVTCLR();
	}
	
	private void PropBExe01()
	{
		if((EVT.XVal) < -0x200000)					
			EVTCLR();		
	}
	
	private void PropBExe02()
	{
		if (CHKEVTACTEnd()==true)					
		{
			EVTCLR();
		}		
	}
	
	public void CreateEVTPropB(C_EVTPropB[] c_EVTPropB)
	{
		if(C_Global.g_MakePropDlyTime != 0)
			C_Global.g_MakePropDlyTime -= 1;
		else
		{
			// The delay is reset before looking for a slot, so if every slot is busy this spawn is
			// dropped and the next try waits a full new delay.
			setMakePropDlyTime();
			
			for(int i=0; i < C_DEF.EVT_MAXPROPB; i++)
			{
				if(c_EVTPropB[i].EVT.Valid == false)
				{
					c_EVTPropB[i].MakeEVENT(600, 0,0);
					c_EVTPropB[i].EVT.Attrib   = C_DEF.SPD_PROP;
					c_EVTPropB[i].EVT.Status  |= 0x2480;
					
					// Random(5) == 1 picks gold, whose m_High is twice the silver value; every
					// other result gives silver.
					if(C_PUB.Random(5) == 1)
					{
						c_EVTPropB[i].m_High = 0xA00000;
						c_EVTPropB[i].SetEVTCtrl(C_EVTPropB.CTRL_GOLDMEDAL,0);
					}
					else{
					    c_EVTPropB[i].m_High = 0x500000;
						c_EVTPropB[i].SetEVTCtrl(C_EVTPropB.CTRL_SILVERMEDAL,0);
					}
					return;
				}
			}
		}
	}
	
	public void setMakePropDlyTime() {
		// The delay counts calls to CreateEVTPropB: 30 plus a random amount.
		C_Global.g_MakePropDlyTime = 30 + C_PUB.Random(40);
	}
}
