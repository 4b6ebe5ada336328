/*
 * Wizard that creates a new manifest from its pages. addPages adds the details page, then the
 * resources page only when SmartResourceFactory has at least one descriptor, then the sequencing
 * page. performFinish builds the manifest with one organization and installs it in
 * ManifestController. It then runs SaveManifestAction and shows the manifest view, and finally
 * creates any listed resources inside a controller batch.
 */
package com.melsavel.ui.wizards.manifest;

import com.melsavel.model.IManifestElement;
import com.melsavel.model.Manifest;
import com.melsavel.model.ManifestMetadata;
import com.melsavel.model.Organization;
import com.melsavel.ui.Messages;
import com.melsavel.ui.actions.SaveManifestAction;
import com.melsavel.ui.ManifestController;
import com.melsavel.ui.smartresource.SmartResourceRepresentation;
import com.melsavel.ui.smartresource.SmartResourceFactory;
import com.melsavel.ui.wizards.manifest.seq.SequencingOption;
import com.melsavel.util.ErrorLogger;

import java.io.File;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.ui.PlatformUI;

public final class NewManifestWizard extends Wizard {

	private NewManifestPage detailsPage;
	private ResourcesWizardPage resourcesPage;
	private SequencingRuleWizardPage sequencingPage;
	
	public NewManifestWizard() {
		setWindowTitle(NLS.bind(Messages.New_0, Messages.manifest)); 
	}
	
	@Override
	public final void addPages() {
		detailsPage = new NewManifestPage();
		// resourcesPage stays null when there are no descriptors, and performFinish checks for
		// that before using it.
		if (SmartResourceFactory.getInstance().getDescriptors().length > 0)
			resourcesPage = new ResourcesWizardPage();
		sequencingPage = new SequencingRuleWizardPage();

		this.addPage(detailsPage);
		if (resourcesPage != null)
			this.addPage(resourcesPage);
		this.addPage(sequencingPage);
	}
	
	@Override
	public final boolean performFinish() {
		Manifest manifest = new Manifest();
		
		manifest.setId(detailsPage.getId());
		manifest.setDirectory(detailsPage.getDirectory());
		
		File file = new File(manifest.getFilename());
		// If the file already exists, the user is asked first. Answering no returns false, which
		// keeps the wizard open with nothing installed.
		if (file.exists()) {
			MessageBox mb = new MessageBox(
					PlatformUI.getWorkbench().getActiveWorkbenchWindow()
							.getShell(), SWT.YES | SWT.NO | SWT.ICON_QUESTION);
			mb.setText(getWindowTitle());
			mb.setMessage(Messages.a_manifest_already_exists_in_that_directory 
							+ Messages.do_you_want_to_override_it
							+ "\n" + Messages.answering_no_will_cancel_the_creation_of_the_manifest);
			int response = mb.open();
			if (response == SWT.NO)
				return false;
		}

		ManifestMetadata mm = ManifestMetadata.getScormConformant();
		manifest.setManifestMetadata(mm);
		
		Organization organization = new Organization();
		
		// The organization id comes from the sanitized name through the manifest's id provider,
		// while the title keeps the raw name.
		organization.setId(manifest.getIdProvider().createUniqueId(detailsPage.getSafeName()));
		organization.setTitle(detailsPage.getManifestName());
		organization.setObjectivesGlobalToSystem(false);
		
		
		
		manifest.getOrganizations().getOrganizations()
				.add(organization);
		
		
		SequencingOption seqRule = sequencingPage.getSelectedRule();
		
		// getSelectedRule returns null for the "No sequencing rule" choice, in which case no
		// sequencing is added.
		if (seqRule != null) {
			organization.getSequencings().add(seqRule.getSequencing());
		}
		
		// Any exception while installing, saving or showing the view is logged and makes
		// performFinish return false. The resource step below is then skipped.
		try {
			ManifestController.getInstance().setManifest(manifest);
			
			(new SaveManifestAction()).run();
				
			PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().
				showView("com.melsavel.ui.views.manifest");
		} catch (Exception ex) {
			ErrorLogger.log(ex, "com.melsavel.ui");
			
			return false;
		}
		
		if (resourcesPage != null 
				&& resourcesPage.getResources().length > 0) {
			ManifestController.getInstance().beginBatch();
			ResourceEntry[] entries = resourcesPage.getResources();
			
			// endBatch runs in finally, so the batch always closes even if a createResource call
			// throws. That exception then propagates out of performFinish.
			try {
				for (ResourceEntry entry : entries) {
					SmartResourceRepresentation rep = entry.getRepresentation();
					rep.createResource(true, organization, new NullProgressMonitor());
				}
			} finally {
				ManifestController.getInstance().endBatch();
			}
			
			return true;
		} else
			return true;
	}
}
