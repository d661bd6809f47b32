/*
 * Stand-in for the game's engine (oms.GameEngine), which cannot be had: a small working
 * replacement written for this project from what the game's own calls need.
 */
package oms.GameEngine;

/**
 * A pooled game object. The game's subclasses fill EVT and implement EVTRUN.
 */
public abstract class GameEvent {
	/** Made and shown. */
	public static final int STATUS_SHOW = 0x2000;
	/** The engine leaves XVal and YVal alone. */
	public static final int STATUS_NOMOVE = 0x400;
	/** The engine leaves YInc alone. */
	public static final int STATUS_NOADC = 0x200;

	/**
	 * The event's data. Positions and speeds are 16.16 fixed point; DispX and DispY are pixels.
	 * ACTPtr[Ctrl] lists the drawables of a control and EVTPtr[Ctrl] is its row
	 * {XOfs, YOfs, XMov, YMov, Dep, Ang, Ctin, CPri}: each frame is held Ctin frames and the
	 * list has CPri frames.
	 */
	public static class EVTDATA {
		public boolean Valid;
		public int Ctrl;
		public int Status;
		public int Attrib;
		public int Flag;
		public int XVal, YVal;
		public int XInc, YInc, YAdc;
		public int DispX, DispY;
		public float Rotate;
		public float Scale = 1.0f;
		public int[][] ACTPtr;
		public int[][] EVTPtr;
		public int ACTIdx;
		public int CurFRM;
		public int XHitL, XHitR, YHitU, YHitD;
		int CurCNT;
		boolean ACTEnd;
	}

	public EVTDATA EVT = new EVTDATA();

	public abstract void EVTRUN();

	/**
	 * Starts the event at pixel (x, y) under the given control; its drawables stay.
	 */
	public void MakeEVENT(int x, int y, int ctrl) {
		EVT.Valid = true;
		EVT.Status = 0;
		EVT.Attrib = 0;
		EVT.Flag = 0;
		EVT.XVal = x << 16;
		EVT.YVal = y << 16;
		EVT.XInc = 0;
		EVT.YInc = 0;
		EVT.YAdc = 0;
		EVT.DispX = x;
		EVT.DispY = y;
		EVT.Rotate = 0;
		EVT.Scale = 1.0f;
		SetEVTCtrl(ctrl, 0);
	}

	public void EVTCLR() {
		EVT.Valid = false;
	}

	/**
	 * Switches to another control, restarts its frames and clears the given Status bits.
	 */
	public void SetEVTCtrl(int ctrl, int clearStatus) {
		EVT.Ctrl = ctrl;
		EVT.CurFRM = 0;
		EVT.CurCNT = 0;
		EVT.ACTEnd = false;
		EVT.Status &= ~clearStatus;
		EVT.ACTIdx = EVT.ACTPtr[ctrl][0];
	}

	/**
	 * Whether the current control's frame list played to its end in this step; the list then
	 * starts again.
	 */
	public boolean CHKEVTACTEnd() {
		return EVT.ACTEnd;
	}

	/**
	 * The engine's step: movement, the frame shown, display position and hit extents.
	 */
	public void ExecEVT(GameCanvas canvas) {
		if (!EVT.Valid)
			return;
		if ((EVT.Status & STATUS_NOMOVE) == 0) {
			EVT.XVal += EVT.XInc;
			EVT.YVal += EVT.YInc;
			if ((EVT.Status & STATUS_NOADC) == 0)
				EVT.YInc += EVT.YAdc;
		}
		int[] row = EVT.EVTPtr[EVT.Ctrl];
		EVT.ACTIdx = EVT.ACTPtr[EVT.Ctrl][EVT.CurFRM];
		EVT.ACTEnd = false;
		if (++EVT.CurCNT >= row[6]) {
			EVT.CurCNT = 0;
			if (++EVT.CurFRM >= row[7]) {
				EVT.CurFRM = 0;
				EVT.ACTEnd = true;
			}
		}
		EVT.DispX = EVT.XVal >> 16;
		EVT.DispY = EVT.YVal >> 16;
		EVT.XHitL = canvas.GetSpriteXHitL(EVT.ACTIdx);
		EVT.XHitR = canvas.GetSpriteXHitR(EVT.ACTIdx);
		EVT.YHitU = canvas.GetSpriteYHitU(EVT.ACTIdx);
		EVT.YHitD = canvas.GetSpriteYHitD(EVT.ACTIdx);
	}

	public void ExecRUN(GameCanvas canvas) {
		if (EVT.Valid)
			EVTRUN();
	}

	/**
	 * Queues the drawable shown now at the display position, on the layer in Attrib.
	 */
	public void ShowEVENT(GameCanvas canvas) {
		if (EVT.Valid && (EVT.Status & STATUS_SHOW) != 0)
			canvas.WriteSprite(EVT.ACTIdx, EVT.DispX, EVT.DispY, EVT.Attrib, EVT.Rotate, EVT.Scale);
	}
}
