/*
 * Holds Mob objects in a singly linked list that grows at the head and can be walked with an
 * internal cursor. A caller rewinds with reset, steps with getNext until it returns null, and may
 * call remove_atual to unlink the item just returned without losing its place.
 */
package com.cysalia.marcelo.lostminer.mobs.poolmobs;

import com.cysalia.marcelo.lostminer.mobs.Mob;

public class LinkedRBList {	
    public int size = 0;
	private boolean percorrendo = false;
	private LinkedRBNode root = null;
	private LinkedRBNode atual = root;
	private LinkedRBNode atual_ant = null;
	
	
	public LinkedRBList()
	{		
		size = 0;
	}
	
	public void insert_beginning(Mob m)
	{
		root = new LinkedRBNode(m, root);
		size ++;
	}
		
	public void reset()
	{
		atual_ant = null;
		atual = root;
		percorrendo = false;
	}
	
	public Mob removeFirst()
	{
		Mob ans = null;				
		
		if(size > 0)
		{					
			ans = root.value;			
			LinkedRBNode temp = root.next;
			root.next = null;
			root = null;
			root = temp;
			size --;
		}		
		
		return ans;
	}
	
	
	public Mob getNext()
	{
		if(size > 0)
		{		
			if(percorrendo == true)
			{				
				if(atual != null)
				{
					atual_ant = atual;
					// Once atual reaches null, every later call returns null until reset rewinds
					// the cursor.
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
	
	
	public void remove_atual()
	{
		if(atual_ant != null)
		{
			atual_ant.next = atual.next;
			// Moving back to the predecessor keeps the walk in step, so the next getNext returns
			// the node after the removed one.
			atual = atual_ant;
		}
		else
		{
			root = atual.next;
			atual_ant = null;
			// Unlinking the head restarts the walk from the new root.
			percorrendo = false;
		}
		
		size --;		
	}	
}
