package com.wellatro;

public class SceneHolder {
	
	protected Token currentScene;
	
	/**
	 * Leaves the old scene before entering the new one; a null scene is neither left nor entered.
	 */
	public Token switchScene(int index)
	{
		if(currentScene != null) currentScene.onLeave();
		currentScene = TokenFactory.getInstance().obtainToken(index);
		if(currentScene != null) currentScene.onEnter();
		return currentScene;		
	}

	public int getCurrentSceneIndex() {
		return currentScene.getId();
	}
}
