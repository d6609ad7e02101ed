/*
 * Turns a stored day number into the days elapsed since it, from DayCycle.dia_atual, cast to int.
 */
package com.cysalia.marcelo.lostminer.utils;

public class ClockInt {


	public static void reset(){
	}
	
	
	public static int getElapsetDays(int times){
		return (int) (DayCycle.dia_atual-times);
	}

	
	
	
}
