/*
 * Ordered queue of movement steps consumed from the front. It keeps the caller's list, so pollStep
 * removes from that same list and returns null once it is empty.
 */
package com.wellatro;

import java.util.ArrayList;

public class Path {

	private ArrayList<Step> steps;

	public Path(ArrayList<Step> steps) {
		this.steps = steps;
	}
	
	public Step pollStep() {
		return steps.size() > 0 ? steps.remove(0) : null;
	}
	
	public int remaining() {
		return steps.size();
	}
}
