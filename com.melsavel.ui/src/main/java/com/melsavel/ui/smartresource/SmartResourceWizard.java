package com.melsavel.ui.smartresource;

import com.melsavel.model.ItemContainer;
import com.melsavel.util.ErrorLogger;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.wizard.Wizard;

/**
 * The wizard of a kind of smart resource. It edits a representation; in create mode it lets the
 * user choose where to create an item, and if it adds to the manifest it creates the resource on finish.
 */
public abstract class SmartResourceWizard extends Wizard {

	/**
	 * The representation this wizard edits. NewSmartResourceWizard hands it on through
	 * getRepresentation once the user has gone into this wizard.
	 */
	protected SmartResourceRepresentation representation;
	protected boolean createItem;
	protected ItemContainer<?> itemContainer;
	protected boolean createOnFinish;

	/**
	 * createItem decides whether createResource also makes an item in itemContainer.
	 */
	public final void setCreateMode(boolean createItem) {
		this.createItem = createItem;
	}

	public final void setAddToManifest(boolean createOnFinish) {
		this.createOnFinish = createOnFinish;
	}

	public final SmartResourceRepresentation getRepresentation() {
		return representation;
	}

	public final void setRepresentation(SmartResourceRepresentation representation) {
		this.representation = representation;
	}

	/** Creates the resource; false when that failed, so that the wizard stays open. */
	protected final boolean createResource(final SmartResourceRepresentation representation, final boolean createItem,
			final ItemContainer<?> itemContainer) {
		try {
			// run(false, false) runs on the UI thread and cannot be cancelled. The monitor
			// therefore only reports progress.
			getContainer().run(false, false, new IRunnableWithProgress() {
				public void run(IProgressMonitor monitor) {
					representation.createResource(createItem, itemContainer, monitor);
				}
			});
		}
		catch (InvocationTargetException | InterruptedException e) {
			// A failure inside createResource arrives wrapped in InvocationTargetException. It is
			// logged here and not rethrown.
			ErrorLogger.log(e, "com.melsavel.ui"); //$NON-NLS-1$
			return false;
		}
		return true;
	}
}
