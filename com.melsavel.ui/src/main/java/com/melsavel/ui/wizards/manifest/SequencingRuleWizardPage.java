/*
 * Wizard page offering a radio choice between no sequencing rule and three SequencingOption
 * instances. ruleButtons has one more slot than rules: slot 0 is "No sequencing rule", and slot i
 * + 1 belongs to rules.get(i). getSelectedRule reads the buttons, so createControl must run first.
 */
package com.melsavel.ui.wizards.manifest;

import com.melsavel.ui.wizards.manifest.seq.FreeChoiceOption;
import com.melsavel.ui.wizards.manifest.seq.SequencingOption;
import com.melsavel.ui.wizards.manifest.seq.SequentialOption;
import com.melsavel.ui.wizards.manifest.seq.ForwardOnlyOption;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public final class SequencingRuleWizardPage extends WizardPage {

	private List<SequencingOption> rules;
	private Button[] ruleButtons;

	public SequencingRuleWizardPage() {
		super("SelectSequencingRuleWizardPage");
		setTitle("Sequencing rule");
		setDescription("Select the sequencing rule for the manifest's resources.");
		rules = new ArrayList<SequencingOption>(3);
		rules.add(new FreeChoiceOption());
		rules.add(new SequentialOption());
		rules.add(new ForwardOnlyOption());
		ruleButtons = new Button[rules.size() + 1];
	}

	public final SequencingOption getSelectedRule() {
		// Slot 0 means no rule, so null is returned. Otherwise the shift by one maps back to
		// rules: for example, the third radio at index 2 yields rules.get(1), the
		// SequentialOption.
		if (ruleButtons[0].getSelection())
			return null;
		else {
			for (int i = 1; i < ruleButtons.length; i++) {
				if (ruleButtons[i].getSelection())
					return rules.get(i - 1);
			}
		}

		// Reached only if no radio button is selected at all.
		return null;
	}

	public final void createControl(Composite parent) {
		Composite container = new Composite(parent, SWT.NULL);
		GridLayout layout = new GridLayout();
		container.setLayout(layout);

		Composite fieldContainer = new Composite(container, SWT.NULL);
		GridData gd = new GridData(GridData.FILL_BOTH
				| GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL);
		fieldContainer.setLayoutData(gd);
		layout = new GridLayout(1, false);
		layout.verticalSpacing = 9;
		fieldContainer.setLayout(layout);

		new Label(fieldContainer, SWT.NULL)
				.setText("Select the sequencing rule:");

		ruleButtons[0] = new Button(fieldContainer, SWT.RADIO);
		ruleButtons[0].setText("No sequencing rule");
		// SWT makes radio buttons that share a parent mutually exclusive. Starting with slot 0
		// selected therefore means no rule unless the user picks one.
		ruleButtons[0].setSelection(true);

		for (int i = 0; i < rules.size(); i++) {
			ruleButtons[i + 1] = new Button(fieldContainer, SWT.RADIO);
			ruleButtons[i + 1].setText(rules.get(i).getDescription());
		}

		setPageComplete(true);
		setControl(container);
	}
}
