/*
 * Holds a test's title and ordered question entries while they are edited, and builds a new test
 * resource from them. createResource gathers everything into one undoable composite operation and
 * then executes it with the given progress monitor. That operation covers a new SCO resource with
 * a unique id, an API wrapper dependency, a test-files dependency generated from three templates,
 * the written test and question files, the manifest entry, and optionally an item.
 */
package com.melsavel.ui.smartresource.test;

import com.melsavel.model.Dependency;
import com.melsavel.model.ItemContainer;
import com.melsavel.model.Resource;
import com.melsavel.model.Resources;
import com.melsavel.ui.ManifestController;
import com.melsavel.ui.MelsaVelUI;
import com.melsavel.ui.operations.AddElementOperation;
import com.melsavel.ui.operations.CompositeOperation;
import com.melsavel.ui.operations.UndoHistoryHelper;
import com.melsavel.ui.operations.CreateFilesOperation;
import com.melsavel.ui.smartresource.ApiWrapperSmartResourceDependency;
import com.melsavel.ui.smartresource.VelocityContextCreator;
import com.melsavel.ui.smartresource.SmartResourceRepresentation;
import com.melsavel.ui.smartresource.SmartResourceFactory;
import com.melsavel.util.ErrorLogger;
import com.melsavel.util.IdUtil;
import com.melsavel.util.ItemList;

import java.util.ArrayList;

import org.apache.velocity.VelocityContext;
import org.apache.velocity.context.Context;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.ui.PlatformUI;

public final class TestDefinition implements SmartResourceRepresentation {
    private String title;
    private ItemList<QuestionEntry> questions;
    
	public TestDefinition() {
		// Default definition for a fresh test: an empty title and an empty question list.
		this("", new ItemList<QuestionEntry>());
	}

	public TestDefinition(String title, ItemList<QuestionEntry> questions) {
		this.title = title;
		// Keeps the caller's list itself, so later changes to it show up here.
		this.questions = questions;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final String getTitle() {
		return title;
	}
	
	public final ItemList<QuestionEntry> getQuestions() {
		return questions;
	}
	
	@Override
	public String toString() {
		return title;
	}

	public final void createResource(boolean createItem, ItemContainer<?> itemContainer,
			IProgressMonitor monitor) {
		CompositeOperation testOp;
		Resource testResource;
		Resources resources;
		String testResourceId;
		Resource dependencyApiWrapper;
		Resource dependencySmart;
		
		testOp = new CompositeOperation("Add Test");
		// Collects the ids chosen during this call, starting with the test's own id, and is passed
		// to each factory call.
		ArrayList<String> idsToReserve = new ArrayList<String>(3);
		
		// Create the primary resource
		testResource = new Resource();
		resources = ManifestController.getInstance()
			.getManifest().getResources();
		testResourceId = resources.getRootManifest().getIdProvider()
			.createUniqueId(IdUtil.toValidId(title));
		testResource.setId(testResourceId);
		idsToReserve.add(testResourceId);
		
		testResource.setSco(true);
		testResource.setType("webcontent");
		// The class name stored here marks the resource as a test smart resource.
		testResource.setSmartResource(
			TestSmartResource.class.getName());
		testResource.setParent(resources);
		
		try {
			// Create the API wrapper dependency
			dependencyApiWrapper = SmartResourceFactory.createDependency(
				ApiWrapperSmartResourceDependency.class.getName(),
				resources, idsToReserve, testOp,
				"APIWrapper", MelsaVelUI.getDefault(),
				ApiWrapperSmartResourceDependency.FILES);
			
			String depClass = TestSmartDependency.class.getName();
			TestSmartResourcePlugin plugin = TestSmartResourcePlugin.getInstance();
			String[] filenames = new String[] {
				"files/question.xsl",
				"files/test.js",
				"files/test.xsl"
			};
			// The test-files dependency itself depends on the API wrapper resource.
			Resource[] deps = new Resource[] {
				dependencyApiWrapper};
			// Context creators line up with filenames by index: test.js gets TestJSContextCreator,
			// test.xsl gets TestXSLContextCreator, and slot 0, for question.xsl, is left null.
			VelocityContextCreator[] contexts = new VelocityContextCreator[3];
			contexts[1] = new TestJSContextCreator();
			contexts[2] = new TestXSLContextCreator(dependencyApiWrapper);
			
			// Create the test dependency
			dependencySmart = SmartResourceFactory.createDependency(depClass, resources,
				idsToReserve, testOp, "Test_Files", plugin, filenames, deps, contexts);
			
			// Links the test to the test-files resource; the writer below takes its stylesheet
			// hrefs from that same resource.
			testOp.add(new AddElementOperation(testResource,
				new Dependency(dependencySmart)));
			
			testOp.add(new CreateFilesOperation(new TestFilesWriter(questions,
				resources, testResourceId, title, dependencySmart), testResource, true));
			
			// Add it to the manifest
			testOp.add(new AddElementOperation(resources, testResource));
			
		} catch (Exception e) {
			// No operation in testOp has run yet, so returning here drops everything queued for
			// this test.
			MessageBox msgBox = new MessageBox(PlatformUI.getWorkbench()
				.getActiveWorkbenchWindow().getShell(), SWT.OK | SWT.ICON_ERROR);
			msgBox.setText("New Test");
			msgBox.setMessage("Can't create test");
			msgBox.open();
			
			ErrorLogger.log(e, "com.melsavel.ui.smartresource.test");
			return;
		}
		
		// The item is queued last, after the resource, and only when the caller asks for it.
		if (createItem) {
			SmartResourceFactory.addItem(resources, testResource, itemContainer,
				title, idsToReserve, testOp);
		}
		
		// Runs the whole composite as a single undoable step.
		UndoHistoryHelper.execute(testOp, monitor);
	}
	private static final class TestJSContextCreator implements VelocityContextCreator {
	
		/**
		 * Gives the test.js template the href of the dependency's first file, which is
		 * question.xsl in the order passed to createDependency.
		 */
		public final Context createContext(Resource smartResource) {
			VelocityContext context = new VelocityContext();
			context.put("questionXsl", smartResource.getFiles().get(0).getHref());
			return context;
		}
	}

	private static final class TestXSLContextCreator implements VelocityContextCreator {
		public TestXSLContextCreator(Resource dependencyApiWrapper) {
			apiWrapper = dependencyApiWrapper;
		}
		public final Context createContext(Resource smartResource) {
	
			VelocityContext context = new VelocityContext();
			// apiWrapperScript is the API wrapper's first file; testScript is the dependency's
			// second file, test.js.
			context.put("apiWrapperScript", apiWrapper.getFiles().get(0).getHref());
			context.put("testScript", smartResource.getFiles().get(1).getHref());
			return context;
		}
	
		private Resource apiWrapper;
	}	

}
