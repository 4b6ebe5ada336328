package com.melsavel.ui.actions;

import com.melsavel.model.IManifestElement;
import com.melsavel.ui.MelsaVelUI;
import com.melsavel.ui.Messages;
import com.melsavel.ui.operations.AddElementOperation;
import com.melsavel.ui.operations.UndoHistoryHelper;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.osgi.util.NLS;

/**
 * An action to add a new element to the given parent.
 */

public class AddElementAction extends Action {

	/** The parent. */
	private Object parent;
	
	/** The element class. */
	private Class<? extends IManifestElement> elementClass;
	
	/** The element creator */
	private ElementFactory<? extends IManifestElement> creator;
	
	/**
	 * Constructs an action to add a new element to the given parent.
	 * It creates the element via the empty argument constructor of the
	 * element class, so the constructor must exist.
	 * @param parent the parent to which a new element will be added.
	 * @param elem the class of the element to add. It must implement {@link IManifestElement}.
	 * @param elementName the name of the element. It's used to show the appropriate
	 * text in the menu item.
	 * @param imageDescriptor the image descriptor.
	 */
	
	public AddElementAction(Object parent, Class<? extends IManifestElement> elem, String elementName, ImageDescriptor imageDescriptor) {
		super(NLS.bind(Messages.add_0, elementName), imageDescriptor);
		this.parent = parent;
		// Here creator stays null, so run() instantiates elementClass.
		this.elementClass = elem;
	}
	
	/**
	 * Constructs {@link #AddElementAction(Object, Class, String, ImageDescriptor)
	 * AddElementAction} giving a minor functionality.
	 * @param imagePath the path of the image that will represent this action
	 */
	
	public AddElementAction(Object parent, Class<? extends IManifestElement> elem, String elementName, String imagePath) {
		// The image descriptor is resolved from the path through MelsaVelUI.
		this(parent, elem, elementName, MelsaVelUI.getImageDescriptor(imagePath));
	}
	
	/**
	 * Constructs an action to add a new element to the given parent.
	 * It creates the element with the given factory.
	 * @param parent the parent to which a new element will be added.
	 * @param creator the creator of the element
	 * @param elementName the name of the element. It's used to show the appropriate
	 * text in the menu item.
	 * @param imageDescriptor the image descriptor.
	 */
	
	public AddElementAction(Object parent, ElementFactory<? extends IManifestElement> creator, String elementName, ImageDescriptor imageDescriptor) {
		super(NLS.bind(Messages.add_0, elementName), imageDescriptor);
		this.parent = parent;
		// Here elementClass stays null, so run() always uses the factory.
		this.creator = creator;
	}
	
	/**
	 * Constructs {@link #AddElementAction(Object, ElementFactory, String, ImageDescriptor)
	 * AddElementAction} giving a minor functionality.
	 * @param imagePath the path of the image that will represent this action
	 */
	
	public AddElementAction(Object parent, ElementFactory<? extends IManifestElement> creator, String elementName, String imagePath) {
		this(parent, creator, elementName, MelsaVelUI.getImageDescriptor(imagePath));
	}
	
	/**
	 * Executes the add operation.
	 */
	
	public void run() {
		try {
			// The factory wins when present. Otherwise elementClass must have a public no-argument
			// constructor.
			IManifestElement object = creator == null ? elementClass.newInstance() : creator.create();
			// Runs as an undoable operation with a progress display.
			UndoHistoryHelper.runWithProgress(new AddElementOperation(parent, object));
		} catch (Exception e) {
			// This also wraps failures from the operation itself, keeping the cause.
			throw new RuntimeException("Can't create a new instance of " + elementClass, e);
		}
	}

}
