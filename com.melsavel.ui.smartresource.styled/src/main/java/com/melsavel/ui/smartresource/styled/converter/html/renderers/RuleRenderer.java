/*
 * Decorates another StyleRenderer so its opening and closing output is written only when a
 * StyleRule approves, letting one tag generator be combined with different run-merging rules.
 */
package com.melsavel.ui.smartresource.styled.converter.html.renderers;

import com.melsavel.ui.smartresource.styled.converter.html.StyleRenderer;
import com.melsavel.ui.smartresource.styled.converter.html.StyleRule;

import org.eclipse.swt.custom.StyleRange;

public final class RuleRenderer implements StyleRenderer {
	
	private StyleRenderer renderer;
	private StyleRule rule;
	
	public RuleRenderer(StyleRenderer renderer, StyleRule rule)
	{
		this.renderer = renderer;
		this.rule = rule;
	}
	
	public void appendOpen(StringBuilder html, StyleRange previous,
			StyleRange style) {
		if(rule.shouldOpen(previous, style))
		{
			renderer.appendOpen(html, previous, style);
		}
	}

	public void appendClose(StringBuilder html,
			StyleRange style, StyleRange next) {
		// The rule decides opening and closing separately, so balanced output depends on it giving
		// matching answers.
		if(rule.shouldClose(style, next))
		{
			renderer.appendClose(html, style, next);
		}
	}

}
