/*
 * Stand-in for the game's engine (oms.GameEngine), which cannot be had: a small working
 * replacement written for this project from what the game's own calls need.
 */
package oms.GameEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * The message queue. The game thread and the activity's thread both send, so every call locks.
 */
public class MessageManager {
	private final List<C_MSG> mQueue = new ArrayList<C_MSG>();

	public synchronized void SendMessage(int target, int message, int wparam) {
		SendMessage(target, message, wparam, 0, 0, 0);
	}

	/**
	 * The target and lparam are taken for the callers' sake; nothing reads them back.
	 */
	public synchronized void SendMessage(int target, int message, int wparam, int lparam, int x, int y) {
		mQueue.add(new C_MSG(message, wparam, x, y));
	}

	public synchronized int GetMessageQueueLength() {
		return mQueue.size();
	}

	public synchronized C_MSG GetMessageQueue(int index) {
		return mQueue.get(index);
	}

	public synchronized void RemoveAllMsgQueue() {
		mQueue.clear();
	}
}
