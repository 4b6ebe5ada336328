package com.melsavel.ui.smartresource;

import com.melsavel.model.Dependency;
import com.melsavel.model.Item;
import com.melsavel.model.ItemContainer;
import com.melsavel.model.Resource;
import com.melsavel.model.Resources;
import com.melsavel.ui.MelsaVelUI;
import com.melsavel.ui.Messages;
import com.melsavel.ui.actions.AddElementAction;
import com.melsavel.ui.actions.AddFileAction;
import com.melsavel.ui.operations.AddElementOperation;
import com.melsavel.ui.operations.CompositeOperation;
import com.melsavel.ui.operations.SingleFileCreator;
import com.melsavel.ui.operations.CreateResourceFileOperation;
import com.melsavel.util.ErrorLogger;
import com.melsavel.util.FileNameUtil;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.velocity.app.VelocityEngine;
import org.apache.velocity.context.Context;
import org.apache.velocity.runtime.RuntimeConstants;
import org.apache.velocity.runtime.log.NullLogChute;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.swt.graphics.Image;

/**
 * Knows the kinds of smart resource, which the parts register through the extension point
 * com.melsavel.ui.smartResources, and makes the resources, files, dependencies and items of smart resources.
 */
public final class SmartResourceFactory {

	private static final String EXTENSION_POINT = "com.melsavel.ui.smartResources"; //$NON-NLS-1$

	private static SmartResourceFactory instance;
	private static VelocityEngine engine;

	private final Map<String, SmartResource> smartResources = new HashMap<String, SmartResource>();
	private final List<SmartResourceDescriptor> descriptors = new ArrayList<SmartResourceDescriptor>();
	private final SmartResource plainResource = new PlainResource();

	private SmartResourceFactory() {
		// Registered without a name, so the wizard doesn't offer it. Resources that name its class
		// still map to it.
		register(new ApiWrapperSmartResourceDependency(), null);
		IExtensionRegistry registry = Platform.getExtensionRegistry();
		// The registry is null when the platform isn't running, and then only the built-in kind is
		// known.
		if (registry != null) {
			for (IConfigurationElement element : registry.getConfigurationElementsFor(EXTENSION_POINT)) {
				try {
					// A kind whose class fails to load is logged and skipped, and the others still
					// register.
					register((SmartResource) element.createExecutableExtension("class"), element.getAttribute("name")); //$NON-NLS-1$ //$NON-NLS-2$
				}
				catch (CoreException e) {
					ErrorLogger.log(e, "com.melsavel.ui"); //$NON-NLS-1$
				}
			}
		}
	}

	/**
	 * Made on first use. Synchronized so that only one instance reads the registry.
	 */
	public static synchronized SmartResourceFactory getInstance() {
		if (instance == null) {
			instance = new SmartResourceFactory();
		}
		return instance;
	}

	/**
	 * Registers a kind; with a name, the new resource wizard offers it.
	 */
	public void register(SmartResource smartResource, String name) {
		// Keyed by class name, which is what Resource.getSmartResource() holds.
		smartResources.put(smartResource.getClass().getName(), smartResource);
		if (name != null) {
			descriptors.add(new SmartResourceDescriptor(smartResource, name));
		}
	}

	public SmartResourceDescriptor[] getDescriptors() {
		// Returns a copy, in registration order.
		return descriptors.toArray(new SmartResourceDescriptor[descriptors.size()]);
	}

	public SmartResourceDescriptor getDescriptor(SmartResource smartResource) {
		for (SmartResourceDescriptor descriptor : descriptors) {
			// Compares by identity.
			if (descriptor.getSmartResource() == smartResource) {
				return descriptor;
			}
		}
		return null;
	}

	/**
	 * The kind of the resource; resources that no registered kind made get the plain kind.
	 */
	public static SmartResource getSmartResource(Resource resource) {
		SmartResourceFactory factory = getInstance();
		SmartResource smartResource = factory.smartResources.get(resource.getSmartResource());
		// An unknown or null name, or a kind that refuses the resource, all fall back to the plain
		// kind.
		return smartResource != null && smartResource.supportsResource(resource) ? smartResource : factory.plainResource;
	}

	/**
	 * The folder of the program's own files, in the product folder under the user's home.
	 */
	public static String getFolderName() {
		return "smartresources"; //$NON-NLS-1$
	}

	public static Resource createDependency(String smartResource, Resources resources, List<String> excludedIds,
			CompositeOperation macro, String id, Plugin plugin, String[] files) {
		// No dependencies and no context creators, so every file is copied as it is.
		return createDependency(smartResource, resources, excludedIds, macro, id, plugin, files, new Resource[0],
				new VelocityContextCreator[files.length]);
	}

	/**
	 * Returns the resource of that kind of dependency in the resources; if there is none yet, adds to the
	 * macro the operations that create it: its files, copied from the plug-in's (merged as templates with
	 * the context made by the creator of the same index, if there is one), and its own dependencies.
	 */
	public static Resource createDependency(String smartResource, final Resources resources, List<String> excludedIds,
			CompositeOperation macro, String id, final Plugin plugin, final String[] files, Resource[] dependencies,
			final VelocityContextCreator[] contexts) {
		// There is at most one resource of each kind. An existing one is returned, and nothing is
		// added to the macro.
		for (Resource resource : resources.getResources()) {
			if (smartResource.equals(resource.getSmartResource())) {
				return resource;
			}
		}
		final Resource resource = new Resource();
		// excludedIds holds the ids already taken by operations of the macro that are not yet in
		// the manifest. Several creations in one macro therefore get distinct ids.
		String resourceId = resources.getRootManifest().getIdProvider().createUniqueId(id, excludedIds);
		resource.setId(resourceId);
		excludedIds.add(resourceId);
		resource.setType("webcontent"); //$NON-NLS-1$
		resource.setSmartResource(smartResource);
		resource.setParent(resources);
		for (int i = 0; i < files.length; i++) {
			final String file = files[i];
			// contexts must be at least as long as files.
			final VelocityContextCreator contextCreator = contexts[i];
			macro.add(new CreateResourceFileOperation(new SingleFileCreator() {
				public String createFile() throws IOException {
					// Files.copy without options fails if the target exists, so the file name is
					// first made unique in the resolved base.
					String target = resources.getResolvedBase()
							+ FileNameUtil.getUniqueFileName(new java.io.File(file).getName(), resources.getResolvedBase());
					if (contextCreator == null) {
						try (InputStream in = open(plugin, file)) {
							Files.copy(in, Paths.get(target));
						}
					}
					else {
						// The context is made from the resource only when the file is written.
						mergeTemplate(plugin, file, target, contextCreator.createContext(resource));
					}
					return target;
				}

				public String describe() {
					return "Creating '" + file + "'"; //$NON-NLS-1$ //$NON-NLS-2$
				}
			}, resource, false));
		}
		// Operations are added in order: the files, then the dependencies, then the resource into
		// resources.
		for (Resource dependency : dependencies) {
			macro.add(new AddElementOperation(resource, new Dependency(dependency)));
		}
		macro.add(new AddElementOperation(resources, resource));
		return resource;
	}

	/**
	 * Adds to the macro the creation of an item for the resource in the container.
	 */
	public static void addItem(Resources resources, Resource resource, ItemContainer<?> itemContainer, String title,
			List<String> excludedIds, CompositeOperation macro) {
		Item item = new Item();
		// The item id derives from the resource id, e.g. "item_res1" for resource "res1", made
		// unique against excludedIds.
		String itemId = resources.getRootManifest().getIdProvider().createUniqueId("item_" + resource.getId(), excludedIds); //$NON-NLS-1$
		item.setId(itemId);
		excludedIds.add(itemId);
		item.setTitle(title);
		item.setTargetResource(resource);
		macro.add(new AddElementOperation(itemContainer, item));
	}

	/**
	 * Writes the plug-in's Velocity template merged with the context to the target file.
	 */
	public static void mergeTemplate(Plugin plugin, String template, String target, Context context) throws IOException {
		// Both the template and the output are UTF-8, whatever the platform default.
		try (Reader reader = new InputStreamReader(open(plugin, template), StandardCharsets.UTF_8);
				Writer writer = new OutputStreamWriter(new FileOutputStream(target), StandardCharsets.UTF_8)) {
			// The template path serves as the log tag in Velocity's messages.
			getEngine().evaluate(context, writer, template, reader);
		}
	}

	/**
	 * One engine serves all merges. It is made on first use, and synchronized so it is initialised
	 * only once.
	 */
	private static synchronized VelocityEngine getEngine() {
		if (engine == null) {
			engine = new VelocityEngine();
			// NullLogChute discards Velocity's own log output.
			engine.setProperty(RuntimeConstants.RUNTIME_LOG_LOGSYSTEM, new NullLogChute());
			engine.init();
		}
		return engine;
	}

	/** The plug-in's files are at its root, which is on its class path. */
	private static InputStream open(Plugin plugin, String path) throws IOException {
		// The leading '/' makes the path absolute for the plug-in class's loader rather than
		// relative to its package.
		InputStream in = plugin.getClass().getResourceAsStream("/" + path); //$NON-NLS-1$
		if (in == null) {
			// getResourceAsStream gives null for a missing file. This turns it into an exception
			// naming the path.
			throw new FileNotFoundException(path);
		}
		return in;
	}

	/** The kind of the resources that no smart resource made: everything about them can be edited. */
	private static final class PlainResource extends SmartResource {

		public Image getIcon() {
			return MelsaVelUI.getDefault().getImage("icons/resource.gif"); //$NON-NLS-1$
		}

		public SmartResourceWizard createWizard() {
			return null;
		}

		/**
		 * Unlike the base kind, plain resources offer adding files and dependencies by hand.
		 */
		public void addResourceMenuActions(IMenuManager menuManager, Resource resource) {
			menuManager.add(new AddFileAction(resource));
			menuManager.add(new AddElementAction(resource, Dependency.class, Messages.dependency, "icons/resource.gif")); //$NON-NLS-1$
		}

		public boolean isEditable() {
			return true;
		}

		public boolean hasEditableChildren() {
			return true;
		}

		public boolean canEditChildren() {
			return true;
		}

		public boolean canDeleteChildren() {
			return true;
		}

		public boolean canEditDependencies() {
			return true;
		}

		public boolean canDeleteDependencies() {
			return true;
		}
	}
}
