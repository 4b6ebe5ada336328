package com.melsavel.model;

/**
 * An organization: a tree of items (imscp:organization).
 */
public class Organization extends ItemContainer<Organizations> {

	/**
	 * A new organization starts as "hierarchical" with objectives global to the system.
	 */
	private String structure = "hierarchical"; //$NON-NLS-1$
	private boolean objectivesGlobalToSystem = true;

	public String getStructure() {
		return structure;
	}

	public void setStructure(String structure) {
		String old = this.structure;
		this.structure = structure;
		firePropertyChange("structure", old, structure); //$NON-NLS-1$
	}

	/** adlseq:objectivesGlobalToSystem */
	public boolean isObjectivesGlobalToSystem() {
		return objectivesGlobalToSystem;
	}

	public void setObjectivesGlobalToSystem(boolean objectivesGlobalToSystem) {
		boolean old = this.objectivesGlobalToSystem;
		this.objectivesGlobalToSystem = objectivesGlobalToSystem;
		firePropertyChange("objectivesGlobalToSystem", old, objectivesGlobalToSystem); //$NON-NLS-1$
	}

	@Override
	public Organization clone() throws CloneNotSupportedException {
		// Narrows the return type. The copying is done by the superclass clone.
		return (Organization) super.clone();
	}
}
