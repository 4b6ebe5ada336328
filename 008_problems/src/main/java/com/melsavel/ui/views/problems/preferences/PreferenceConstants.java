package com.melsavel.ui.views.problems.preferences;

public class PreferenceConstants {

}
