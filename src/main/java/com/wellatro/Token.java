package com.wellatro;

/**
 * onEnter and onLeave do nothing unless a subclass overrides them.
 */
public class Token {
	private int id;
	Token(int id){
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
