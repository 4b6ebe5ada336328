/*
 * Runs a test in the browser: shows its questions (IMS QTI 2.1 items) through the question
 * stylesheet, scores the answers and reports the score and completion to the LMS.
 */
var QTI = "http://www.imsglobal.org/xsd/imsqti_v2p1";
var questions = [];
var finished = false;

function loadXml(href) {
	var request = new XMLHttpRequest();
	request.open("GET", href, false);
	request.overrideMimeType("text/xml");
	request.send(null);
	return request.responseXML;
}

function startTest() {
	var processor = new XSLTProcessor();
	processor.importStylesheet(loadXml("$questionXsl"));
	var divs = document.querySelectorAll("div.question");
	for (var i = 0; i < divs.length; i++) {
		var item = loadXml(divs[i].getAttribute("data-href"));
		divs[i].appendChild(processor.transformToFragment(item, document));
		questions.push({ item: item, form: divs[i].getElementsByTagName("form")[0] });
	}
	doInitialize();
	doSetValue("cmi.completion_status", "incomplete");
}

function correctValues(item) {
	var values = item.getElementsByTagNameNS(QTI, "correctResponse")[0].getElementsByTagNameNS(QTI, "value");
	var result = [];
	for (var i = 0; i < values.length; i++) {
		result.push(values[i].textContent.trim());
	}
	return result.sort().join("\n");
}

function answers(form) {
	var result = [];
	for (var i = 0; i < form.elements.length; i++) {
		var input = form.elements[i];
		if (input.type == "text" ? input.value.trim() != "" : input.checked) {
			result.push(input.value.trim());
		}
	}
	return result.sort().join("\n");
}

function submitTest() {
	if (finished) {
		return;
	}
	finished = true;
	var score = 0;
	for (var i = 0; i < questions.length; i++) {
		if (answers(questions[i].form) == correctValues(questions[i].item)) {
			score++;
		}
	}
	var max = questions.length;
	doSetValue("cmi.score.min", "0");
	doSetValue("cmi.score.max", String(max));
	doSetValue("cmi.score.raw", String(score));
	doSetValue("cmi.score.scaled", String(max == 0 ? 0 : score / max));
	doSetValue("cmi.completion_status", "completed");
	doCommit();
	document.getElementById("submit").disabled = true;
	document.getElementById("result").textContent = "Score: " + score + " / " + max;
}

function endTest() {
	doTerminate();
}
