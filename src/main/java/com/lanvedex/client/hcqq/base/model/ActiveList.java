/*
 * Marker serializable type with no fields, so instances can travel in intents or bundles.
 */
package com.lanvedex.client.hcqq.base.model;

import java.io.Serializable;

public class ActiveList implements Serializable {
}
