/*
 * SCORM 2004 API wrapper: finds the LMS's API_1484_11 object in the parent
 * frames or in the opener window and calls it.
 */
var apiHandle = null;

function findAPI(win) {
	var tries = 0;
	while (win.API_1484_11 == null && win.parent != null && win.parent != win && tries < 500) {
		tries++;
		win = win.parent;
	}
	return win.API_1484_11;
}

function getAPI() {
	if (apiHandle == null) {
		apiHandle = findAPI(window);
		if (apiHandle == null && window.opener != null) {
			apiHandle = findAPI(window.opener);
		}
	}
	return apiHandle;
}

function doInitialize() {
	var api = getAPI();
	return api == null ? "false" : api.Initialize("");
}

function doTerminate() {
	var api = getAPI();
	return api == null ? "false" : api.Terminate("");
}

function doGetValue(name) {
	var api = getAPI();
	return api == null ? "" : api.GetValue(name);
}

function doSetValue(name, value) {
	var api = getAPI();
	return api == null ? "false" : api.SetValue(name, value);
}

function doCommit() {
	var api = getAPI();
	return api == null ? "false" : api.Commit("");
}

function doGetLastError() {
	var api = getAPI();
	return api == null ? "0" : api.GetLastError();
}

function doGetErrorString(code) {
	var api = getAPI();
	return api == null ? "" : api.GetErrorString(code);
}

function doGetDiagnostic(code) {
	var api = getAPI();
	return api == null ? "" : api.GetDiagnostic(code);
}
