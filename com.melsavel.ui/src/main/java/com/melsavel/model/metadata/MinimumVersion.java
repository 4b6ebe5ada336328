package com.melsavel.model.metadata;

/**
 * Version kept as free text; nothing here compares it with MaximumVersion.
 */
public class MinimumVersion extends SingleValue<String, OrComposite> {
}
