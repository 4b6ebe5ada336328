package com.melsavel.ui.smartresource.styled.converter.html.renderers;

import com.melsavel.ui.smartresource.styled.converter.html.StyleRenderer;
import com.melsavel.ui.smartresource.styled.converter.html.StyleRule;

import org.eclipse.swt.custom.StyleRange;

public final class RuleRenderer implements StyleRenderer {
	
	private StyleRenderer renderer;
	private StyleRule rule;
	
	public RuleRenderer(StyleRenderer r, StyleRule rule)
	{
		renderer = r;
		this.rule = rule;
	}
	
	public void appendOpen(StringBuilder html, StyleRange current,
			StyleRange style) {
		if(rule.shouldOpen(current, style))
		{
			renderer.appendOpen(html, current, style);
		}
	}

	public void appendClose(StringBuilder html,
			StyleRange style, StyleRange next) {
		if(rule.shouldClose(style, next))
		{
			renderer.appendClose(html, style, next);
		}
	}

}
