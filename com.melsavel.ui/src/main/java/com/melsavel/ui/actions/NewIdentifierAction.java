/*
 * Action that adds a new Identifier, already holding an empty Entry, to an identifier container.
 * The Identifier is built on each request by the factory passed to AddElementAction, with the
 * identifier caption and a node icon.
 */
package com.melsavel.ui.actions;

import com.melsavel.model.metadata.Entry;
import com.melsavel.model.metadata.IIdentifierContainer;
import com.melsavel.model.metadata.Identifier;
import com.melsavel.ui.Messages;

/**
 * Creates new identifier.
 */
public final class NewIdentifierAction extends AddElementAction {
  
  public NewIdentifierAction (IIdentifierContainer<?> container) {
    super (container, new ElementFactory() {
      public final Object create() {
        return createIdentifier();
      }
      
      /**
       * Creates a new identifier.
       */
      private static Identifier createIdentifier() {
        final Identifier identifier = new Identifier();
        identifier.setEntry (new Entry());
        return identifier;
      }
    }, Messages.identifier, "icons/node.gif");
  }
}
