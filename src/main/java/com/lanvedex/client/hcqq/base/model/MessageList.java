/*
 * Serializable type with no fields, so it can travel in intents or bundles.
 */
package com.lanvedex.client.hcqq.base.model;

import java.io.Serializable;

public class MessageList implements Serializable {
}
