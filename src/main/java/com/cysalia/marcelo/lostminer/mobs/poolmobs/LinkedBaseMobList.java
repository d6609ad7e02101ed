/*
 * Holds BaseMob objects in a singly linked list that grows at the head and can be walked with an
 * internal cursor. A caller rewinds with reset, steps with getNext until it returns null, and may
 * call remove_atual to unlink the item just returned without losing its place.
 */
package com.cysalia.marcelo.lostminer.mobs.poolmobs;

import com.cysalia.marcelo.lostminer.mobs.tiposmobs.BaseMob;

public class LinkedBaseMobList {	
    public int size = 0;
	private boolean percorrendo = false;
	private LinkedBaseMobNode root = null;
	/**
	 * Initialised while root is still null, so the cursor starts empty until reset or the first
	 * getNext.
	 */
	private LinkedBaseMobNode atual = root;
	private LinkedBaseMobNode atual_ant = null;
	
	
	
	public LinkedBaseMobList()
	{
		size = 0;
	}
	
	public void insert_beginning(BaseMob m)
	{
		root = new LinkedBaseMobNode(m, root);
		size ++;
	}
		
	public void reset()
	{
		atual_ant = null;
		atual = root;
		percorrendo = false;
	}
	
	public BaseMob removeFirst()
	{
		BaseMob ans = null;				
		
		if(size > 0)
		{					
			ans = root.value;
			
			LinkedBaseMobNode temp = root.next;
			root.next = null;
			root = null;
			root = temp;
			
			size --;
		}		
		
		return ans;
	}
	
	
	public BaseMob getNext()
	{
		if(size > 0)
		{		
			if(percorrendo == true)
			{				
				if(atual != null)
				{
					atual_ant = atual;
					atual = atual.next;
					
					if(atual != null)
						return atual.value;
				}				
			}
			else
			{
				percorrendo = true;
				atual_ant = null;
				atual = root;
				
				if(atual != null)
					return atual.value;
			}
		}
		
		return null;
	}
	
	
	/**
	 * Precondition: the last getNext returned a value, since atual is dereferenced without a
	 * check.
	 */
	public void remove_atual()
	{
		if(atual_ant != null)
		{
			atual_ant.next = atual.next;
			// Stepping back to the predecessor makes the next getNext return the node after the
			// removed one.
			atual = atual_ant;
		}
		else
		{
			root = atual.next;
			atual_ant = null;
			// Removing the head restarts the walk, so the next getNext returns the new head.
			percorrendo = false;
		}
		
		size --;		
	}		
}
