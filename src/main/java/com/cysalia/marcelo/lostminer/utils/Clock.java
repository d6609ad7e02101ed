/*
 * Static timing helpers: a System.nanoTime stopwatch and a console printout of the mean frame
 * time.
 */
package com.cysalia.marcelo.lostminer.utils;

public class Clock {
	private static long startTime=0;


	public static void reset1(){
		startTime=System.nanoTime();
	}

	public static float getTimeMillisecondsFLOAT1(){
		return (System.nanoTime()-startTime)/((float)1000000);

	}
	
	private static float tempo_medio=0;
	private static int frame_parc=0;
	/**
	 * Sums ten deltaTime values, then on the eleventh call prints their mean and skips that delta.
	 * frame_parc is set to -1, so the ++ brings it back to 0.
	 */
	public static void measureFPS1(float deltaTime){
		
		if(frame_parc<10){
			tempo_medio+=deltaTime;
		}else{
			System.out.println(tempo_medio/10 + "FPS");
			tempo_medio=0;
			frame_parc=-1;
			
			
		}
		frame_parc++;
	}
}
