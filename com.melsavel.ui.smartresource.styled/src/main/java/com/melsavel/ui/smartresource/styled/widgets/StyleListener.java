/*
 * Callbacks a StyledTextController sends on selection-driven style changes and on Enter.
 */
package com.melsavel.ui.smartresource.styled.widgets;

import java.util.EventListener;

public interface StyleListener extends EventListener
{
	 public void onStyleChanged(StyleEvent event);
	 public void onNewLine(StyleEvent event);
}
