package com.melsavel.ui.views.problems;

import com.melsavel.model.util.ElementContainerFactory;
import com.melsavel.ui.DefaultListener;
import com.melsavel.ui.ManifestController;
import com.melsavel.ui.actions.GoToAction;
import com.melsavel.ui.labels.IManifestElementLabelProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.runtime.Adapters;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.ViewPart;

/**
 * Lists the problems of the open manifest; a double click selects the element in the manifest view and
 * the context menu applies the fix of a problem.
 */
public final class ProblemsView extends ViewPart {

	public static final String ID = "com.melsavel.ui.views.problems"; //$NON-NLS-1$

	private TableViewer viewer;

	/**
	 * Any open, close or change of the manifest rebuilds the whole list. This listener is added in
	 * createPartControl and removed in dispose.
	 */
	private final DefaultListener controllerListener = new DefaultListener() {
		public void onOpened() {
			refresh();
		}

		public void onClosed() {
			refresh();
		}

		public void onChanged() {
			refresh();
		}
	};

	/**
	 * The problems of the element and of all the elements below it, found by the problems provider
	 * each element adapts to.
	 */
	@SuppressWarnings("unchecked")
	public static List<Problem> findProblems(Object element) {
		// Walks depth first, so an element's problems come before those of its descendants. An
		// element with no provider, or whose provider returns null, adds nothing itself, but its
		// children are still searched.
		List<Problem> problems = new ArrayList<Problem>();
		IProblemsProvider<Object> provider = Adapters.adapt(element, IProblemsProvider.class);
		Problem[] found = provider == null ? null : provider.getProblems(element);
		if (found != null)
			problems.addAll(Arrays.asList(found));
		for (Object child : ElementContainerFactory.getChildren(element))
			problems.addAll(findProblems(child));
		return problems;
	}

	public void createPartControl(Composite parent) {
		viewer = new TableViewer(parent, SWT.SINGLE | SWT.FULL_SELECTION | SWT.H_SCROLL | SWT.V_SCROLL);
		viewer.getTable().setHeaderVisible(true);
		viewer.getTable().setLinesVisible(true);
		viewer.setContentProvider(ArrayContentProvider.getInstance());
		addColumn("Severity", 90, new ColumnLabelProvider() { //$NON-NLS-1$
			public String getText(Object element) {
				// Every severity other than ERROR is shown as a warning.
				return ((Problem) element).getSeverity() == Problem.Severity.ERROR ? "Error" : "Warning"; //$NON-NLS-1$ //$NON-NLS-2$
			}

			public Image getImage(Object element) {
				// Shared workbench images belong to the workbench and must not be disposed here.
				return PlatformUI.getWorkbench().getSharedImages().getImage(((Problem) element).getSeverity() == Problem.Severity.ERROR
						? ISharedImages.IMG_OBJS_ERROR_TSK : ISharedImages.IMG_OBJS_WARN_TSK);
			}
		});
		addColumn("Element", 200, new ColumnLabelProvider() { //$NON-NLS-1$
			public String getText(Object element) {
				return elementLabels((Problem) element).getText(((Problem) element).getElement());
			}

			public Image getImage(Object element) {
				return elementLabels((Problem) element).getImage(((Problem) element).getElement());
			}
		});
		addColumn("Description", 500, new ColumnLabelProvider() { //$NON-NLS-1$
			public String getText(Object element) {
				return ((Problem) element).getMessage();
			}
		});

		viewer.addDoubleClickListener(new IDoubleClickListener() {
			public void doubleClick(DoubleClickEvent event) {
				Problem problem = getSelectedProblem();
				// Double clicking an empty area selects nothing, so nothing happens.
				if (problem != null)
					goTo(problem).run();
			}
		});
		MenuManager menuManager = new MenuManager();
		// The menu is emptied before each showing, so fillContextMenu rebuilds it for the current
		// selection.
		menuManager.setRemoveAllWhenShown(true);
		menuManager.addMenuListener(new IMenuListener() {
			public void menuAboutToShow(IMenuManager manager) {
				fillContextMenu(manager);
			}
		});
		viewer.getControl().setMenu(menuManager.createContextMenu(viewer.getControl()));
		// Registering the menu lets other contributions add entries to it.
		getSite().registerContextMenu(menuManager, viewer);
		getSite().setSelectionProvider(viewer);

		// The listener is added before the first fill, so any later change is not missed.
		ManifestController.getInstance().addListener(controllerListener);
		refresh();
	}

	private void addColumn(String title, int width, ColumnLabelProvider labels) {
		TableViewerColumn column = new TableViewerColumn(viewer, SWT.LEFT);
		column.getColumn().setText(title);
		column.getColumn().setWidth(width);
		column.setLabelProvider(labels);
	}

	private static ILabelProvider elementLabels(Problem problem) {
		ILabelProvider labels = Adapters.adapt(problem.getElement(), IManifestElementLabelProvider.class);
		// The fallback provider shows the element's toString and no image.
		return labels != null ? labels : new ColumnLabelProvider();
	}

	private static GoToAction goTo(Problem problem) {
		return new GoToAction("Go to Element", problem.getElement()); //$NON-NLS-1$
	}

	private void fillContextMenu(IMenuManager menu) {
		Problem problem = getSelectedProblem();
		// With no selection the menu stays empty.
		if (problem == null)
			return;
		menu.add(goTo(problem));
		ProblemFix fix = problem.getFix();
		// A problem without a fix offers only the go to entry.
		if (fix != null)
			menu.add(new Action(fix.getLabel()) {
				public void run() {
					fix.run();
				}
			});
	}

	private Problem getSelectedProblem() {
		// SWT.SINGLE allows at most one selected row. The result is null when none is selected.
		return (Problem) viewer.getStructuredSelection().getFirstElement();
	}

	private void refresh() {
		// A controller event can arrive after the table is gone, so the rebuild is skipped then.
		if (viewer.getControl().isDisposed())
			return;
		Object manifest = ManifestController.getInstance().getManifest();
		// With no manifest open the table shows no rows rather than getting a null input.
		viewer.setInput(manifest == null ? new Object[0] : findProblems(manifest).toArray());
	}

	public void setFocus() {
		viewer.getControl().setFocus();
	}

	public void dispose() {
		// Removing the listener stops the controller from calling refresh on a disposed view.
		ManifestController.getInstance().removeListener(controllerListener);
		super.dispose();
	}
}
