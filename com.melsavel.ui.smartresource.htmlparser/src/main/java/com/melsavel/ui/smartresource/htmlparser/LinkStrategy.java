package com.melsavel.ui.smartresource.htmlparser;

import org.htmlparser.util.NodeList;

/**
 * Strategy interface used to define what to do upon usage of
 * links in the resources, i.e.: keep them (URL shall be a non-local URL) 
 * or remove them (keep everything but the name of the link)
 * 
 */
public interface LinkStrategy {
	
	/**
	 * @return string representation of the strategy
	 */
	String toString();
	
	/**
	 * Preprocess the given node list for links according 
	 * to the strategy
	 * @param list the nodes to process
	 * @return the processed nodes
	 */
	NodeList process(NodeList list);
}
