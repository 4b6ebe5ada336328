package com.melsavel.model.metadata;

/**
 * Parent is Educational; its content comes from DurationDescription.
 */
public class TypicalLearningTime extends DurationDescription<Educational> {
}
