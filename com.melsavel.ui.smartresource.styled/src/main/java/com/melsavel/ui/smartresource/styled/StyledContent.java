package com.melsavel.ui.smartresource.styled;

import com.melsavel.model.IdProvider;
import com.melsavel.model.ItemContainer;
import com.melsavel.model.Manifest;
import com.melsavel.model.Resource;
import com.melsavel.model.Resources;
import com.melsavel.ui.ManifestController;
import com.melsavel.ui.operations.AddElementOperation;
import com.melsavel.ui.operations.CreateResourceFileOperation;
import com.melsavel.ui.operations.SingleFileCreator;
import com.melsavel.ui.operations.UndoHistoryHelper;
import com.melsavel.ui.operations.CompositeOperation;
import com.melsavel.ui.smartresource.SmartResourceFactory;
import com.melsavel.ui.smartresource.SmartResourceRepresentation;
import com.melsavel.util.IdUtil;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * StyledContent class.
 */
public final class StyledContent implements SmartResourceRepresentation {
	/**
	 * Title and body HTML of a styled resource. toString returns the title, which serves as its
	 * label.
	 */
	private String title;
	private String html;

	/**
	 * Constructor for StyledContent.
	 */
	public StyledContent() {
		// Starts with empty strings rather than null.
		this("", "");
	}

	/**
	 * Constructor for StyledContent.
	 */
	public StyledContent(String title, String html) {
		this.title = title;
		this.html = html;
	}

	/**
	 * Returns the title.
	 * @return String
	 */
	public final String getTitle() {
		return title;
	}

	/**
	 * Sets the title.
	 * @param title The title to set
	 */
	public final void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Returns the html.
	 * @return String
	 */
	public final String getHtml() {
		return html;
	}

	/**
	 * Sets the html.
	 * @param html The html to set
	 */
	public final void setHtml(String html) {
		this.html = html;
	}

	/**
	 * Returns the title.
	 * @return String
	 */
	public final String toString() {
		return title;
	}

	/**
	 * Adds the resource to the manifest.
	 */
	public final void createResource(boolean createItem, ItemContainer<?> parent, IProgressMonitor monitor) {
		// Create macro.
		CompositeOperation macro = new CompositeOperation("Add Styled Resource");
		
		// Create id list.
		List<String> idList = new ArrayList<String>(3);

		// Add resource.
		Resource resource = new Resource();
		Manifest manifest = ManifestController.getInstance().getManifest();
		Resources resources = manifest.getResources();
		IdProvider idProvider = manifest.getIdProvider();
		// The id comes from the title, made valid and then unique in the manifest. The same id
		// also names the HTML file.
		String id = idProvider.createUniqueId(IdUtil.toValidId(title));
		resource.setId(id);
		idList.add(id);
		// Marked as an SCO of type webcontent and tagged with the StyledSmartResource class name,
		// so the resource can be mapped back to its kind.
		resource.setSco(true);
		resource.setType("webcontent");
		resource.setSmartResource(StyledSmartResource.class.getName());
		resource.setParent(resources);

		// Add operation to write file in background.
		SingleFileCreator file = new HtmlFileOperation(id, resources, title, html);
		CreateResourceFileOperation add = new CreateResourceFileOperation(file, resource, true);
		// The file operation goes into the macro before the resource is added to resources.
		macro.add(add);
		
		// Add to resources.
		macro.add(new AddElementOperation(resources, resource));

		// Create item optionally.
		if (createItem) {
			// Gets idList, which holds the new resource's id.
			SmartResourceFactory.addItem(resources, resource, parent, title, idList, macro);
		}

		// All steps run as one undoable operation.
		UndoHistoryHelper.execute(macro, monitor);
	}
}
