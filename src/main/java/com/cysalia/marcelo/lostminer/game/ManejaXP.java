package com.cysalia.marcelo.lostminer.game;

import com.cysalia.marcelo.lostminer.globalvalues.Achievements;
import com.cysalia.marcelo.lostminer.globalvalues.GameConfigs;
import com.cysalia.marcelo.lostminer.playservices.LeaderBoardsAux;

public class ManejaXP {
	public static int XPAtual = 0;
	public static int levelAtual = 1;
	private static int XPBase = 0,XPPrecisao,XPattack;
	private static int barra_progress;
	private static int points_progress;
	private static int XPPrecisao2 = 0;
	private static int lvl = GameConfigs.LEVEL_TO_CRITICAL;
	public static float percent;
	
	public static void init(int iniXP){
		if (iniXP < 0)
			iniXP = 0;
		
		ManejaXP.XPAtual = iniXP;
		setNewLevel(getLevel(iniXP));
		percent = points_progress/(float)barra_progress;
	}

	/**
	 * Example: xp 16 gives sqrt(2.25) + 0.5 = 2, and xp 0 gives level 1.
	 */
	private static int getLevel(int xp){
		// inverso de getPoints: resolve 8*n^2 - 8*n = xp para n
	    return (int) Math.floor(Math.sqrt((0.125F * xp) + 0.25F) + 0.5);
	}
	
	/**
	 * XPAtual must already be set, because points_progress is derived from it. The bar width is
	 * 16*nivel, so it is never zero for nivel >= 1.
	 */
	private static void setNewLevel(int nivel){
		levelAtual = nivel;
		// Precision rises one step every 3 levels and is capped at 10, so the squared value is at
		// most 100.
		XPPrecisao = levelAtual/3;
		if (XPPrecisao > 10)
			XPPrecisao = 10;
		XPPrecisao2 = XPPrecisao*XPPrecisao;
		
		XPattack = levelAtual/6;
	
		
		XPBase = getPoints(levelAtual);
		barra_progress = getPoints(levelAtual+1)-XPBase;
		points_progress = XPAtual - XPBase;
		
		LeaderBoardsAux.lvlAtual(levelAtual);
	}
	
	
	/**
	 * Retorna a quantidade de pontos faltados para o proximo nivel.
	 * @return pontos faltantes
	 */
	public static int PointsToNextLevel(){
		return barra_progress-points_progress;
	}
	
	/**
     * Adiciona os pontos dados e, se a barra de progresso for completada, sobe de level.
     * @return true se subiu de level
     */
    public static boolean addPoints(int points){
    	if (MRenderer.CRIATIVO)
    		return false;
    	
    	boolean levelUP = false;
    	if (points > 0){
    		XPAtual += points;
    		points_progress = XPAtual - XPBase;
    		
    		if (points_progress >= barra_progress){
    			int new_level = getLevel(XPAtual);
    			// Once the bar is full the level always rises by at least one, even if getLevel
    			// returns the current level.
    			if (new_level == levelAtual){
    				new_level ++;
    			}
    			levelUP = true;
    			Achievements.fezO(18);
    			setNewLevel(new_level);
    		}
    		
    		percent = points_progress/(float)barra_progress;
    	}
    	
    	return levelUP;
    }
    
    /**
     * Reduz os pontos atuais para 80% e ainda desconta os pontos de um level proporcional ao level atual.
     * @return true se desceu de level
     */
    public static boolean applyDeathPenality(){
    	if (MRenderer.CRIATIVO)
    		return false;
    	
    	boolean levelDOWN = false;
    	
    	// Example: at level 10 this removes getPoints(3) = 48, so 1000 XP becomes 800 - 48 = 752,
    	// which is still level 10.
    	int lvl_pontos = (int) (2 + Math.floor(levelAtual/8) );//level cujos pontos sao descontados
    	
    	XPAtual = (8*XPAtual)/10;
    	XPAtual -= getPoints(lvl_pontos);
    	if (XPAtual <= 0)
    		XPAtual = 0;
    	
    	int new_level = getLevel(XPAtual);
    	if (levelAtual > new_level){
			levelDOWN = true;
		}
    	
    	// This runs even without a level drop, so the bar is rebuilt for the lowered XP.
    	setNewLevel(new_level);
		percent = points_progress/(float)barra_progress;
		
		return levelDOWN;
    }
    
    public static boolean podeAtaqueCritico(){
    	return (levelAtual >= lvl);
    }
    
    public static int getXPAtack(){
    	return XPattack;
    }
    
    public static int getXPExtrasHearts(){
    	return levelAtual/4;
    }

    public static int getXPPrecisao2(){
    	return XPPrecisao2;
    }
    
    public static int getXPPrecisao(){
    	return XPPrecisao;
    }
    
    public static int getDano(int damage){
    	return damage;
    }
    
    /**
     * Example: level 1 needs 0 points, level 2 needs 16 and level 3 needs 48.
     */
    public static int getPoints(final int nivel) { // pontos necessarios para atingir o level: 8*n^2 - 8*n
		int vit = nivel*8;
		int pontos = nivel*vit; 
		return pontos-vit;
	}
    
}
