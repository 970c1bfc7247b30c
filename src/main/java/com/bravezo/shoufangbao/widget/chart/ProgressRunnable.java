/*
 * Each run adds 0.05 to PieGraph's mProgress, redraws, and reposts itself after 25 ms until
 * progress passes 1; starting from 0 that takes about half a second.
 */
package com.bravezo.shoufangbao.widget.chart;

class ProgressRunnable implements Runnable {

	static final float STEP = 0.05F;
	static final long DELAY = 25L;

	private final PieGraph graph;

	ProgressRunnable(PieGraph graph) {
		this.graph = graph;
	}

	@Override
	public void run() {
		graph.mProgress += STEP;
		graph.invalidate();
		if (graph.mProgress <= 1.0F) {
			graph.postDelayed(this, DELAY);
		}
	}
}
