/*
 * Pairs a referenced target object with a flag that tells whether the reference comes into the
 * selection or goes out of it.
 */
package com.melsavel.ui.views.references;

public final class Reference {

	private Object target;
	private boolean incoming;

	public Reference(Object target, boolean incoming) {
		this.target = target;
		this.incoming = incoming;
	}

	public final boolean isIncoming() {
		return incoming;
	}
	
	public final Object getTarget() {
		return target;
	}
	
}
