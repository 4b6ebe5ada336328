package com.melsavel.model.metadata;

/**
 * Version kept as free text; nothing here compares it with MinimumVersion.
 */
public class MaximumVersion extends SingleValue<String, OrComposite> {
}
