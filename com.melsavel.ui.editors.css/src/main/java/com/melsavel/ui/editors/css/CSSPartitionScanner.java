/*
 * Splits a CSS document into block-comment partitions and default text, for the partitioner that
 * CSSDocumentProvider attaches.
 */
package com.melsavel.ui.editors.css;

import org.eclipse.jface.text.rules.IPredicateRule;
import org.eclipse.jface.text.rules.IToken;
import org.eclipse.jface.text.rules.MultiLineRule;
import org.eclipse.jface.text.rules.RuleBasedPartitionScanner;
import org.eclipse.jface.text.rules.Token;

public final class CSSPartitionScanner extends RuleBasedPartitionScanner {
	
	public final static String PARTITION_MULTILINE_COMMENT = "__css_multiline_comment";

	public CSSPartitionScanner() {
		IToken multilineComment = new Token(PARTITION_MULTILINE_COMMENT);
		setPredicateRules(new IPredicateRule[] {
				new MultiLineRule("/*", "*/", multilineComment, (char) 0, true)
		});
	}

}
