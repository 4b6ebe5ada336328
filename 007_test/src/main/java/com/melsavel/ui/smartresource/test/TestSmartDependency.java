package com.melsavel.ui.smartresource.test;

import com.melsavel.ui.smartresource.SmartDependencyBase;

import org.eclipse.swt.graphics.Image;

public class TestSmartDependency extends SmartDependencyBase {

    public final Image getIcon() {
        return TestSmartResourcePlugin.getInstance().loadImage(
                "icons/resource_test_dependency.gif");
    }
}
