/*
 * Holds the title and text of a simple resource and builds it into the manifest. createResource
 * queues every change in one CompositeOperation and runs it through the undo history only at the
 * end. A failure while building the dependencies aborts the whole creation and shows an error
 * dialog instead.
 */
package com.melsavel.ui.smartresource.simple;

import com.melsavel.model.Dependency;
import com.melsavel.model.ItemContainer;
import com.melsavel.model.Manifest;
import com.melsavel.model.Resource;
import com.melsavel.model.Resources;
import com.melsavel.ui.ManifestController;
import com.melsavel.ui.MelsaVelUI;
import com.melsavel.ui.operations.AddElementOperation;
import com.melsavel.ui.operations.CreateResourceFileOperation;
import com.melsavel.ui.operations.CompositeOperation;
import com.melsavel.ui.operations.UndoHistoryHelper;
import com.melsavel.ui.smartresource.ApiWrapperSmartResourceDependency;
import com.melsavel.ui.smartresource.SmartResourceRepresentation;
import com.melsavel.ui.smartresource.SmartResourceFactory;
import com.melsavel.ui.smartresource.VelocityContextCreator;
import com.melsavel.util.ErrorLogger;
import com.melsavel.util.IdUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.velocity.VelocityContext;
import org.apache.velocity.context.Context;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.ui.PlatformUI;

public final class SimpleResourceData implements SmartResourceRepresentation {

	private String title;
	private String text;

	public SimpleResourceData() {
		// Empty strings rather than null, so the wizard page can put these values straight into
		// its text fields.
		this("", "");
	}

	public SimpleResourceData(final String title, final String text) {
		this.title = title;
		this.text = text;
	}

	public final String getTitle() {
		return title;
	}

	public final void setTitle(final String title) {
		this.title = title;
	}

	public final String getText() {
		return text;
	}

	public final void setText(final String text) {
		this.text = text;
	}

	@Override
	public final String toString() {
		// The title is what lists and choosers show for this representation.
		return title;
	}

	/**
	 * Builds the resource first, then the API wrapper dependency and the simple stylesheet
	 * dependency, then the generated file and an optional organization item.
	 */
	public final void createResource(final boolean createItem, final ItemContainer<?> itemContainer,
			final IProgressMonitor monitor) {

		final CompositeOperation macro = new CompositeOperation("Add Simple Resource");
		// Collects the new resource's id and is handed to each later factory call that creates
		// ids.
		final List<String> excludedIds = new ArrayList<String>(3);

		final Resource resource = new Resource();
		final Manifest manifest = ManifestController.getInstance().getManifest();
		final Resources resources = manifest.getResources();

		// The title becomes a valid id and is then made unique in the manifest. Two resources
		// titled the same therefore get distinct ids.
		final String resourceId = manifest.getIdProvider().createUniqueId(IdUtil.toValidId(title));
		resource.setId(resourceId);
		excludedIds.add(resourceId);
		resource.setSco(true);
		resource.setType("webcontent"); //$NON-NLS-1$
		resource.setSmartResource(SimpleSmartResource.class.getName());
		resource.setParent(resources);

		try {
			// The API wrapper is created first because the simple dependency lists it as a
			// prerequisite, and its context creator reads the wrapper's file.
			final Resource dependencyApiWrapper = SmartResourceFactory.createDependency(ApiWrapperSmartResourceDependency.class
					.getName(), resources, excludedIds, macro, "APIWrapper", MelsaVelUI.getDefault(), //$NON-NLS-1$
					ApiWrapperSmartResourceDependency.FILES);
			final Resource dependencySimple = SmartResourceFactory.createDependency(SimpleSmartDependency.class.getName(), resources,
					excludedIds, macro, "SimpleResource_Files", //$NON-NLS-1$
					SimpleSmartResourcePlugin.getInstance(), SimpleSmartDependency.stylesheets,
					new Resource[] { dependencyApiWrapper },
					new VelocityContextCreator[] { new SimpleVelocityContextCreator(dependencyApiWrapper) });

			// The operations are only queued here and run in this order: link the dependency,
			// write the XML file, then add the resource to the resources element.
			macro.add(new AddElementOperation(resource, new Dependency(dependencySimple)));
			macro.add(new CreateResourceFileOperation(new SimpleResourceFileWriter(resourceId, resources, title, text,
					dependencySimple), resource, true));
			macro.add(new AddElementOperation(resources, resource));
		}
		catch (final Exception e) {
			// On any exception this returns before the execute call, so the queued operations are
			// never run.
			final MessageBox messageBox = new MessageBox(PlatformUI.getWorkbench().getActiveWorkbenchWindow()
					.getShell(), SWT.ICON_ERROR | SWT.OK);
			messageBox.setText("New Simple Resource"); //$NON-NLS-1$
			messageBox.setMessage("Can't create file"); //$NON-NLS-1$
			messageBox.open();
			ErrorLogger.log(e, "com.melsavel.ui.smartresource.simple"); //$NON-NLS-1$
			return;
		}

		// The item is only added when the caller asked for one, using the same title and exclusion
		// list.
		if (createItem) {
			SmartResourceFactory.addItem(resources, resource, itemContainer, title, excludedIds, macro);
		}

		UndoHistoryHelper.execute(macro, monitor);
	}

	/**
	 * Supplies the simple dependency's templates with the location of the API wrapper script.
	 */
	private final static class SimpleVelocityContextCreator implements VelocityContextCreator {

		private Resource apiWrapper;

		public SimpleVelocityContextCreator(final Resource dependencyApiWrapper) {
			apiWrapper = dependencyApiWrapper;
		}

		public final Context createContext(final Resource resource) {
			final VelocityContext context = new VelocityContext();
			// Uses the href of the wrapper's first file as the apiWrapperScript value.
			context.put("apiWrapperScript", apiWrapper.getFiles().get(0).getHref()); //$NON-NLS-1$
			return context;
		}
	}
}
