/*
 * Common fragment base type with no members of its own; the pager adapter holds its fragments as
 * this type.
 */
package com.lanvedex.client.hcqq.base;

import android.app.Fragment;

public class BaseFragmentAnim extends Fragment {
}
