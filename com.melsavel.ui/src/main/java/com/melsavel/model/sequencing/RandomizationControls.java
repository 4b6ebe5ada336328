package com.melsavel.model.sequencing;

import com.melsavel.model.ManifestElement;

/**
 * imsss:randomizationControls. selectCount is null when the attribute is absent.
 */
public class RandomizationControls extends ManifestElement<Sequencing> {

	/**
	 * Both timings start at NEVER; the setters also accept null.
	 */
	private RandomizationTiming randomizationTiming = RandomizationTiming.NEVER;
	/**
	 * Null, not 0, stands for an absent selectCount, because 0 is a value in its own right.
	 */
	private Integer selectCount;
	private boolean reorderChildren;
	private RandomizationTiming selectionTiming = RandomizationTiming.NEVER;

	public RandomizationTiming getRandomizationTiming() {
		return randomizationTiming;
	}

	public void setRandomizationTiming(RandomizationTiming timing) {
		RandomizationTiming old = randomizationTiming;
		randomizationTiming = timing;
		firePropertyChange("randomizationTiming", old, timing); //$NON-NLS-1$
	}

	public Integer getSelectCount() {
		return selectCount;
	}

	public void setSelectCount(Integer selectCount) {
		Integer old = this.selectCount;
		this.selectCount = selectCount;
		firePropertyChange("selectCount", old, selectCount); //$NON-NLS-1$
	}

	public boolean isReorderChildren() {
		return reorderChildren;
	}

	public void setReorderChildren(boolean reorderChildren) {
		boolean old = this.reorderChildren;
		this.reorderChildren = reorderChildren;
		firePropertyChange("reorderChildren", old, reorderChildren); //$NON-NLS-1$
	}

	public RandomizationTiming getSelectionTiming() {
		return selectionTiming;
	}

	public void setSelectionTiming(RandomizationTiming timing) {
		RandomizationTiming old = selectionTiming;
		selectionTiming = timing;
		firePropertyChange("selectionTiming", old, timing); //$NON-NLS-1$
	}
}
