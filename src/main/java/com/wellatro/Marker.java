/*
 * Empty marker interface; AlertDialogFragment holds a field of this type.
 */
package com.wellatro;

public interface Marker {

}
