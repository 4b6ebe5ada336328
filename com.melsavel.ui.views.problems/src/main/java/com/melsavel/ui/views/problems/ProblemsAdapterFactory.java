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

	private static final IProblemsProvider<?> DATE_TIME = new DateTimeProblemsProvider();
	private static final IProblemsProvider<?> DURATION = new DurationProblemsProvider();
	private static final IProblemsProvider<?> CONSTRAINED_CHOICE = new ConstrainedChoiceProblemsProvider();
	private static final IProblemsProvider<?> RULE_CONDITIONS = new RuleConditionsProblemsProvider();

	public <T> T getAdapter(Object element, Class<T> adapterType) {
		return adapterType == IProblemsProvider.class ? adapterType.cast(getProvider(element)) : null;
	}

	public Class<?>[] getAdapterList() {
		return new Class<?>[] { IProblemsProvider.class };
	}

	private static IProblemsProvider<?> getProvider(Object e) {
		if (e instanceof Manifest)
			return ManifestProblemsProvider.getInstance();
		if (e instanceof Resources)
			return ResourcesProblemsProvider.getInstance();
		if (e instanceof Resource)
			return ResourceProblemsProvider.getInstance();
		if (e instanceof File)
			return FileProblemsProvider.getInstance();
		if (e instanceof Dependency)
			return DependencyProblemsProvider.getInstance();
		if (e instanceof Organization)
			return OrganizationProblemsProvider.getInstance();
		if (e instanceof Item)
			return ItemProblemsProvider.getInstance();
		if (e instanceof Presentation)
			return PresentationProblemsProvider.getInstance();
		if (e instanceof ManifestMetadata)
			return ManifestMetadataProblemsProvider.getInstance();
		if (e instanceof Metadata)
			return MetadataLocationProblemsProvider.getInstance();
		if (e instanceof Lom)
			return LomProblemsProvider.getInstance();
		if (e instanceof General)
			return GeneralProblemsProvider.getInstance();
		if (e instanceof LifeCycle)
			return LifeCycleProblemsProvider.getInstance();
		if (e instanceof MetaMetadata)
			return MetaMetadataProblemsProvider.getInstance();
		if (e instanceof Technical)
			return TechnicalProblemsProvider.getInstance();
		if (e instanceof Rights)
			return RightsProblemsProvider.getInstance();
		if (e instanceof Contribute)
			return ContributeProblemsProvider.getInstance();
		if (e instanceof Identifier)
			return IdentifierProblemsProvider.getInstance();
		if (e instanceof Langstring)
			return LangstringProblemsProvider.getInstance();
		if (e instanceof MultiLangstringContainer)
			return LangstringContainerProblemsProvider.getInstance();
		if (e instanceof DateTime)
			return DATE_TIME;
		if (e instanceof DurationValue)
			return DURATION;
		// Size holds a number, the others a string
		if (e instanceof SingleValue && !(e instanceof Size))
			return SingleValueProblemsProvider.getInstance();
		if (e instanceof SourceValue)
			return SourceValueProblemsProvider.getInstance();
		if (e instanceof ConstrainedChoiceConsiderations)
			return CONSTRAINED_CHOICE;
		if (e instanceof Objectives)
			return ObjectivesProblemsProvider.getInstance();
		if (e instanceof Objective)
			return ObjectiveProblemsProvider.getInstance();
		if (e instanceof MapInfo)
			return MapInfoProblemsProvider.getInstance();
		if (e instanceof RollupConditions)
			return RollupConditionsProblemsProvider.getInstance();
		if (e instanceof RuleConditions)
			return RULE_CONDITIONS;
		return null;
	}
}
