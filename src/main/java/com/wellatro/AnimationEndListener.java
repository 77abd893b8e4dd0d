/*
 * Callback that animations such as the dice and explosion call on finishing.
 */
package com.wellatro;

public interface AnimationEndListener {
	void onAnimationEnd();
}
