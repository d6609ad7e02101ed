package com.cysalia.marcelo.lostminer.menus;

/**
 * One Terminal message: its text and the time in ms since it was shown.
 */
public class MsgAux {
	public String msg;
	public float dt_atual = 0;
}
