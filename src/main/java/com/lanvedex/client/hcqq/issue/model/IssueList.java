/*
 * Declares a serializable type with no fields or methods.
 */
package com.lanvedex.client.hcqq.issue.model;

import java.io.Serializable;

public class IssueList implements Serializable {
}
