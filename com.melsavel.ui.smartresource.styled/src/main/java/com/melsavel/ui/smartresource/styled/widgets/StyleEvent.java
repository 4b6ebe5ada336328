/*
 * Event whose source is the StyledTextController; listeners cast getSource back to that type.
 */
package com.melsavel.ui.smartresource.styled.widgets;

import java.util.EventObject;

import org.eclipse.swt.custom.StyledText;

public final class StyleEvent extends EventObject
{

	private static final long serialVersionUID = 1L;

	public StyleEvent(StyledTextController source)
	{
		super(source);
	}

	/**
	 * The old widget argument is not kept; only the controller is stored.
	 */
	public StyleEvent(StyledTextController source, StyledText oldStyledText) {
		super(source);
	}

}
