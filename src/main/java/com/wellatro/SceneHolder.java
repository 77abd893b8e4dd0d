/*
 * Keeps the current Scene and switches scenes by index through SceneFactory, always calling the
 * old scene's onLeave before the new one's onEnter.
 */
package com.wellatro;

public class SceneHolder {
	
	protected Scene currentScene;
	
	public Scene switchScene(int index)
	{
		if(currentScene != null) currentScene.onLeave();
		// If the factory returns null, the current scene becomes null and no onEnter runs.
		currentScene = SceneFactory.getInstance().obtainScene(index);
		if(currentScene != null) currentScene.onEnter();
		return currentScene;		
	}

	public int getCurrentSceneIndex() {
		// Needs a current scene; currentScene is null before the first switch.
		return currentScene.getId();
	}
}
