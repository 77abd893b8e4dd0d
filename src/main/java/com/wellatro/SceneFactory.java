/*
 * Hands out one shared Scene per id from a single lazily created factory: obtainScene scans the
 * stored list by id and, on a miss, createScene builds and stores one, choosing ResetState for 0,
 * DiceRollState for 2 and a plain Scene for 1 and 3.
 */
package com.wellatro;

import java.util.ArrayList;

/**
 * Keeps one Scene per id, created on first request and reused afterwards.
 */
public class SceneFactory {
	private static SceneFactory instance;	
	private ArrayList<Scene> scenes=new ArrayList<Scene>();
	private SceneFactory(){		
	}
	
	public static synchronized SceneFactory getInstance() {   
		if (instance == null) {            
			instance = new SceneFactory();        
		}        
		return instance;   
	}
	
	private Scene createScene(int id){
		Scene t=null;
		switch (id){
		case 0:
			t=new ResetState(id);
			scenes.add(t);
			break;
		case 1:
			t=new Scene(id);
			scenes.add(t);
			break;
		case 2:
			t=new DiceRollState(id);
			scenes.add(t);
			break;
		case 3:
			t=new Scene(id);
			scenes.add(t);
			break;
		}
		// Any other id, such as 4, matches no case, so null is returned and nothing is stored.
		return t;
		
	}
	
	public Scene obtainScene(int id){
		for (Scene t:scenes){
			if (t.getId()==id){
				return t;
			}
		}
		return createScene(id);
	}
}
