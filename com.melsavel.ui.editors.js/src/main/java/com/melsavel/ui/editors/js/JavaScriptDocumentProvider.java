/*
 * Builds the document for an editor input and attaches a partitioner that splits it into
 * block-comment regions and default code, which the viewer configuration then colors region by
 * region.
 */
package com.melsavel.ui.editors.js;

import com.melsavel.ui.editors.TextDocumentProvider;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.IDocumentPartitioner;
import org.eclipse.jface.text.rules.FastPartitioner;

/**
 * JavaScript document provider 
 */
public final class JavaScriptDocumentProvider extends TextDocumentProvider {

	@Override
	protected final IDocument createDocument(final Object element) throws CoreException {
		
		IDocument document;
		
		// A null from the superclass is returned as is, with no partitioner attached.
		if ((document = super.createDocument(element)) != null) {
			
			// The partitioner lists only the multiline comment type as legal, so it drops the
			// scanner's single-line comment tokens and that text stays default content, colored by
			// the code scanner's own // rule.
			final IDocumentPartitioner partitioner;
			
			(partitioner = new FastPartitioner(new JavaScriptPartitionScanner(), new String[]{
					JavaScriptPartitionScanner.__JAVASCRIPT_MULTILINE_COMMENT})).connect(document);
			
			document.setDocumentPartitioner(partitioner);
		}
		
		return document;
	}
}
