/*
 * Holds a scene id with empty enter and leave hooks.
 */
package com.wellatro;

public class Scene {
	private int id;
	Scene(int id){
		this.id=id;
	}
	public void onEnter(){
		
	}
	public void onLeave(){
		
	}
	public int getId(){
		return id;
	}
}
