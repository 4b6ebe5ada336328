package com.melsavel.ui.help;

import com.melsavel.model.IManifestElement;

/**
 * Obtains help material for a given model element.
 * 
 * @param <T>  The manifest model element.
 */
public interface HelpProvider<T extends IManifestElement> {

    /**
     * Retrieve the help context name for the supplied manifest element.
     * 
     * @param element The argument used to resolve the context name.
     * @return The context name within the help documentation.
     */
    public String getContext(T element);

    /**
     * Retrieve an expression that can be used to search for the help context name
     * for the supplied manifest element.
     * 
     * @param element The argument used to resolve the expression.
     * @return The search expression.
     */
    public String getSearchExpression(T element);
}
