package com.melsavel.util;

import java.util.regex.Pattern;

/**
 * ISO 8601 patterns of LOM date-time and duration values.
 */
public final class IsoPatterns {

	private IsoPatterns() {
	}

	/** YYYY[-MM[-DD[Thh[:mm[:ss[.s][TZD]]]]]] */
	public static final Pattern DATE_TIME = Pattern.compile(
			"\\d{4}(-(0[1-9]|1[0-2])(-(0[1-9]|[12]\\d|3[01])(T([01]\\d|2[0-3])(:[0-5]\\d"
			+ "(:[0-5]\\d(\\.\\d+)?(Z|[+-]([01]\\d|2[0-3])(:?[0-5]\\d)?)?)?)?)?)?)?");

	/** Duration P[yY][mM][dD][T...], not empty; the time part is checked by DURATION_TIME. */
	public static final Pattern DURATION_DATE = Pattern.compile("P(?=\\d|T)(\\d+Y)?(\\d+M)?(\\d+D)?(T.*)?");

	/** Duration P...[T[hH][nM][s[.s]S]], with at least one component after T. */
	public static final Pattern DURATION_TIME = Pattern.compile(
			"P[^T]*(T(?=\\d)(\\d+H)?(\\d+M)?(\\d+(\\.\\d+)?S)?)?");
}
