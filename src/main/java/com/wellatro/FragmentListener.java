/*
 * Empty interface; the dialog keeps a field of this type and clears it on detach.
 */
package com.wellatro;

public interface FragmentListener {
}
