/*
 * Tells the source viewer how to color the two partition types: default text is rescanned by a
 * CSSScanner, and comment partitions are painted with a single comment color. Colors come from the
 * ColorCache the editor passes in; this class keeps a reference to it but does not dispose it.
 */
package com.melsavel.ui.editors.css;

import com.melsavel.ui.graphics.ColorCache;

import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.TextAttribute;
import org.eclipse.jface.text.presentation.IPresentationReconciler;
import org.eclipse.jface.text.presentation.PresentationReconciler;
import org.eclipse.jface.text.rules.DefaultDamagerRepairer;
import org.eclipse.jface.text.rules.Token;
import org.eclipse.jface.text.source.ISourceViewer;
import org.eclipse.jface.text.source.SourceViewerConfiguration;

public final class CSSSourceViewerConfiguration extends SourceViewerConfiguration {
	
	private CSSScanner scanner;
	private ColorCache manager;

	public CSSSourceViewerConfiguration(ColorCache manager) {
		super();
		this.manager = manager;
	}

	/**
	 * Must list the types the partitioner produces; the comment type is the same constant
	 * CSSDocumentProvider registers.
	 */
	public final String[] getConfiguredContentTypes(ISourceViewer sourceViewer) {
		return new String[] {
				IDocument.DEFAULT_CONTENT_TYPE,
				CSSPartitionScanner.PARTITION_MULTILINE_COMMENT
		};
	}

	public final IPresentationReconciler getPresentationReconciler(ISourceViewer sourceViewer) {
		PresentationReconciler reconciler = new PresentationReconciler();
		DefaultDamagerRepairer damagerRepairer;
		
		// Default-type partitions use the rule scanner for both damage and repair, so an edit
		// there is rescanned with the keyword, string and selector rules.
		damagerRepairer = new DefaultDamagerRepairer(getScanner());
		reconciler.setDamager(damagerRepairer, IDocument.DEFAULT_CONTENT_TYPE);
		reconciler.setRepairer(damagerRepairer, IDocument.DEFAULT_CONTENT_TYPE);
		
		// Comment partitions bypass token scanning and are given only the comment text attribute.
		com.melsavel.ui.editors.NonRuleBasedDamagerRepairer commentDamagerRepairer = new com.melsavel.ui.editors.NonRuleBasedDamagerRepairer(
				new TextAttribute(manager.getColor(CSSColors.COMMENT)));
		reconciler.setDamager(commentDamagerRepairer, CSSPartitionScanner.PARTITION_MULTILINE_COMMENT);
		reconciler.setRepairer(commentDamagerRepairer, CSSPartitionScanner.PARTITION_MULTILINE_COMMENT);
		
		return reconciler;
	}

	/**
	 * Created on first use and reused afterwards; the default token colors any text that no
	 * scanner rule matches, such as a value like 10px.
	 */
	private CSSScanner getScanner() {
		if (scanner == null) {
			scanner = new CSSScanner(manager);
			scanner.setDefaultReturnToken(new Token(new TextAttribute(manager.getColor(CSSColors.DEFAULT))));
		}
		return scanner;
	}

}
