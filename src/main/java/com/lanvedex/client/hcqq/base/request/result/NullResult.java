package com.lanvedex.client.hcqq.base.request.result;

/**
 * A reply with no data.
 */
public class NullResult {
}
