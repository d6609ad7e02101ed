/*
 * Keeps the active achievement banners newest first and links each new banner under the previous
 * newest so they stack. blit draws all of them each frame, removes any that have finished and
 * reports whether any is still showing.
 */
package com.cysalia.marcelo.lostminer.menus;

import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.globalvalues.Achievements;
import com.threed.jpct.FrameBuffer;

import java.util.ArrayList;

public class AchievementBlit1 {

	public static ArrayList<AchievementBanner> achievementbanner = new ArrayList<>(); 
	public static void exibeAchievement(int ID){
		
				MRenderer.exibindo_achievement = true;
				int[] ij = Achievements.getIconPos(ID);
				
				AchievementBanner lastBanner;
				// Index 0 holds the newest banner, so the new one becomes its filho.
				if(achievementbanner.size() > 0){
					lastBanner = achievementbanner.get(0);
				}else{
					lastBanner = null;
				}
				
				AchievementBanner ab = new AchievementBanner(Achievements.getName(ID),ij[0],ij[1],lastBanner);
			
				achievementbanner.add(0, ab);
		
		
		
	}
	
	public static boolean blit(FrameBuffer buffer){
		boolean blitou = false;
		for(int i = 0; i < achievementbanner.size();i++){
			AchievementBanner bban = achievementbanner.get(i);
			boolean tem = bban.blit(buffer);
			
			// Clearing pai promotes the next banner to the top, which starts its hold countdown;
			// i-- keeps the element that shifted into index i from being skipped.
			if(!tem){
				if(bban.filho != null){
					bban.filho.pai = null;
				}
				
				achievementbanner.remove(i);
				i--;
			}
			blitou = blitou || tem;
		}
		
		return blitou;
	}
	
}
