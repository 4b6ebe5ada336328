package com.melsavel.model;

import com.melsavel.model.sequencing.Objective;
import com.melsavel.model.sequencing.RuleCondition;
import com.melsavel.model.util.ElementContainerFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the elements of a manifest tree that reference a given element.
 */
public class ReferenceSolver {

	private final Manifest root;

	public ReferenceSolver(Manifest root) {
		this.root = root;
	}

	/**
	 * Depth-first, pre-order: a match is added before its descendants. Every call walks the whole
	 * tree.
	 */
	private static <T> void collect(Object element, Class<T> type, List<T> found) {
		for (IManifestElement<?> child : ElementContainerFactory.getChildren(element)) {
			if (type.isInstance(child)) {
				found.add(type.cast(child));
			}
			collect(child, type, found);
		}
	}

	/** All elements of the given type in the tree. */
	public <T> List<T> findAll(Class<T> type) {
		List<T> found = new ArrayList<T>();
		collect(root, type, found);
		return found;
	}

	/** True when element is ancestor or lies below it. */
	public boolean isWithin(Object element, IManifestElement<?> ancestor) {
		// Compares by identity and climbs parent links. A parent that is not an element ends the
		// walk.
		while (element instanceof IManifestElement && element != ancestor) {
			element = ((IManifestElement<?>) element).getParent();
		}
		return element == ancestor;
	}

	public List<Item> findReferringItems(IItemTarget target) {
		List<Item> items = new ArrayList<Item>();
		for (Item item : findAll(Item.class)) {
			// Identity comparison, so an equal but separate target does not count.
			if (item.getTarget() == target) {
				items.add(item);
			}
		}
		return items;
	}

	public List<Dependency> findReferringDependencies(Resource resource) {
		List<Dependency> dependencies = new ArrayList<Dependency>();
		for (Dependency dependency : findAll(Dependency.class)) {
			if (dependency.getTargetResource() == resource) {
				dependencies.add(dependency);
			}
		}
		return dependencies;
	}

	/** The items and dependencies referencing the resource. */
	public List<Link> findReferringLinks(Resource resource) {
		// Items come first, then dependencies. A resource is an IItemTarget, so items can point at
		// it.
		List<Link> links = new ArrayList<Link>(findReferringItems(resource));
		links.addAll(findReferringDependencies(resource));
		return links;
	}

	public List<RuleCondition> findReferringRuleConditions(Objective objective) {
		List<RuleCondition> conditions = new ArrayList<RuleCondition>();
		for (RuleCondition condition : findAll(RuleCondition.class)) {
			if (condition.getTargetObjective() == objective) {
				conditions.add(condition);
			}
		}
		return conditions;
	}
}
