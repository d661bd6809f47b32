/*
 * Shows the help screen. It plays the title sound and loads the scr_help picture with a fade-in,
 * then loops per frame until a touch or the back key sets STATE_EXIT, and fades to dark before
 * returning.
 */
package com.veltabex.game.ScooterHero_Lite;

import android.view.KeyEvent;

import oms.GameEngine.C_Lib;

public class C_SceneHelp {
    private C_Lib c_lib = null;
    
    
    
//--------------------------------------------------------------------------
//Ex . 宣告主遊戲建構式
    
    public C_SceneHelp( C_Lib clib){
		c_lib = clib;
	}
    
//--------------------------------------------------------------------------
//Ex . 遊戲初始化程序
    
	private void Initialize(){
		// Resets the shared touch variables before the loop starts reading them.
		C_PUB.InitTouchVar();		
	}
    
//-------------------------------------------------------------------------- 
//Ex . 遊戲主體程式

	public void GameMain(){
		Initialize();
		C_Global.g_isRun = true;
		
		//--------------------------------------------------------------------------
        //Ex . 遊戲主體背景音效設定
        
        C_Media.PlaySound( C_Media.SFX_TITLE );
        
        // Starts at LOADSCR directly; this scene has no INIT state.
        C_PUB.setGameState( C_DEF.STATE_LOADSCR );
        
		while( C_Global.g_isRun ){ //遊戲執行迴圈
	//-----------------------------------------------------------------		
	//Ex . 主遊戲程式區開始
            
            c_lib.ClearACT();
            ReadTouch();                //遊戲輸入讀取 
            C_PUB.input_CHKTouchDown( c_lib );
            
            switch( C_Global.g_GameState ){
                case C_DEF.STATE_LOADSCR: //進行顯示遊戲初始畫面
					c_lib.getGameCanvas().LoadText( R.drawable.scr_help , 0 , 0 );
					c_lib.getGameCanvas().SetTextYVal( 0, -C_DEF.SCROFFSET );
					c_lib.ViewOpen( C_DEF.FadeOutDLY );					
					C_PUB.setGameState( C_DEF.STATE_RUNNING );
					break;
				case C_DEF.STATE_RUNNING: //等待觸碰放開後離開
					// Any frame whose g_TouchFlag has the ISTOUCH bits ends the scene; the state
					// is set directly, not through a message.
					if((C_Global.g_TouchFlag & C_DEF.ISTOUCH) == C_DEF.ISTOUCH ){					
						C_Global.g_GameState = C_DEF.STATE_EXIT;
					}
					break;
                case C_DEF.STATE_EXIT: //離開遊戲程序
                    C_Global.g_isRun = false;
                    break;
            }//switch
            
            c_lib.WaitBLK();            
    	}//while 
    	
    //--------------------------------------------------------------------------
	//Ex . 結束遊戲程式
		
		c_lib.ViewDark( C_DEF.FadeOutDLY );
    	return;
    	    	
	}//GameMain()
    
//--------------------------------------------------------------------------
//Ex . 執行遊戲按鍵事件
    
    private void ReadTouch(){        
        c_lib.getInput().ReadTouch();
        
    //-------------------------------------------------------------------------- 
    //Ex . 檢查Add Back鍵的狀況
        c_lib.getInput().ReadKeyBoard();
        if( c_lib.getInput().CHKUpKey( KeyEvent.KEYCODE_BACK ) ){
			// Sets EXIT directly, with no message queue; the switch ends the loop in the same
			// frame.
			C_Global.g_GameState = C_DEF.STATE_EXIT;
			C_Media.PlaySound( C_Media.SFX_CLICK );
		}
        
    }

}//C_SceneHelp
