package com.melsavel.model.metadata;

/**
 * Duration under Technical. Its value and descriptions come from DurationDescription.
 */
public class Duration extends DurationDescription<Technical> {
}
