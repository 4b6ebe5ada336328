package com.melsavel.ui.smartresource;

import com.melsavel.model.Resource;

import org.apache.velocity.context.Context;

/**
 * Makes the Velocity context of a template file of a smart dependency, when the file is written.
 */
public interface VelocityContextCreator {

	/**
	 * The resource passed in is the one the template file is being written for.
	 */
	Context createContext(Resource resource);
}
