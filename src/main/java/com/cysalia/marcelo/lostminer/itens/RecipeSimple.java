package com.cysalia.marcelo.lostminer.itens;

import java.util.ArrayList;

/**
 * Recipe data: a product and up to four ingredients, each with id, box flag, stair flag and
 * quantity, plus their screen positions.
 */
public class RecipeSimple {
	public int pos = -1;//posicao no array
	public int idProduto = 0;//resultado
	public boolean ehBoxProduto = false;//se é blocoBox ou nao...
	public int quantProduto = 0;//quanto produtos
	public boolean ehEscada = false;//se é box escada ou nao...
	
	//ingrediente 1
	public int idIngrediente1 = 0;
	public boolean ehBox1 = false;//se é blocoBox ou nao...
	public boolean ehEscada1 = false;//se é box escada ou nao...
	public int quant1 = 0;//quanto ingredientes
	//ingrediente 2
	public int idIngrediente2 = 0;
	public boolean ehBox2 = false;//se é blocoBox ou nao...
	public boolean ehEscada2 = false;//se é box escada ou nao...
	public int quant2 = 0;//quanto ingredientes
	
	//ingrediente 3
	public int idIngrediente3 = 0;
	public boolean ehBox3 = false;//se é blocoBox ou nao...
	public boolean ehEscada3 = false;//se é box escada ou nao...
	public int quant3 = 0;//quanto ingredientes
	
	//ingrediente 4
	public int idIngrediente4 = 0;
	public boolean ehBox4 = false;//se é blocoBox ou nao...
	public boolean ehEscada4 = false;//se é box escada ou nao...
	public int quant4 = 0;//quanto ingredientes
	
	public int X;//irá posicionar na tela
	public int Y;//irá posicionar na tela
	
	public int X1;//irá posicionar na tela
	public int Y1;//irá posicionar na tela
	
	public int X2;//irá posicionar na tela
	public int Y2;//irá posicionar na tela
	
	public int X3;//irá posicionar na tela
	public int Y3;//irá posicionar na tela
	
	public int X4;//irá posicionar na tela
	public int Y4;//irá posicionar na tela
	
	public ArrayList<RecipeSimple> alternatives = null;
	
	/**
	 * Sets the same values as the field initialisers. pos -1 means not placed in the array.
	 * alternatives stays null until assigned.
	 */
	public RecipeSimple(){
		pos = -1;
		idProduto = 0;
		ehBoxProduto = false;
		quantProduto = 0;
		ehEscada = false;
		
		//ingrediente 1
		idIngrediente1 = 0;
		ehBox1 = false;
		ehEscada1 = false;
		quant1 = 0;
		//ingrediente 2
		idIngrediente2 = 0;
		ehBox2 = false;
		ehEscada2 = false;
		quant2 = 0;
		
		//ingrediente 3
		idIngrediente3 = 0;
		ehBox3 = false;
		ehEscada3 = false;
		quant3 = 0;
		
		//ingrediente 4
		idIngrediente4 = 0;
		ehBox4 = false;
		ehEscada4 = false;
		quant4 = 0;
	}
}
