/*
 * Gives test dependencies their icon, which the plugin loads once and then serves from its image
 * registry.
 */
package com.melsavel.ui.smartresource.test;

import com.melsavel.ui.smartresource.SmartDependency;

import org.eclipse.swt.graphics.Image;

public class TestSmartDependency extends SmartDependency {

    public final Image getIcon() {
        return TestSmartResourcePlugin.getInstance().loadImage(
                "icons/resource_test_dependency.gif");
    }
}
