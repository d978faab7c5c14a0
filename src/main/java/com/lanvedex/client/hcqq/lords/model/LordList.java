/*
 * Declares a serializable type with no fields or methods.
 */
package com.lanvedex.client.hcqq.lords.model;

import java.io.Serializable;

public class LordList implements Serializable {
}
