package com.melsavel.model.sequencing;

import com.melsavel.model.ElementList;
import com.melsavel.model.ManifestElement;
import com.melsavel.model.annotation.ChildElement;

import java.math.BigDecimal;

/**
 * imsss:primaryObjective or imsss:objective: the first objective of its objectives
 * element is the primary one.
 */
public class Objective extends ManifestElement<Objectives> {

	/**
	 * This objective is the parent of each mapInfo in the list.
	 */
	private final ElementList<MapInfo, Objective> mapInfos = new ElementList<MapInfo, Objective>(this);
	private String objectiveId;
	private boolean satisfiedByMeasure;
	private BigDecimal minNormalizedMeasure = BigDecimal.ONE;

	/**
	 * Primary means first in the parent's list, so reordering that list changes which objective is
	 * primary. A detached objective is never primary.
	 */
	public boolean isPrimaryObjective() {
		return getParent() != null && getParent().getObjectives().indexOf(this) == 0;
	}

	@ChildElement(type = MapInfo.class)
	public ElementList<MapInfo, Objective> getMapInfos() {
		return mapInfos;
	}

	public String getObjectiveId() {
		return objectiveId;
	}

	public void setObjectiveId(String id) {
		String old = objectiveId;
		objectiveId = id;
		firePropertyChange("objectiveId", old, id); //$NON-NLS-1$
	}

	public boolean isSatisfiedByMeasure() {
		return satisfiedByMeasure;
	}

	public void setSatisfiedByMeasure(boolean satisfiedByMeasure) {
		boolean old = this.satisfiedByMeasure;
		this.satisfiedByMeasure = satisfiedByMeasure;
		firePropertyChange("satisfiedByMeasure", old, satisfiedByMeasure); //$NON-NLS-1$
	}

	/** 1.0 (the IMS SS default) when the element is absent, null once cleared; neither is written. */
	public BigDecimal getMinNormalizedMeasure() {
		return minNormalizedMeasure;
	}

	public void setMinNormalizedMeasure(BigDecimal measure) {
		BigDecimal old = minNormalizedMeasure;
		minNormalizedMeasure = measure;
		firePropertyChange("minNormalizedMeasure", old, measure); //$NON-NLS-1$
	}

	@Override
	public Objective clone() throws CloneNotSupportedException {
		return (Objective) super.clone();
	}
}
