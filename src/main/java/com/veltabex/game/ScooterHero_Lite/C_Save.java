/*
 * Persists settings and high scores in one 42-byte file. The public static fields hold the live
 * values; SaveBuff packs them into Buff in a fixed order and LoadBuff unpacks them in the same
 * order, so the two lists must change together. LoadData reads the file or falls back to
 * ResetData, which writes defaults. UpdataData writes the current values back.
 */
package com.veltabex.game.ScooterHero_Lite;

import oms.GameEngine.C_Lib;
import oms.GameEngine.DataAccess;

/*
	Interface
	SoundStatus
	MusicStatus
	HS_SuperMedal/HS_SuperMedal_E
	HS_GasPlant/HS_GasPlant_E
	HS_SkillSchool/HS_SkillSchool_E
	HS_CrazyJump/HS_CrazyJump_E
	HelpCount
	PlayCount
*/

public class C_Save {

	/**
	 * Field counts; USER_SIZE multiplies each by its byte width.
	 */
	public static final int HS_SUPERMEDALNUM = 1;
	public static final int HS_GASPLANTNUM = 1;
	public static final int HS_SKILLSCHOOLNUM = 1;
	public static final int SOUNDSTATUS = 1;
	public static final int MUSICSTATUS = 1;
	public static final int HELPCOUNT = 1;
	public static final int PLAYCOUNT = 1;
	
	public static final int HS_SUPERMEDALNUM_E = 1;
	public static final int HS_GASPLANTNUM_E = 1;
	public static final int HS_SKILLSCHOOLNUM_E = 1;
	
	public static final int HS_CRAZYJUMPNUM = 1;
	public static final int HS_CRAZYJUMPNUM_E = 1;
	
	/**
	 * Ten 4-byte ints plus two 1-byte flags: 40 + 2 = 42 bytes.
	 */
	public static final int USER_SIZE = 
		(HS_SUPERMEDALNUM*4) +
		(HS_GASPLANTNUM*4)+
		(HS_SKILLSCHOOLNUM*4)+
		(SOUNDSTATUS*1) +
		(MUSICSTATUS*1) +
		(HELPCOUNT*4)+
		(PLAYCOUNT*4) +
		
		(HS_SUPERMEDALNUM_E*4) +
		(HS_GASPLANTNUM_E*4) +
		(HS_SKILLSCHOOLNUM_E*4) +
		
		(HS_CRAZYJUMPNUM*4)+ 
		(HS_CRAZYJUMPNUM_E*4);
	

	public static int g_HS_SuperMedal = 0;
	public static int g_HS_GasPlant = 0;
	public static int g_HS_SkillSchool = 0;
	
	public static int g_HelpCount = 0;
	public static int g_PlayCount = 0;
	
	public static boolean g_SoundStatus = true;
	public static boolean g_MusicStatus = true;
	
	public static int g_HS_SuperMedal_E = 0;
	public static int g_HS_GasPlant_E = 0;
	public static int g_HS_SkillSchool_E = 0;
	
	public static int g_HS_CrazyJump = 0;
	public static int g_HS_CrazyJump_E = 0;
	
	private byte[] Buff = new byte[USER_SIZE];
	private C_Lib cLib;
	/**
	 * Read/write cursor into Buff, reset to 0 at the start of each pack or unpack pass.
	 */
	private int BuffIdx;
	
	public C_Save(C_Lib CLib)
	{
		cLib = CLib;
	}
	

	/**
	 * If the file can't be opened, all values return to defaults and a fresh file is written.
	 * Otherwise LoadBuff also applies the saved sound and music flags.
	 */
	public void LoadData()
	{
		DataAccess UserData = new DataAccess();
				
		if(UserData.OpenInputFile(cLib.getMContext(), "ScooterHero_Lite.ini"))
		{
			UserData.read(Buff);
			checkInputFileSize(UserData.inputFileLen);
			
			LoadBuff();

			UserData.CloseInputFile();

		}else
		{	
			ResetData();
		}
		
		
	}
	
	/**
	 * When the file is shorter than USER_SIZE, the tail of Buff is zero-filled. Missing trailing
	 * fields then load as 0 or false, not as bytes left from earlier use.
	 */
	public void checkInputFileSize(int CurFileSize)
	{
		if(CurFileSize != USER_SIZE)
		{
			for(int i = CurFileSize; i< USER_SIZE; i++)
				Buff[i] = 0x00;
		}
		
	}
	
	public void ResetData()
	{
		DataAccess UserData = new DataAccess();
		
		g_HS_SuperMedal = 0 ;
	    g_HS_GasPlant  = 0 ;
	    g_HS_SkillSchool = 0 ;
	    
	    g_HelpCount = 0 ;
	    g_PlayCount = 0 ;    
	    g_SoundStatus = true;
	    g_MusicStatus = true ;
	    
	    g_HS_SuperMedal_E = 0 ;
		g_HS_GasPlant_E = 0 ;
		g_HS_SkillSchool_E = 0 ;	
	    
		g_HS_CrazyJump = 0 ;
		g_HS_CrazyJump_E= 0 ;
	    
		SaveBuff();		
		
		if(UserData.OpenOutFile(cLib.getMContext(), "ScooterHero_Lite.ini"))
		{
			UserData.write(Buff);
			UserData.CloseOutputFile();
		}
		
	}
	
	public void UpdataData()
	{
		SaveBuff();
		
		DataAccess UserData = new DataAccess();
		
		if(UserData.OpenOutFile(cLib.getMContext(), "ScooterHero_Lite.ini"))
		{			
			UserData.write(Buff);
			UserData.CloseOutputFile();
			
		}
	}
	
	private void SaveBuff()
	{
		BuffIdx = 0;
		
		SaveInt(g_HS_SuperMedal);
		SaveInt(g_HS_GasPlant);
		SaveInt(g_HS_SkillSchool);
		
		SaveInt(g_HelpCount);
		SaveInt(g_PlayCount);
		SaveBln(g_SoundStatus);
		SaveBln(g_MusicStatus);
		
		SaveInt(g_HS_SuperMedal_E);
		SaveInt(g_HS_GasPlant_E);
		SaveInt(g_HS_SkillSchool_E);
		
		SaveInt(g_HS_CrazyJump);
		SaveInt(g_HS_CrazyJump_E);

	}
	
	private void LoadBuff()
	{
		BuffIdx = 0;
		g_HS_SuperMedal = LoadInt();
	    g_HS_GasPlant  = LoadInt();
	    g_HS_SkillSchool = LoadInt();

	    g_HelpCount = LoadInt();
	    g_PlayCount = LoadInt();
	    g_SoundStatus = LoadBln();
	    g_MusicStatus = LoadBln();
		// The flags are passed to the media manager as soon as they are read, so saved settings
		// take effect on load.
		cLib.getMediaManager().SetSoundEnable( g_SoundStatus );
		cLib.getMediaManager().SetMediaEnable( g_MusicStatus);
		
		g_HS_SuperMedal_E = LoadInt() ;
		g_HS_GasPlant_E = LoadInt();
		g_HS_SkillSchool_E = LoadInt();
		
		g_HS_CrazyJump = LoadInt() ;
		g_HS_CrazyJump_E = LoadInt() ;
	}	
	
	private void SaveInt(int Data)
	{		
		// Stored little-endian: each shift pair isolates one byte, low byte first. For example,
		// 300 (0x12C) is written as 0x2C, 0x01, 0x00, 0x00.
		byte a = (byte) ( (Data<< 24) >>> 24);
    	byte b = (byte) ( (Data<< 16) >>> 24);
    	byte c = (byte) ( (Data<< 8) >>> 24);
    	byte d = (byte) ( (Data<< 0) >>> 24);
    	    	
    	Buff[BuffIdx++] = a;
    	Buff[BuffIdx++] = b;
    	Buff[BuffIdx++] = c;
    	Buff[BuffIdx++] = d;     	   
	}
	
	private void SaveBln(boolean Data)
	{
		if(Data)
			Buff[BuffIdx++] = (byte) (1);
		else
			Buff[BuffIdx++] = (byte) (0);
	}	
       
	private int LoadInt()
	{
    	int a = Buff[BuffIdx++];
    	int b = Buff[BuffIdx++];
    	int c = Buff[BuffIdx++];
    	int d = Buff[BuffIdx++];  
        // Masking with 0xff undoes the sign extension of each byte read before the bytes are
        // shifted back into place.
        int Data = (a&0xff) | ((b&0xff) << 8) | ((c&0xff) <<16) | ((d&0xff) << 24);            
        return Data;
	}	
	
    private boolean LoadBln()
	{
    	byte a = Buff[BuffIdx++];
    	Boolean Data;
    	
    	// Only the byte 1 reads as true; any other value, including zero padding, reads as false.
    	if(a == 1)
    		Data = true;
    	else
    		Data = false;
    	
    	return Data;
	}

}
