/*
 * Declares a record fragment that adds nothing to RecordBaseFragment.
 */
package com.pelviren.kshow.record;

public class BlankFragment extends RecordBaseFragment {
}
