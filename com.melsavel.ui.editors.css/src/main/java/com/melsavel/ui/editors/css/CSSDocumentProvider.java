/*
 * Builds documents through the inherited provider and attaches a partitioner that splits block
 * comments from the rest of the text, which gets the default content type.
 */
package com.melsavel.ui.editors.css;

import com.melsavel.ui.editors.TextDocumentProvider;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.IDocumentPartitioner;
import org.eclipse.jface.text.rules.FastPartitioner;

public final class CSSDocumentProvider extends TextDocumentProvider {

	@Override
	protected final IDocument createDocument(Object element) throws CoreException {
		IDocument document;
		// If the superclass yields no document, null is returned as is and no partitioner is
		// attached.
		if ((document = super.createDocument(element)) != null) {
			IDocumentPartitioner partitioner;
			partitioner = new FastPartitioner(
					new CSSPartitionScanner(),
					new String[] {
							CSSPartitionScanner.PARTITION_MULTILINE_COMMENT });
			// Connecting first lets the partitioner compute partitions for the current content
			// before the document starts using it.
			partitioner.connect(document);
			document.setDocumentPartitioner(partitioner);
		}
		return document;
	}

}
