package com.melsavel.ui.smartresource.wizard;

import com.melsavel.ui.Messages;
import com.melsavel.ui.smartresource.SmartResource;
import com.melsavel.ui.smartresource.SmartResourceDescriptor;
import com.melsavel.ui.smartresource.SmartResourceFactory;
import com.melsavel.ui.smartresource.SmartResourceRepresentation;
import com.melsavel.ui.smartresource.SmartResourceWizard;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.IWizardNode;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardSelectionPage;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;

/**
 * Lists the registered kinds of smart resource and runs the wizard of the chosen one.
 */
public final class NewSmartResourceWizard extends Wizard {

	/**
	 * Both flags are handed to each kind's wizard only when KindNode.getWizard first creates it.
	 */
	private final boolean createItem;
	private final boolean createOnFinish;
	private SmartResource smartResource;
	private SmartResourceWizard wizard;

	/** For the new manifest wizard: the resource is only described, not yet created. */
	public NewSmartResourceWizard() {
		this(false, false);
	}

	public NewSmartResourceWizard(boolean createItem, boolean createOnFinish) {
		this.createItem = createItem;
		this.createOnFinish = createOnFinish;
		setWindowTitle(NLS.bind(Messages.New_0, Messages.resource));
		// Keeps Next showing on this single page, so the user can move on into the chosen kind's
		// wizard.
		setForcePreviousAndNextButtons(true);
	}

	public void addPages() {
		addPage(new KindPage());
	}

	/**
	 * This wizard can never finish by itself. Finish belongs to the nested wizard of the chosen
	 * kind.
	 */
	public boolean canFinish() {
		return false;
	}

	/** The chosen wizard has done the work. */
	public boolean performFinish() {
		return true;
	}

	public SmartResource getSmartResource() {
		return smartResource;
	}

	/**
	 * wizard is set only in KindNode.getWizard, so this needs a kind to have been opened first.
	 */
	public SmartResourceRepresentation getRepresentation() {
		return wizard.getRepresentation();
	}

	private final class KindPage extends WizardSelectionPage {

		KindPage() {
			super("SmartResourceKindPage"); //$NON-NLS-1$
			setTitle(Messages.resource);
			setDescription("Choose the kind of resource to create.");
		}

		public void createControl(Composite parent) {
			TableViewer viewer = new TableViewer(parent, SWT.SINGLE | SWT.BORDER);
			viewer.setContentProvider(ArrayContentProvider.getInstance());
			viewer.setLabelProvider(new LabelProvider() {
				public String getText(Object element) {
					return ((SmartResourceDescriptor) element).getName();
				}

				public Image getImage(Object element) {
					return ((SmartResourceDescriptor) element).getSmartResource().getIcon();
				}
			});
			// Each row is a SmartResourceDescriptor. Both label methods and the selection listener
			// cast to it.
			viewer.setInput(SmartResourceFactory.getInstance().getDescriptors());
			viewer.addSelectionChangedListener(new ISelectionChangedListener() {
				public void selectionChanged(SelectionChangedEvent event) {
					SmartResourceDescriptor descriptor = (SmartResourceDescriptor) ((IStructuredSelection) event.getSelection())
							.getFirstElement();
					// An empty selection clears the node, which leaves Next disabled. Every
					// selection builds a new KindNode, so choosing a kind again starts its wizard
					// afresh.
					setSelectedNode(descriptor == null ? null : new KindNode(descriptor.getSmartResource()));
				}
			});
			setControl(viewer.getControl());
		}
	}

	private final class KindNode implements IWizardNode {

		private final SmartResource kind;
		/**
		 * Created lazily and then kept. Going Back and then Next on the same node reuses this
		 * wizard and what was entered in it.
		 */
		private SmartResourceWizard kindWizard;

		KindNode(SmartResource kind) {
			this.kind = kind;
		}

		public IWizard getWizard() {
			if (kindWizard == null) {
				kindWizard = kind.createWizard();
				kindWizard.setCreateMode(createItem);
				kindWizard.setAddToManifest(createOnFinish);
			}
			// Records the kind entered last, so getSmartResource and getRepresentation follow the
			// wizard the user actually went into.
			smartResource = kind;
			wizard = kindWizard;
			return kindWizard;
		}

		public boolean isContentCreated() {
			return kindWizard != null;
		}

		/**
		 * (-1, -1) asks for no particular size for the nested wizard.
		 */
		public Point getExtent() {
			return new Point(-1, -1);
		}

		public void dispose() {
			if (kindWizard != null) {
				kindWizard.dispose();
			}
		}
	}
}
