/*
 * Draws an endlessly scrolling inclined ramp from two copies of one sprite, and gives the ramp
 * surface height for any x. Horizontal positions are 16.16 fixed point. InitBigRamp sets the
 * start; ShowBigRamp then moves the ramp left by C_SceneBigRamp's pull speed each frame.
 */
package com.veltabex.game.ScooterHero_Lite;

public class C_BigRamp {

	private static final int RAMPBEG_X = 0;
	private static final int RAMPBEG_Y = 166;
	/**
	 * Minus 15 degrees; RAMP_H is then 576 * tan(15°) ≈ 154, the drop across one sprite, which is
	 * why the second copy is drawn 576 right and 154 lower.
	 */
	public static final double RADIAN = -0.2617993877991494D;
	private static final int RAMP_L = 576;
	private static final int RAMP_H = (int) (RAMP_L * Math.tan(RADIAN * -1));
	private static int m_Ramp_X;
	private static int m_Ramp_Y;

	public static void InitBigRamp() {

		m_Ramp_X = -48 << 16;
		m_Ramp_Y = 0;
	}

	/*
	 * Function: The bigramp was pulled and draw;
	 */
	public static void ShowBigRamp() {

		m_Ramp_X -= C_SceneBigRamp.getPullSpeed();
		// Past -624 px the ramp moves right by one tile length (576), back to the -48 start, so
		// the two copies appear continuous.
		if (m_Ramp_X < -624 * 0x10000)
			m_Ramp_X += RAMP_L * 0x10000;

		m_Ramp_Y = getBigRamp_Y(m_Ramp_X);
		C_OPhoneApp.cLib.getGameCanvas().WriteSprite(R.drawable.act_rampd00,
				(m_Ramp_X >> 16) + RAMPBEG_X, RAMPBEG_Y + (m_Ramp_Y >> 16),
				C_DEF.SPD_BIGRAMP);

		C_OPhoneApp.cLib.getGameCanvas().WriteSprite(R.drawable.act_rampd00,
				(m_Ramp_X >> 16) + RAMPBEG_X + RAMP_L, RAMPBEG_Y + RAMP_H
						+ (m_Ramp_Y >> 16), C_DEF.SPD_BIGRAMP);

	}

	/**
	 * Pixel height of the surface, which grows downward as x grows: x = 100 gives YVal =
	 * (int)(-26.79) = -26 and a result of 192.
	 */
	public static int getBigRamp_Y(int XVal) {
		int YVal = 0;
		YVal = (int) (Math.tan(RADIAN) * (XVal + RAMPBEG_X));
		return (RAMPBEG_Y - YVal);
	}

	/**
	 * The base is scaled to 16.16 while the slope term stays in XVal's units, so a 16.16 XVal
	 * gives a 16.16 height.
	 */
	public static int getBigRamp_YL(int XVal) {
		int YVal = 0;
		YVal = (int) (Math.tan(RADIAN) * (XVal + RAMPBEG_X));
		return (0x10000 * (RAMPBEG_Y) - YVal);
	}
}
