/*
 * Validates a ManifestMetadata element. Its schema must be exactly "ADL SCORM", its schema version
 * exactly "CAM 1.3", and its resolved location must not be ResourceLocation.NOT_FOUND. getSeverity
 * returns ERROR at the first failing check, while getProblems reports every failing check. The two
 * string properties get a PropertyValueProblem, and the location gets a plain ERROR Problem. A
 * single shared instance is reached through getInstance.
 */
package com.melsavel.ui.views.problems.providers;

import com.melsavel.model.ManifestMetadata;
import com.melsavel.model.ResourceLocation;
import com.melsavel.ui.views.problems.IProblemsProvider;
import com.melsavel.ui.views.problems.Problem;

import java.util.ArrayList;
import java.util.List;

/**
 * ManifestMetadata problems provider.
 */
public final class ManifestMetadataProblemsProvider implements
		IProblemsProvider {

	/** The instance. */
	private static final ManifestMetadataProblemsProvider INSTANCE = new ManifestMetadataProblemsProvider();

	/**
	 * Instantiates a new manifest metadata problems provider.
	 */
	private ManifestMetadataProblemsProvider() {
	}

	/**
	 * Gets the single instance of ManifestMetadataProblemsProvider.
	 * 
	 * @return single instance of ManifestMetadataProblemsProvider
	 */
	public static final ManifestMetadataProblemsProvider getInstance() {
		return ManifestMetadataProblemsProvider.INSTANCE;
	}

	/**
	 * Severity of.
	 * 
	 * @param element
	 *            the element
	 * 
	 * @return the problem. severity
	 */
	private static Problem.Severity severityOf(ManifestMetadata element) {
		// Null is tested before equals, so a missing schema becomes an error rather than a
		// NullPointerException. The same guard protects the schema version check below.
		if (element.getSchema() == null
				|| !element.getSchema().equals("ADL SCORM")) {
			return Problem.Severity.ERROR;
		}
		if (element.getSchemaVersion() == null
				|| !element.getSchemaVersion().equals("CAM 1.3")) {
			return Problem.Severity.ERROR;
		}
		if (element.getLocationLocation() == ResourceLocation.NOT_FOUND) {
			return Problem.Severity.ERROR;
		}
		return Problem.Severity.NONE;
	}

	/**
	 * Problems of.
	 * 
	 * @param element
	 *            the element
	 * 
	 * @return the problem[]
	 */
	private static Problem[] problemsOf(final ManifestMetadata element) {
		List<Problem> problems = new ArrayList<Problem>(3);

		if (element.getSchema() == null
				|| !element.getSchema().equals("ADL SCORM")) {
			// Passes a message label, the property name "schema" and the required value "ADL
			// SCORM".
			problems.add(new PropertyValueProblem(element, com.melsavel.ui.Messages.schema,
					"schema", "ADL SCORM"));//$NON-NLS-1$//$NON-NLS-2$
		}
		// Example: with schema "ADL SCORM", version "CAM 1.2" and a found location, only this
		// check fires. That gives one PropertyValueProblem for schemaVersion naming "CAM 1.3", and
		// severityOf returns ERROR.
		if (element.getSchemaVersion() == null
				|| !element.getSchemaVersion().equals("CAM 1.3")) {
			problems.add(new PropertyValueProblem(element,
					com.melsavel.ui.Messages.schema_version, "schemaVersion", "CAM 1.3"));//$NON-NLS-1$//$NON-NLS-2$
		}
		// Only NOT_FOUND is reported; any other ResourceLocation value passes this check.
		if (element.getLocationLocation() == ResourceLocation.NOT_FOUND) {
			problems.add(new Problem(element,
					Messages.the_resolved_location_cant_be_found_in_the_filesystem,
					Problem.Severity.ERROR));
		}

		return problems.toArray(new Problem[problems.size()]);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.melsavel.ui.views.problems.IProblemsProvider#getProblems(java.lang.Object)
	 */
	@Override
	public final Problem[] getProblems(final Object element) {
		return ManifestMetadataProblemsProvider
				.problemsOf((ManifestMetadata) element);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.melsavel.ui.views.problems.IProblemsProvider#getSeverity(java.lang.Object)
	 */
	@Override
	public final Problem.Severity getSeverity(final Object element) {
		return ManifestMetadataProblemsProvider
				.severityOf((ManifestMetadata) element);
	}
}
