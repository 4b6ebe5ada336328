package com.melsavel.model.sequencing;

import com.melsavel.model.ManifestElement;

/**
 * imsss:mapInfo: maps an objective to a global (shared) objective.
 */
public class MapInfo extends ManifestElement<Objective> {

	/**
	 * Null until set; it names a global objective, not an objective of this sequencing.
	 */
	private String targetObjectiveId;
	/**
	 * The read flags start true and the write flags start false, so a new mapInfo reads from the
	 * global objective but writes nothing to it.
	 */
	private boolean readSatisfiedStatus = true;
	private boolean readNormalizedMeasure = true;
	private boolean writeSatisfiedStatus;
	private boolean writeNormalizedMeasure;

	public String getTargetObjectiveId() {
		return targetObjectiveId;
	}

	public void setTargetObjectiveId(String id) {
		String old = targetObjectiveId;
		targetObjectiveId = id;
		firePropertyChange("targetObjectiveId", old, id); //$NON-NLS-1$
	}

	public boolean isReadSatisfiedStatus() {
		return readSatisfiedStatus;
	}

	public void setReadSatisfiedStatus(boolean read) {
		boolean old = readSatisfiedStatus;
		readSatisfiedStatus = read;
		firePropertyChange("readSatisfiedStatus", old, read); //$NON-NLS-1$
	}

	public boolean isReadNormalizedMeasure() {
		return readNormalizedMeasure;
	}

	public void setReadNormalizedMeasure(boolean read) {
		boolean old = readNormalizedMeasure;
		readNormalizedMeasure = read;
		firePropertyChange("readNormalizedMeasure", old, read); //$NON-NLS-1$
	}

	public boolean isWriteSatisfiedStatus() {
		return writeSatisfiedStatus;
	}

	public void setWriteSatisfiedStatus(boolean write) {
		boolean old = writeSatisfiedStatus;
		writeSatisfiedStatus = write;
		firePropertyChange("writeSatisfiedStatus", old, write); //$NON-NLS-1$
	}

	public boolean isWriteNormalizedMeasure() {
		return writeNormalizedMeasure;
	}

	public void setWriteNormalizedMeasure(boolean write) {
		boolean old = writeNormalizedMeasure;
		writeNormalizedMeasure = write;
		firePropertyChange("writeNormalizedMeasure", old, write); //$NON-NLS-1$
	}
}
