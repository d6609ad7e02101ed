/*
 * Applies incoming network updates to mobs in the renderer's visible-mob list, finding each one by
 * UIDD through a linear scan in getMob. Movement snapshots, damage, talking, pushes, carrying,
 * quest state and energy all share that lookup. When a lookup is asked to remove, it unlinks the
 * mob so the caller can return it to PoolMobs. Updates for an id with no match are ignored.
 */
package com.cysalia.marcelo.lostminer.multiplayer.game;

import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.mobs.Mob;
import com.cysalia.marcelo.lostminer.mobs.MobVisList;
import com.cysalia.marcelo.lostminer.mobs.MobVisNode;
import com.cysalia.marcelo.lostminer.mobs.poolmobs.PoolMobs;
import com.threed.jpct.SimpleVector;

public class ManageMobsMultiPlayer {

	/**
	 * Drift tolerated on either axis before a moving mob is snapped to the received position;
	 * below it, only the velocity is applied.
	 */
	private static float thr = 1f;
	/**
	 * Reused two-slot buffer that holds the attacker direction (x, y) passed to acerta.
	 */
	private static int[] playeratacou = new int[2];

	/**
	 * Keeps the manager's size counter in step with the list by incrementing it alongside the
	 * insert at the head.
	 */
	public static void addMultiPlayerMob(Mob mob) {
		MRenderer.mm.size++;
		MRenderer.mm.mobs_visiveis.insert_beginning(mob);
	}

	/**
	 * A snapshot is applied only if its timestamp is strictly newer than the last one accepted for
	 * that mob; equal or older packets return early.
	 */
	public static void atualizaMob(int f_last_timestamp, long idd, byte dir, float newx, float newy, float vx, float vy, boolean atac, boolean puland, int qpuls) {
		
		boolean passou = false;
		
		Mob mob = getMob(idd, false);

		if(mob != null)
		{
			// timestamp counter wrapped around: restart the comparison
			if (f_last_timestamp < -1000 && mob.last_timestamp > 1000)
			{
				// Setting the stored value one below the incoming value makes the strict check
				// below pass. For example, stored 1500 and incoming -2000 becomes stored -2001, so
				// the packet is accepted.
				mob.last_timestamp =   f_last_timestamp - 1;
			}
			
			if (f_last_timestamp > mob.last_timestamp)
			{
				mob.last_timestamp = f_last_timestamp;
			}
			else
			{
				return;
			}
			
			float tax_x = mob.posJPCT.x - newx;
			float tax_y = mob.posJPCT.y - newy;
			// A stopped mob is snapped whenever its position differs at all, while a moving one is
			// snapped only when it is off by thr or more. For example, local x 10.4 against
			// received 10.0 keeps 10.4 and lets the velocity carry the mob.
			if (vx == 0 && vy == 0)
			if(Math.abs(tax_x) != 0 || Math.abs(tax_y) != 0)
			{
				 mob.setPosition(newx, newy);
				 passou = true;
			}

			if (!passou)
			{
				float sync_value = thr;
			if (Math.abs(tax_x) >= sync_value || Math.abs(tax_y) >= sync_value)
				mob.setPosition(newx, newy);
			}
			mob.v.set(vx,vy, 0);
			mob.getRigidBody().setLinearVelocity(vx, vy);
			
			mob.thismob.dir = dir;
			
			// A received false never clears an attack that is already flagged; only a true is
			// copied in.
			if (mob.atacando == false)
			mob.atacando = atac;
			mob.pulando = puland;
			mob.qual_pulo = qpuls;
			
		}
	}

	/**
	 * Applies remote damage; when mobmorreu is true the lookup also unlinks the mob from the
	 * visible list so it can be freed to the pool.
	 */
	public static void hurt(long idd, int dano_recebido, boolean mobmorreu, byte direcionempurrao, int dir_x, int dir_y, int coracoes) {
		Mob mob = getMob(idd, mobmorreu);
		if (mob != null && mob.thismob != null && mob.thismob.posJPCT != null)
		{
			// A matching heart count means this hit is already reflected, so damage and push are
			// skipped, but a dead mob is still freed.
			if (mob.thismob.coracoes == coracoes)
			{
				if (mobmorreu)
					PoolMobs.freeAMob(mob);
				return;
			}
			playeratacou[0] = dir_x;
			playeratacou[1] = dir_y;
			mob.acerta(dano_recebido, false, false, false, playeratacou);
			mob.thismob.coracoes = coracoes;
			if (!mobmorreu)
			mob.empurra(direcionempurrao, false);
			if (mobmorreu)
				PoolMobs.freeAMob(mob);
		}			
		
	}

	public static void talk(long idd, boolean talkk) {
		Mob mob = getMob(idd, false);
		if (mob != null)
		{
			mob.falando = talkk;
		}
	}

	public static void empurra(long idd, byte direcionempurrao) {
		Mob mob = getMob(idd, false);
		if (mob != null)
		{
			mob.empurra(direcionempurrao, false);
		}
		
	}

	public static void setToCarrega(long idd, boolean carrega, SimpleVector dir) {
		Mob mob = getMob(idd, false);
		if (mob != null)
		{
			if (!carrega)
			{
				mob.setToCarry(false, null, true);
			}
			else 
			{
				mob.setToCarry(true, dir, true);
			}
		}
		
	}
	
	/**
	 * Scans from the head comparing UIDD and resets the list cursor on every exit, so later
	 * iterations start from the head. With remove set, the matched current node is unlinked before
	 * the reset.
	 */
	private static Mob getMob(long idd, boolean remove) {
		if (MRenderer.mm==null) 
			return null;
		MobVisList mobs_visiveis = MRenderer.mm.mobs_visiveis;
		if (mobs_visiveis.size > 0) {
			mobs_visiveis.reset();
			MobVisNode node = mobs_visiveis.getNext();
			Mob mob;
			while (node!=null) {
				mob = node.mob;
				if (mob.UIDD == idd) {
					if (remove)
						MRenderer.mm.mobs_visiveis.remove_atual();
					mobs_visiveis.reset();
					
					return mob;
				}
				node = mobs_visiveis.getNext();
			}
			mobs_visiveis.reset();
		}
		return null;
	}

	public static void remove(long idd) {

		// Unlinks the mob by id and returns it to the pool; unknown ids do nothing.
		Mob mob = getMob(idd, true);
		if (mob != null) 
			PoolMobs.freeAMob(mob);
		
	}

	public static void turnQuest(long idd, int idquest, int action, int rand) {
		Mob mob = getMob(idd, false);
		if (mob != null) 
		{
			// The action value lands in randomAux and rand lands in seedAcao.
			mob.thismob.idAcao = idquest;
			mob.thismob.randomAux = action;
			mob.thismob.seedAcao = rand;
		}
		
	}

	public static void setenergia(long idd, int energia) {
		Mob mob = getMob(idd, false);
		if (mob != null) 
		{
			if (mob.thismob != null) {
			mob.thismob.coracoes = energia;
			// Negative energy is clamped to 0.
			if (mob.thismob.coracoes <= 0)
				mob.thismob.coracoes = 0;
			}
		}
	}

}
