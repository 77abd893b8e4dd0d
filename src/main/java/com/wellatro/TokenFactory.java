package com.wellatro;

import java.util.ArrayList;

/**
 * Keeps one Token per id, created on first request and reused afterwards.
 */
public class TokenFactory {
	private static TokenFactory instance;	
	private ArrayList<Token> tokens=new ArrayList<Token>();
	private TokenFactory(){		
	}
	
	public static synchronized TokenFactory getInstance() {   
		if (instance == null) {            
			instance = new TokenFactory();        
		}        
		return instance;   
	}
	
	/**
	 * Ids outside 0-3 return null and are not cached, so each such request tries again.
	 */
	private Token createToken(int id){
		Token t=null;
		switch (id){
		case 0:
			t=new ResetState(id);
			tokens.add(t);
			break;
		case 1:
			t=new Token(id);
			tokens.add(t);
			break;
		case 2:
			t=new DiceRollState(id);
			tokens.add(t);
			break;
		case 3:
			t=new Token(id);
			tokens.add(t);
			break;
		}
		return t;
		
	}
	
	public Token obtainToken(int id){
		for (Token t:tokens){
			if (t.getId()==id){
				return t;
			}
		}
		return createToken(id);
	}
}
