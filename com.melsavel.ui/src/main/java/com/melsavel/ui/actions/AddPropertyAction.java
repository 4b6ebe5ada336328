package com.melsavel.ui.actions;

import com.melsavel.model.IManifestElement;
import com.melsavel.ui.MelsaVelUI;
import com.melsavel.ui.Messages;
import com.melsavel.ui.operations.AddPropertyOperation;
import com.melsavel.ui.operations.UndoHistoryHelper;
import com.melsavel.util.PropertyAccessor;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.osgi.util.NLS;

/**
 * An action to make an operation for object creation together with its addition
 * to a property of a given parent.
 */

public final class AddPropertyAction extends Action {

	/** The object to which we add a new property */
	private Object target;
	
	/** The property name */
	private String property;
	
	/** The class of the object we add */
	private Class elementClass;
	
	/** The generator of the elements when we want full control */
	private ElementFactory<?> creator;
	
	/**
	 * Constructs an action that adds a new instance of the given class to the
	 * property of the object.
	 * @param object the object on which the operation will be applied.
	 * @param property the property that defines the object's collection (maybe fully qualified)
	 * @param toAdd the element that will be added to the collection defined by the property.
	 * @param elementName the name of the element. It's used to show the appropriate
	 * text in the menu item.
	 * @param imageDescriptor the image descriptor.
	 */
	
	private AddPropertyAction(Object object, String property, Class toAdd, String elementName, ImageDescriptor imageDescriptor) {
		// The element name fills the {0} placeholder of Messages.add_0.
		super(NLS.bind(Messages.add_0, elementName), imageDescriptor);
		this.target = object;
		this.property = property;
		this.elementClass = toAdd;
	}
	
	/**
	 * Constructs {@link #AddPropertyAction(Object, String, Class, String, ImageDescriptor)
	 * AddPropertyAction} creating the image.
	 * @param imagePath the image path.
	 */
	
	public AddPropertyAction(Object object, String property, Class toAdd, String elementName, String imagePath) {
		this(object, property, toAdd, elementName, MelsaVelUI.getImageDescriptor(imagePath));
	}
	
	/**
	 * Constructs an action that adds a new property extracted from the parent.
	 */
	
	public AddPropertyAction(Object object, String property, String elementName, String imagePath) {
		// The class is the declared type of the property, which may be fully qualified.
		this(object,
			 property,
			 PropertyAccessor.getPropertyType(object, property),
			 elementName,
			 imagePath);
	}
	
	/**
	 * Executes the add operation.
	 */
	
	public final void run() {
		try {
			// Without a creator, elementClass needs a public no-argument constructor.
			Object object = (creator == null ? elementClass.newInstance() : creator.create());
			// The new object must be an IManifestElement. Otherwise the cast fails and is rethrown
			// as a RuntimeException below.
			UndoHistoryHelper.runWithProgress(new AddPropertyOperation(target, property, (IManifestElement) object));
		} catch (Exception e) {
			throw new RuntimeException("Can't create a new instance of " + elementClass, e);
		}
	}
	
}
