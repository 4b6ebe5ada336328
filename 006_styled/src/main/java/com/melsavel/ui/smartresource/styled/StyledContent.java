package com.melsavel.ui.smartresource.styled;

import com.melsavel.model.IdProvider;
import com.melsavel.model.ItemContainer;
import com.melsavel.model.Manifest;
import com.melsavel.model.Resource;
import com.melsavel.model.Resources;
import com.melsavel.ui.ProjectContext;
import com.melsavel.ui.operations.AddResourceEntryOperation;
import com.melsavel.ui.operations.AddResourceOperation;
import com.melsavel.ui.operations.FileOperation;
import com.melsavel.ui.operations.MacroExecutor;
import com.melsavel.ui.operations.MacroOperation;
import com.melsavel.ui.smartresource.ResourceContent;
import com.melsavel.ui.smartresource.ResourceItemCreator;
import com.melsavel.util.IdUtil;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * StyledContent class.
 */
public final class StyledContent implements ResourceContent {
	private String title;
	private String html;

	/**
	 * Constructor for StyledContent.
	 */
	public StyledContent() {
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
	public final void addResource(boolean createItem, ItemContainer<?> parent, IProgressMonitor monitor) {
		// Create macro.
		MacroOperation macro = new MacroOperation("Add Styled Resource");
		
		// Create id list.
		List<String> idList = new ArrayList<String>(3);

		// Add resource.
		Resource resource = new Resource();
		Manifest manifest = ProjectContext.getDefault().getManifest();
		Resources resources = manifest.getResources();
		IdProvider idProvider = manifest.getIdProvider();
		String id = idProvider.getUniqueId(IdUtil.toValidId(title));
		resource.setId(id);
		idList.add(id);
		resource.setSco(true);
		resource.setType("webcontent");
		resource.setSmartResource(StyledSmartResource.class.getName());
		resource.setParent(resources);

		// Add operation to write file in background.
		FileOperation file = new HtmlFileOperation(id, resources, title, html);
		AddResourceOperation add = new AddResourceOperation(file, resource, true);
		macro.add(add);
		
		// Add to resources.
		macro.add(new AddResourceEntryOperation(resources, resource));

		// Create item optionally.
		if (createItem) {
			ResourceItemCreator.createItem(resources, resource, parent, title, idList, macro);
		}

		MacroExecutor.execute(macro, monitor);
	}
}
