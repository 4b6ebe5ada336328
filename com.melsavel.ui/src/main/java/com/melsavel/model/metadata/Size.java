package com.melsavel.model.metadata;

import java.math.BigInteger;

/**
 * BigInteger holds sizes beyond the range of long; the sign is not checked here.
 */
public class Size extends SingleValue<BigInteger, Technical> {
}
