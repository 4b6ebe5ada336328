package com.melsavel.model.metadata;

import com.melsavel.model.ElementList;
import com.melsavel.model.ManifestElement;
import com.melsavel.model.Metadata;
import com.melsavel.model.annotation.ChildElement;

/**
 * The IEEE LOM record (IEEE 1484.12.1) held by a metadata element.
 */
public class Lom extends ManifestElement<Metadata> {

	private General general;
	private LifeCycle lifeCycle;
	private MetaMetadata metaMetadata;
	private Technical technical;
	private Educational educational;
	private Rights rights;
	/**
	 * Repeatable categories are lists owned by this record. The six fields above are single
	 * children, replaced through their setters.
	 */
	private final ElementList<Relation, Lom> relations = new ElementList<>(this);
	private final ElementList<Annotation, Lom> annotations = new ElementList<>(this);
	private final ElementList<Classification, Lom> classifications = new ElementList<>(this);

	/**
	 * Single child; the getter carries the annotation and the setter does not.
	 */
	@ChildElement
	public General getGeneral() {
		return general;
	}

	public void setGeneral(General general) {
		// The old general is read before the assignment, so replaceChild gets the previous child
		// and then the new one. Either may be null.
		replaceChild(this.general, this.general = general);
	}

	@ChildElement
	public LifeCycle getLifeCycle() {
		return lifeCycle;
	}

	public void setLifeCycle(LifeCycle lifeCycle) {
		replaceChild(this.lifeCycle, this.lifeCycle = lifeCycle);
	}

	@ChildElement
	public MetaMetadata getMetaMetadata() {
		return metaMetadata;
	}

	public void setMetaMetadata(MetaMetadata metaMetadata) {
		replaceChild(this.metaMetadata, this.metaMetadata = metaMetadata);
	}

	@ChildElement
	public Technical getTechnical() {
		return technical;
	}

	public void setTechnical(Technical technical) {
		replaceChild(this.technical, this.technical = technical);
	}

	@ChildElement
	public Educational getEducational() {
		return educational;
	}

	public void setEducational(Educational educational) {
		replaceChild(this.educational, this.educational = educational);
	}

	@ChildElement
	public Rights getRights() {
		return rights;
	}

	public void setRights(Rights rights) {
		replaceChild(this.rights, this.rights = rights);
	}

	/**
	 * The type attribute names the element class, since erasure removes Relation from the list
	 * type at run time.
	 */
	@ChildElement(type = Relation.class)
	public ElementList<Relation, Lom> getRelations() {
		return relations;
	}

	@ChildElement(type = Annotation.class)
	public ElementList<Annotation, Lom> getAnnotations() {
		return annotations;
	}

	@ChildElement(type = Classification.class)
	public ElementList<Classification, Lom> getClassifications() {
		return classifications;
	}
}
