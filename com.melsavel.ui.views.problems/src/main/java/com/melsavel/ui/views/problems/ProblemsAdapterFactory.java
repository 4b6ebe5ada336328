package com.melsavel.ui.views.problems;

import com.melsavel.model.Dependency;
import com.melsavel.model.File;
import com.melsavel.model.Item;
import com.melsavel.model.Manifest;
import com.melsavel.model.ManifestMetadata;
import com.melsavel.model.Metadata;
import com.melsavel.model.Organization;
import com.melsavel.model.Resource;
import com.melsavel.model.Resources;
import com.melsavel.model.metadata.Contribute;
import com.melsavel.model.metadata.DateTime;
import com.melsavel.model.metadata.DurationValue;
import com.melsavel.model.metadata.General;
import com.melsavel.model.metadata.Identifier;
import com.melsavel.model.metadata.Langstring;
import com.melsavel.model.metadata.LifeCycle;
import com.melsavel.model.metadata.Lom;
import com.melsavel.model.metadata.MetaMetadata;
import com.melsavel.model.metadata.MultiLangstringContainer;
import com.melsavel.model.metadata.Rights;
import com.melsavel.model.metadata.SingleValue;
import com.melsavel.model.metadata.Size;
import com.melsavel.model.metadata.SourceValue;
import com.melsavel.model.metadata.Technical;
import com.melsavel.model.nav.Presentation;
import com.melsavel.model.sequencing.ConstrainedChoiceConsiderations;
import com.melsavel.model.sequencing.MapInfo;
import com.melsavel.model.sequencing.Objective;
import com.melsavel.model.sequencing.Objectives;
import com.melsavel.model.sequencing.RollupConditions;
import com.melsavel.model.sequencing.RuleConditions;
import com.melsavel.ui.views.problems.providers.*;

import org.eclipse.core.runtime.IAdapterFactory;

/**
 * Hands out the problems provider of each type of element.
 */
public final class ProblemsAdapterFactory implements IAdapterFactory {

	/**
	 * Made once and shared by every element of their type, like the getInstance() providers.
	 */
	private static final IProblemsProvider<?> DATE_TIME = new DateTimeProblemsProvider();
	private static final IProblemsProvider<?> DURATION = new DurationProblemsProvider();
	private static final IProblemsProvider<?> CONSTRAINED_CHOICE = new ConstrainedChoiceProblemsProvider();
	private static final IProblemsProvider<?> RULE_CONDITIONS = new RuleConditionsProblemsProvider();

	public <T> T getAdapter(Object element, Class<T> adapterType) {
		// Only IProblemsProvider is served. Any other adapter type, and any element without a
		// provider, gets null.
		return adapterType == IProblemsProvider.class ? adapterType.cast(getProvider(element)) : null;
	}

	public Class<?>[] getAdapterList() {
		return new Class<?>[] { IProblemsProvider.class };
	}

	/**
	 * The first matching instanceof wins. Where one model type extends another, the narrower type
	 * must be tested first, or it gets the wider type's provider.
	 */
	private static IProblemsProvider<?> getProvider(Object element) {
		if (element instanceof Manifest)
			return ManifestProblemsProvider.getInstance();
		if (element instanceof Resources)
			return ResourcesProblemsProvider.getInstance();
		if (element instanceof Resource)
			return ResourceProblemsProvider.getInstance();
		if (element instanceof File)
			return FileProblemsProvider.getInstance();
		if (element instanceof Dependency)
			return DependencyProblemsProvider.getInstance();
		if (element instanceof Organization)
			return OrganizationProblemsProvider.getInstance();
		if (element instanceof Item)
			return ItemProblemsProvider.getInstance();
		if (element instanceof Presentation)
			return PresentationProblemsProvider.getInstance();
		if (element instanceof ManifestMetadata)
			return ManifestMetadataProblemsProvider.getInstance();
		if (element instanceof Metadata)
			return MetadataLocationProblemsProvider.getInstance();
		if (element instanceof Lom)
			return LomProblemsProvider.getInstance();
		if (element instanceof General)
			return GeneralProblemsProvider.getInstance();
		if (element instanceof LifeCycle)
			return LifeCycleProblemsProvider.getInstance();
		if (element instanceof MetaMetadata)
			return MetaMetadataProblemsProvider.getInstance();
		if (element instanceof Technical)
			return TechnicalProblemsProvider.getInstance();
		if (element instanceof Rights)
			return RightsProblemsProvider.getInstance();
		if (element instanceof Contribute)
			return ContributeProblemsProvider.getInstance();
		if (element instanceof Identifier)
			return IdentifierProblemsProvider.getInstance();
		if (element instanceof Langstring)
			return LangstringProblemsProvider.getInstance();
		if (element instanceof MultiLangstringContainer)
			return LangstringContainerProblemsProvider.getInstance();
		if (element instanceof DateTime)
			return DATE_TIME;
		if (element instanceof DurationValue)
			return DURATION;
		// Size holds a number, the others a string
		if (element instanceof SingleValue && !(element instanceof Size))
			return SingleValueProblemsProvider.getInstance();
		if (element instanceof SourceValue)
			return SourceValueProblemsProvider.getInstance();
		if (element instanceof ConstrainedChoiceConsiderations)
			return CONSTRAINED_CHOICE;
		if (element instanceof Objectives)
			return ObjectivesProblemsProvider.getInstance();
		if (element instanceof Objective)
			return ObjectiveProblemsProvider.getInstance();
		if (element instanceof MapInfo)
			return MapInfoProblemsProvider.getInstance();
		if (element instanceof RollupConditions)
			return RollupConditionsProblemsProvider.getInstance();
		if (element instanceof RuleConditions)
			return RULE_CONDITIONS;
		// Other elements have no provider, so the decorator leaves them undecorated.
		return null;
	}
}
