package com.melsavel.model;

/**
 * The metadata of a manifest, naming the schema it conforms to.
 */
public class ManifestMetadata extends Metadata {

	private String schema;
	private String schemaVersion;

	/** Metadata declaring SCORM 2004 (ADL SCORM, CAM 1.3). */
	public static ManifestMetadata getScormConformant() {
		ManifestMetadata metadata = new ManifestMetadata();
		metadata.setSchema("ADL SCORM"); //$NON-NLS-1$
		metadata.setSchemaVersion("CAM 1.3"); //$NON-NLS-1$
		return metadata;
	}

	public String getSchema() {
		return schema;
	}

	public void setSchema(String schema) {
		// The old value is kept so that the event carries it. Setting an equal value fires
		// nothing.
		String old = this.schema;
		this.schema = schema;
		firePropertyChange("schema", old, schema); //$NON-NLS-1$
	}

	/** schemaversion */
	public String getSchemaVersion() {
		return schemaVersion;
	}

	public void setSchemaVersion(String schemaVersion) {
		String old = this.schemaVersion;
		this.schemaVersion = schemaVersion;
		firePropertyChange("schemaVersion", old, schemaVersion); //$NON-NLS-1$
	}
}
