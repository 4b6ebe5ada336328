package com.melsavel.ui.views.problems;

/**
 * A rule of SCORM, IMS CP, LOM or IMS SS that an element of the manifest breaks.
 */
public class Problem {

	public enum Severity {
		NONE, WARNING, ERROR;

		/**
		 * Compares by declaration order, so the order NONE, WARNING, ERROR must stay. On a tie
		 * this is returned.
		 */
		public Severity max(Severity other) {
			return other.compareTo(this) > 0 ? other : this;
		}
	}

	private final Object element;
	private final String message;
	private final Severity severity;
	private final ProblemFix fix;

	/**
	 * A problem with no fix.
	 */
	public Problem(Object element, String message, Severity severity) {
		this(element, message, severity, null);
	}

	public Problem(Object element, String message, Severity severity, ProblemFix fix) {
		this.element = element;
		this.message = message;
		this.severity = severity;
		this.fix = fix;
	}

	public Object getElement() {
		return element;
	}

	public String getMessage() {
		return message;
	}

	public Severity getSeverity() {
		return severity;
	}

	/** The fix, or null when the problem has none. */
	public ProblemFix getFix() {
		return fix;
	}
}
