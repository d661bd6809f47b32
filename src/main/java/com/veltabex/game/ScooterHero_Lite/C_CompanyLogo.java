/*
 * Shows the logo screen. It loads the logo image, fades in, starts a server connection and an ads
 * load, then holds for 61 frames before fading to dark.
 */
package com.veltabex.game.ScooterHero_Lite;

import com.LandeTo.API.CCHomeAds;
import com.LandeTo.API.CCWebConn;

import oms.GameEngine.C_Lib;

public class C_CompanyLogo {
	private C_Lib cLib = null;
	public C_CompanyLogo(C_Lib clib){
		cLib = clib;
	}
	public void MainLoop(){
		int RunTime = 0;
		cLib.getGameCanvas().LoadText(R.drawable.scr_logo,0,0);
		cLib.getGameCanvas().SetTextYVal(0, -C_DEF.SCROFFSET);
		cLib.ViewOpen(C_DEF.FadeOutDLY);
		CCWebConn.connectServer(cLib.GetActivity(), "http://stats.example/w/BasCount/inlineflow?pd=com.example.game.ScooterHero_Lite");
		CCHomeAds.loadHomeAds(cLib.GetActivity());
		
		cLib.getGameCanvas().InitACT(0, R.raw.opeapp);		
		// RunTime counts passes, and the 62nd pass fades out and leaves.
		while(true){
			cLib.ClearACT();			
			if(RunTime <= 60){
				RunTime++;			
			}
			else{
				cLib.ViewDark(C_DEF.FadeOutDLY);
				break;
			}
			cLib.WaitBLK();	
		}			
	}
	
}
