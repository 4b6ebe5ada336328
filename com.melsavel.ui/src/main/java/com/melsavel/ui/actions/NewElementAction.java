/*
 * Action that adds a new SourceValue element of a given class to a parent. It instantiates the
 * class reflectively and fills in a default source and the first vocabulary value. It then finds
 * the matching element list under the parent and runs the add as an undoable operation with
 * progress.
 */
package com.melsavel.ui.actions;

import com.melsavel.model.ElementList;
import com.melsavel.model.metadata.SourceValue;
import com.melsavel.model.util.ElementContainerFactory;
import com.melsavel.ui.MelsaVelUI;
import com.melsavel.ui.Messages;
import com.melsavel.ui.operations.AddElementOperation;
import com.melsavel.ui.operations.UndoHistoryHelper;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.osgi.util.NLS;

/**
 * Creates action for creating new object element.
 */
public final class NewElementAction extends Action {
  
  private NewElementAction (Object parent,
      Class<? extends SourceValue<?>> elem, String elementName,
      ImageDescriptor imageDescriptor) {
    super (NLS.bind (Messages.add_0, elementName), imageDescriptor);
    this.parent = parent;
    this.elementClass = elem;
  }
  
  public NewElementAction (Object parent,
      Class<? extends SourceValue<?>> elem, String elementName,
      String imagePath) {
    this (parent, elem, elementName, MelsaVelUI.getImageDescriptor (imagePath));
  }
  
  /**
   * Creates new instance of an element.
   */
  @SuppressWarnings("unchecked")
  @Override
  public final void run() {
    try {
      // Needs an accessible no-argument constructor; if it is missing or fails, the catch below
      // wraps the failure in a RuntimeException.
      final SourceValue elem = elementClass.newInstance();
      // Set default property values.
      elem.setSource ("LOMv1.0");
      // Takes vocabulary entry 0, so an empty vocabulary throws and ends in the catch.
      elem.setValue (elem.getVocabulary() [0].getValue());
      
      // The target list is chosen from the parent and the element's runtime class.
      final ElementList targetCollection = ElementContainerFactory.create (
        parent, elem.getClass());
      UndoHistoryHelper.runWithProgress (
          new AddElementOperation (targetCollection, elem));
    }
    catch (Exception e) {
      throw new RuntimeException (
          "Can't create a new instance of " + elementClass, e);
    }
  }
  
  private Object parent;
  private Class<? extends SourceValue<?>> elementClass;
}
