/*
 * Serializable snapshot of one achievement's id, progress count and done flag, written by
 * Achievements.getCopy and read back by Achievements.loadAchievements.
 */
package com.cysalia.marcelo.lostminer.globalvalues;

/** Saved state of one achievement. */
public class AchievementItem implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
	public int id;
	public int quant;//progresso
	public boolean feito;

	public AchievementItem() {}

	public AchievementItem(int id, int quant, boolean feito) {
		this.id = id;
		this.quant = quant;
		this.feito = feito;
	}
}
