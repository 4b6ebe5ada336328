package com.melsavel.ui.editors;

import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.DocumentEvent;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.IRegion;
import org.eclipse.jface.text.ITypedRegion;
import org.eclipse.jface.text.Region;
import org.eclipse.jface.text.TextAttribute;
import org.eclipse.jface.text.TextPresentation;
import org.eclipse.jface.text.presentation.IPresentationDamager;
import org.eclipse.jface.text.presentation.IPresentationRepairer;
import org.eclipse.swt.custom.StyleRange;

/**
 * Damages and repairs a whole partition with one text attribute, for
 * partitions such as multi-line comments that need no scanning.
 */
public final class NonRuleBasedDamagerRepairer implements IPresentationDamager, IPresentationRepairer {

	private final TextAttribute attribute;
	private IDocument document;

	public NonRuleBasedDamagerRepairer(TextAttribute attribute) {
		this.attribute = attribute;
	}

	/**
	 * Must be set before getDamageRegion is called, since that reads lines from it.
	 */
	public void setDocument(IDocument document) {
		this.document = document;
	}

	/**
	 * Damages from the start of the partition to the end of the last line
	 * the change touches, or the whole partition where that is further.
	 */
	public IRegion getDamageRegion(ITypedRegion partition, DocumentEvent event, boolean documentPartitioningChanged) {
		// A partitioning change may move partition bounds, so the whole partition is redrawn.
		if (documentPartitioningChanged) {
			return partition;
		}
		try {
			// Null text counts as length 0, so only the line at the change offset is used.
			int length = event.getText() == null ? 0 : event.getText().length();
			IRegion line = document.getLineInformationOfOffset(event.getOffset() + length);
			// Partition at 100, length 50, and the change's line ending at 170 gives offset 100,
			// length 70. A line ending at 130 keeps length 50.
			int end = Math.max(line.getOffset() + line.getLength(), partition.getOffset() + partition.getLength());
			return new Region(partition.getOffset(), end - partition.getOffset());
		} catch (BadLocationException e) {
			return partition;
		}
	}

	public void createPresentation(TextPresentation presentation, ITypedRegion region) {
		// One style range covers the whole region with the attribute's colors and style.
		presentation.addStyleRange(new StyleRange(region.getOffset(), region.getLength(),
				attribute.getForeground(), attribute.getBackground(), attribute.getStyle()));
	}
}
