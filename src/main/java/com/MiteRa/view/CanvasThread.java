package com.MiteRa.view;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

/**
 * Drawing thread: about 30 times a second it updates the Panel and draws it on the surface. A
 * Thread starts only once, so it is never ended: while it is not running or paused it waits,
 * and onResume() lets it go on.
 */
public class CanvasThread extends Thread {

	private SurfaceHolder surfaceHolder;
	private Panel panel;
	private boolean run;
	private boolean paused;

	public CanvasThread(SurfaceHolder surfaceHolder, Panel panel) {
		this.surfaceHolder = surfaceHolder;
		this.panel = panel;
	}

	public synchronized void setRunning(boolean run) {
		this.run = run;
		notifyAll();
	}

	public synchronized void onPause() {
		paused = true;
	}

	public synchronized void onResume() {
		paused = false;
		notifyAll();
	}

	@Override
	public void run() {
		try {
			while (true) {
				synchronized (this) {
					while (!run || paused)
						wait();
				}
				Canvas c = surfaceHolder.lockCanvas(null);
				// No canvas while the surface is not ready: this tick is skipped
				if (c != null) {
					try {
						synchronized (surfaceHolder) {
							panel.update();
							panel.onDraw(c);
						}
					} finally {
						surfaceHolder.unlockCanvasAndPost(c);
					}
				}
				sleep(33);
			}
		} catch (InterruptedException e) {
			// The thread ends with the process
		}
	}
}
