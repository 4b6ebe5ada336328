/*
 * Builds help context keys for Entity elements from the type of their parent, and for a Contribute
 * parent also from the class of the grandparent. The search expression is always the fixed label
 * Entity, whatever the element.
 */
package com.melsavel.ui.help;

import com.melsavel.model.IManifestElement;
import com.melsavel.model.metadata.Annotation;
import com.melsavel.model.metadata.Contribute;
import com.melsavel.model.metadata.Entity;
import com.melsavel.model.metadata.IContributeContainer;
import com.melsavel.model.metadata.IEntityContainer;

/**
 * Obtains help material based on Entity parent & grandparent elements.
 * </p>
 */
public final class EntityHelpProvider implements HelpProvider {

    private static String defaultLabel() {
        return "Entity";
    }

    private static String keyOf(Entity element) {

        // There are currently 2 Entity parents.

        IEntityContainer<?> parent = (IEntityContainer<?>) element.getParent();
        // An Annotation parent always maps to one fixed key; its own parent plays no part.
        if (parent instanceof Annotation) {
            return "com_melsavel_model_metadata_AnnotationEntity";
        }
        else if (parent instanceof Contribute) {
            Contribute contrib = (Contribute) parent;
            // The grandparent's simple class name is spliced into the key, so a grandparent of
            // class X gives com_melsavel_model_metadata_XContributeEntity.
            IContributeContainer<?> grandparent = (IContributeContainer<?>) contrib.getParent();
            return "com_melsavel_model_metadata_"
                    + grandparent.getClass().getSimpleName() + "ContributeEntity";
        }
        else {
            // Unknown parent type: no help key.
            return null;
        }
    }

    /**
     * {@inheritDoc}
     */
    public final String getSearchExpression(IManifestElement element) {
        // The element is ignored, so every entity shares one search expression.
        return defaultLabel();
    }

    /**
     * {@inheritDoc}
     */
    public final String getContext(IManifestElement element) {
        // The cast means only Entity elements are accepted; any other element type raises
        // ClassCastException before a key is built.
        return keyOf((Entity) element);
    }
}
