package com.melsavel.ui.properties;

import com.melsavel.model.nav.Presentation;
import com.melsavel.ui.properties.descriptors.DescriptorBase;

/**
 * Property source for the presentation of an item: the LMS navigation controls it hides.
 */
public final class PresentationPropertySource extends ModelPropertySource<Presentation> {

	private DescriptorBase[] descriptors;

	public PresentationPropertySource(Presentation presentation) {
		super(presentation);
	}

	@Override
	public final DescriptorBase[] getPropertyDescriptors() {
		// Built once per instance. Each entry is a boolean flag built by the inherited helper.
		if (descriptors == null) {
			// All seven flags share one description text. A flag-specific text needs its own
			// message.
			descriptors = new DescriptorBase[] {
					booleanDescriptor("hidePrevious", Messages.hide_previous, Messages.presentation_hide_description), //$NON-NLS-1$
					booleanDescriptor("hideContinue", Messages.hide_continue, Messages.presentation_hide_description), //$NON-NLS-1$
					booleanDescriptor("hideExit", Messages.hide_exit, Messages.presentation_hide_description), //$NON-NLS-1$
					booleanDescriptor("hideExitAll", Messages.hide_exit_all, Messages.presentation_hide_description), //$NON-NLS-1$
					booleanDescriptor("hideAbandon", Messages.hide_abandon, Messages.presentation_hide_description), //$NON-NLS-1$
					booleanDescriptor("hideAbandonAll", Messages.hide_abandon_all, Messages.presentation_hide_description), //$NON-NLS-1$
					booleanDescriptor("hideSuspendAll", Messages.hide_suspend_all, Messages.presentation_hide_description) }; //$NON-NLS-1$
		}
		return descriptors;
	}
}
