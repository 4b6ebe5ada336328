package com.melsavel.model;

import com.melsavel.model.events.ManifestChildEvent;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import org.eclipse.core.runtime.PlatformObject;

/**
 * Base class of all manifest elements: parent link, adapters through the platform's
 * adapter manager, change events that reach the listeners of the element and of its
 * ancestors, and deep cloning of the children.
 */
public abstract class ManifestElement<P> extends PlatformObject implements IManifestElement<P>, Cloneable {

	/**
	 * Set only through setParent, which replaceChild calls. Clone clears it, so a fresh copy is
	 * detached until it is linked again.
	 */
	private P parent;
	private List<PropertyChangeListener> listeners;

	@Override
	public P getParent() {
		return parent;
	}

	@Override
	public void setParent(P parent) {
		this.parent = parent;
	}

	@Override
	public Manifest getParentManifest() {
		Object p = parent;
		// Stops at the first Manifest, so a manifest nested in another gets the nearest one, not
		// the outermost. A parent that is not an element also ends the walk and gives null.
		while (p instanceof IManifestElement && !(p instanceof Manifest)) {
			p = ((IManifestElement<?>) p).getParent();
		}
		return p instanceof Manifest ? (Manifest) p : null;
	}

	@Override
	public Manifest getRootManifest() {
		// A manifest starts from itself and any other element from its nearest manifest. The loop
		// then climbs until a manifest has no parent manifest.
		Manifest root = this instanceof Manifest ? (Manifest) this : getParentManifest();
		while (root != null && root.getParentManifest() != null) {
			root = root.getParentManifest();
		}
		return root;
	}

	/** The folder (or URL) hrefs in this element resolve against: the resolved base of the nearest element with an xml:base. */
	public String getResolvedBase() {
		// Only delegates up the parent chain. With no ManifestElement parent the result is null.
		return parent instanceof ManifestElement ? ((ManifestElement<?>) parent).getResolvedBase() : null;
	}

	/** The path relative to the root manifest's folder, or null when it lies elsewhere. */
	protected String relativeToManifest(String path) {
		Manifest root = getRootManifest();
		String folder = root == null ? null : root.getResolvedDirectory();
		if (path == null || folder == null) {
			return null;
		}
		String relative = HrefResolver.relativize(path, folder, folder);
		// An unchanged path is taken to mean it lies outside the folder, so null is returned.
		return relative.equals(path) ? null : relative;
	}

	/** The listener hears the changes of this element and of all elements below it. */
	public void addPropertyChangeListener(PropertyChangeListener listener) {
		// Created on first use. Copy-on-write lets a listener add or remove listeners while an
		// event is being delivered.
		if (listeners == null) {
			listeners = new CopyOnWriteArrayList<PropertyChangeListener>();
		}
		listeners.add(listener);
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
		if (listeners != null) {
			listeners.remove(listener);
		}
	}

	protected void firePropertyChange(String property, Object oldValue, Object newValue) {
		// No event when the value is unchanged, which includes both values being null.
		if (!Objects.equals(oldValue, newValue)) {
			fireEvent(new PropertyChangeEvent(this, property, oldValue, newValue));
		}
	}

	/** Tells the event to the listeners of this element and of each of its ancestors. */
	protected void fireEvent(PropertyChangeEvent event) {
		// Delivers to this element's listeners first, then to each ancestor's, nearest first. The
		// event source stays the element that changed.
		for (Object e = this; e instanceof ManifestElement; e = ((ManifestElement<?>) e).parent) {
			List<PropertyChangeListener> l = ((ManifestElement<?>) e).listeners;
			if (l != null) {
				for (PropertyChangeListener listener : l) {
					listener.propertyChange(event);
				}
			}
		}
	}

	/**
	 * For setters of a single child, called once the setter has stored the new child (so
	 * that listeners read it through the getter): unlinks the old child, links the new one
	 * to this element, tells listeners, and returns the new child.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	protected <C extends IManifestElement> C replaceChild(C oldChild, C newChild) {
		// Passing the same child twice does nothing and fires no events. Otherwise REMOVED is
		// fired before ADDED.
		if (oldChild != newChild) {
			if (oldChild != null) {
				// The parent link is changed before the event, so listeners already see the new
				// parent.
				oldChild.setParent(null);
				fireEvent(new ManifestChildEvent(this, oldChild, ManifestChildEvent.Kind.REMOVED));
			}
			if (newChild != null) {
				newChild.setParent(this);
				fireEvent(new ManifestChildEvent(this, newChild, ManifestChildEvent.Kind.ADDED));
			}
		}
		return newChild;
	}

	/**
	 * A deep copy: children (in element lists, or single children whose parent is this
	 * element) are cloned too; references to other elements are kept. The copy has no
	 * parent and no listeners.
	 */
	@Override
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public ManifestElement<P> clone() throws CloneNotSupportedException {
		// super.clone is shallow. Clearing parent and listeners keeps the copy from sharing either
		// with the original.
		ManifestElement<P> copy = (ManifestElement<P>) super.clone();
		copy.parent = null;
		copy.listeners = null;
		try {
			// Goes from the runtime class up to, but not including, ManifestElement, so parent and
			// listeners are not copied here.
			for (Class<?> c = getClass(); c != ManifestElement.class; c = c.getSuperclass()) {
				for (Field f : c.getDeclaredFields()) {
					if (Modifier.isStatic(f.getModifiers())) {
						continue;
					}
					f.setAccessible(true);
					Object value = f.get(this);
					if (value instanceof ElementList) {
						f.set(copy, ((ElementList) value).copy(copy));
					} else if (value instanceof ManifestElement && ((ManifestElement<?>) value).parent == this) {
						ManifestElement child = ((ManifestElement<?>) value).clone();
						child.parent = copy;
						f.set(copy, child);
					}
				}
			}
		} catch (IllegalAccessException e) {
			// A reflection failure is reported as CloneNotSupportedException.
			throw new CloneNotSupportedException(e.toString());
		}
		return copy;
	}
}
