package com.melsavel.ui.editors.js;

import org.eclipse.jface.text.rules.EndOfLineRule;
import org.eclipse.jface.text.rules.IPredicateRule;
import org.eclipse.jface.text.rules.IToken;
import org.eclipse.jface.text.rules.MultiLineRule;
import org.eclipse.jface.text.rules.RuleBasedPartitionScanner;
import org.eclipse.jface.text.rules.Token;

/**
 * <i>JavaScript</i> partition scanner implementation. This class is responsible for
 * specifying <i>JavaScript</i> code partitions used in the editor.
 */
public final class JavaScriptPartitionScanner extends RuleBasedPartitionScanner {
	
	/** Partition id for single line comments */
	public static final String __JAVASCRIPT_SINGLE_COMMENT = "__javascript_single_comment";
	
	/** Partition id for multi line comments */
	public static final String __JAVASCRIPT_MULTILINE_COMMENT = "__javascript_multiline_comment";

    /**
     * Creates a new <code>JavaScriptPartitionScanner</code> instance.
     */
	public JavaScriptPartitionScanner() {
		super();
		
		final IToken singleComment;
		final IToken multilineComment;
		
		// Each token's data becomes the content type of the partition it marks.
		singleComment = new Token(__JAVASCRIPT_SINGLE_COMMENT);
		multilineComment = new Token(__JAVASCRIPT_MULTILINE_COMMENT);

		this.setPredicateRules(new IPredicateRule[]{
				new EndOfLineRule("//", singleComment),
		        new MultiLineRule("/*", "*/", multilineComment, (char)0, true)});
	}
}
