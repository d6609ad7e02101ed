/*
 * Serializable, fields-only snapshot of one player's state, written and read by other code. It
 * holds arrays of Book with int and boolean arrays grouped by name suffix, scalar counters and
 * timers, four numbered box groups, a product group, and further quest and mount values. Java
 * serialization matches fields by name. Renaming a field leaves it at its default when older saves
 * are read, and changing a field's type makes reading them fail.
 */
package com.cysalia.marcelo.lostminer.utils;

import com.cysalia.marcelo.lostminer.itens.Book;

import java.io.Serializable;

public class BasicInfoToSave implements Serializable {
	/**
	 * Changing this makes every existing save fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Nothing here checks that arrays sharing a suffix have matching lengths.
	 */
	public Book [] book=null;
	public Book book1=null;
	public Book book2=null;
	public Book book3=null;
	public Book book4=null;
	public Book [] book_craft=null;

	public int [] pagina=null;
	public int [] pagina_equip=null;
	public int [] pagina1Armor=null;
	public int [] pagina2Armor=null;
	public int [] pagina_craft=null;
	
	public boolean [] pagina_aux=null;
	public boolean [] pagina_aux_craft=null;
	
	public int [] durabilidade=null;
	public int [] durabilidade_equip=null;
	public int [] durabilidade1Armor=null;
	public int [] durabilidade2Armor=null;
	public int [] durabilidade_craft=null;
	
	public int [] quantidade=null;
	public int [] quantidade1Armor=null;
	public int [] quantidade2Armor=null;
	public int [] quantidade_craft=null;
	
	public int coracao_atual=0;
	public int BARRA_CORACAO=0;
	public int BARRA_FOME=0;
	public int folego=0;
	public float sat_atual=0f;
	public int fome_atual=0;
	public float tempoToSono=0;
	public int XPAtual=0;
	public float segE=0;
	public float segF=0;
	public float segsVivo=0;
	public String cEncrip;
	
	public boolean temSono;
	public boolean montado=false;
	public boolean naAgua=false;
	public boolean em_alguma_quest=false;
	
	public String wdir;
	public String v;
	
	public int destBussolaI=0;
	public int destBussolaJ=0;
	public boolean exibindo_bussola=false;
	
	public int selected=0;
	
	public String thisPlayerDeviceId="";
	public int slotsFilled=0;
	/**
	 * Each of the four numbered box groups holds the same five fields.
	 */
	public int durab_box1=0;
	public int quant_box1=0;
	public int item_box1 = 0;
	public boolean is_block_box1=false;
	public boolean is_escada_box1=false;
	public int durab_box2=0;
	public int quant_box2=0;
	public int item_box2 = 0;
	public boolean is_block_box2=false;
	public boolean is_escada_box2=false;
	public int durab_box3=0;
	public int quant_box3=0;
	public int item_box3 = 0;
	public boolean is_block_box3=false;
	public boolean is_escada_box3=false;
	public int durab_box4=0;
	public int quant_box4=0;
	public int item_box4 = 0;
	public boolean is_block_box4=false;
	public boolean is_escada_box4=false;
	
	public boolean has_produto=false;
	public boolean produto_eh_box=false;
	public int produto_id=0;
	public int produto_quant=0;
	/**
	 * The -1 applies only to a newly built object. A stream lacking this field restores 0, because
	 * deserialization does not run field initializers of a Serializable class.
	 */
	public int produto_durab=-1;
	
	public int subtract=0;
	public int armorPag=0;
	
	public boolean salvou_quest=false;
	public int id_mob=0;
	public int id_acao=0;
	public int seed_acao=0;
	
	public int random_aux=0;
	public String desc="";
	
	public boolean morteCancela=false;
	public int cronometer=0;
	/**
	 * Like produto_durab, this 125 applies only to new objects, and the same holds for id1's 5.
	 */
	public int prize=125;
	public boolean ehBlocoPrize=false;
	
	public int quant=0;
	public int id1=5;
	public int tipo1=0;
	public int q1=0;
	
	public int q1_aux=0;
	
	public boolean completou1=false;
	
	public int cronometer_temp=0;
	
	public int energiamontaria=0;
	public boolean montariaselvagem=false;
	
	public int montaria_qual=0;
	public int montaria_id=0;
	
}
